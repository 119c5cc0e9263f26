/*
 * Builds a NavDirections for the argument-free action R.id.action_nav_route_map_to_nav_route_text;
 * the private constructor leaves only the static factory.
 */
package pl.valremex.mobilegps.route;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import pl.valremex.mobilegps.R;

public class RouteMapFragmentDirections {
  private RouteMapFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavRouteMapToNavRouteText() {
    return new ActionOnlyNavDirections(R.id.action_nav_route_map_to_nav_route_text);
  }
}
