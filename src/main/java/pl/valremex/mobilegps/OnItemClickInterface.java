/*
 * Single-method callback that receives the clicked item; a lambda can implement it.
 */
package pl.valremex.mobilegps;

public interface OnItemClickInterface<T> {
    void onItemClick(T item);
}
