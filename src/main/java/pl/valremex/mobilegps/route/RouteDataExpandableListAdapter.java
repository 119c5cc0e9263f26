/*
 * Backs an expandable list in which each group is a Long key and its children are the route points
 * stored under that key in a map. Group rows show the key as a weekday and date. Child rows show
 * the point's time and two data columns. The constructor sorts the keys once, and every group
 * position is turned into a key through that sorted list before the map is read. The two column
 * offsets pick which entries of each point's route data array fill the columns, and can add a POI
 * category icon.
 */
package pl.valremex.mobilegps.route;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.pojo.RoutePojo;
import pl.valremex.mobilegps.utils.DateHelper;
import pl.valremex.mobilegps.utils.ResourceUtils;

/**
 * Adapter for route data expandable list.
 */
public class RouteDataExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Stores group keys.
     */
    private final List<Long> mHeadersData;
    /**
     * List of points in route.
     */
    private final Map<Long, List<RoutePojo>> mChildrenData;
    /**
     * Describes type of first column offset.
     */
    private final int mFirstColumnLabelsOffset;
    /**
     * Describes type of second column offset.
     */
    private final int mSecondColumnLabelsOffset;

    /**
     * Constructor.
     *
     * @param listDataHeaders        keys
     * @param listChildData          route points
     * @param firstColumnLabelsOffset  first column offset
     * @param secondColumnLabelsOffset second column offset
     */
    public RouteDataExpandableListAdapter(final List<Long> listDataHeaders,
                                          final Map<Long, List<RoutePojo>> listChildData,
                                          final int firstColumnLabelsOffset, final int secondColumnLabelsOffset) {
        // Sorts the caller's list itself, so the caller sees it reordered and groups appear in
        // ascending key order.
        Collections.sort(listDataHeaders);
        this.mHeadersData = listDataHeaders;
        this.mChildrenData = listChildData;
        this.mFirstColumnLabelsOffset = firstColumnLabelsOffset;
        this.mSecondColumnLabelsOffset = secondColumnLabelsOffset;
    }

    @Override
    public RoutePojo getChild(final int groupPosition, final int childPosition) {
        // Resolves group position to key, then key to that group's point list, then takes the
        // point at the child position.
        return this.mChildrenData.get(this.mHeadersData.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView,
                             final ViewGroup parent) {
        final RoutePojo child = getChild(groupPosition, childPosition);
        final POIEntity poiEntity = child.getPoiEntity();
        View ctxView = convertView;

        // Inflates a new row only when there is no recycled view; a recycled row is refilled
        // below.
        if (ctxView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ctxView = inflater.inflate(R.layout.listview_route_item, parent, false);
        }

        // Rows alternate colours: odd child positions are grey and even ones black, so child 3 (3
        // % 2 == 1) is grey and child 4 is black.
        ctxView.setBackgroundColor(childPosition % 2 == 1
                ? ContextCompat.getColor(parent.getContext(), R.color.repeating_label_grey) : Color.BLACK);

        final TextView timeTextView = ctxView.findViewById(R.id.route_time);
        final TextView data1View = ctxView.findViewById(R.id.route_data_1);
        final TextView data2View = ctxView.findViewById(R.id.route_data_2);
        // An offset of exactly 1 adds the POI category icon to that column when the point has a
        // POI; with any other offset, or no POI, the icon id is 0 and no drawable is shown.
        final int iconResId1 = mFirstColumnLabelsOffset == 1 && poiEntity != null
                ? ResourceUtils.getResourceId(parent.getContext(), "poi_" + poiEntity.getPoiCategory()) : 0;
        final int iconResId2 = mSecondColumnLabelsOffset == 1 && poiEntity != null
                ? ResourceUtils.getResourceId(parent.getContext(), "poi_" + poiEntity.getPoiCategory()) : 0;

        timeTextView.setText(child.getPacketDateTime().toString("HH:mm:ss"));
        // An offset of 6 leaves the first column empty without reading the data array; any other
        // value is used as an index into it.
        data1View.setText(mFirstColumnLabelsOffset != 6 ? child.getRouteDataArray().get(mFirstColumnLabelsOffset) : "");
        data1View.setCompoundDrawablesWithIntrinsicBounds(iconResId1, 0, 0, 0);
        data2View.setText(child.getRouteDataArray().get(mSecondColumnLabelsOffset));
        data2View.setCompoundDrawablesWithIntrinsicBounds(iconResId2, 0, 0, 0);
        return ctxView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        return this.mChildrenData.get(this.mHeadersData.get(groupPosition)).size();
    }

    @Override
    public Long getGroup(final int groupPosition) {
        return this.mHeadersData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mHeadersData.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
        View ctxView = convertView;
        if (ctxView == null) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ctxView = inflater.inflate(R.layout.listview_route_group, parent, false);
        }

        final TextView listHeaderText = ctxView.findViewById(R.id.lbl_list_header);
        // The group key goes to DateHelper.toDateTime with the app time zone, and the result is
        // formatted as the weekday name on one line and the date on the next.
        listHeaderText.setText(
                DateHelper.toDateTime(getGroup(groupPosition), Constants.TIME_ZONE).toString("EEEE\nyyyy-MM-dd")
        );
        return ctxView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
