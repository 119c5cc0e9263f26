/*
 * Long-click callback that receives the item together with an Android View.
 */
package pl.valremex.mobilegps;

import android.view.View;

public interface OnItemLongClickInterface<T> {
    void onItemLongClick(T item, View view);
}
