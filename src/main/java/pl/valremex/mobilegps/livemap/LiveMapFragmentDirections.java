/*
 * Navigation directions out of the live map screen: the one factory returns an action to the live
 * text screen with no arguments.
 */
package pl.valremex.mobilegps.livemap;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import pl.valremex.mobilegps.R;

public class LiveMapFragmentDirections {
  private LiveMapFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavLiveMapToNavLiveText() {
    return new ActionOnlyNavDirections(R.id.action_nav_live_map_to_nav_live_text);
  }
}
