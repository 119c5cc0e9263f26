/*
 * Feeds an ExpandableListView with mileage rows grouped under Long keys, and each key is shown as
 * a date in its group header. The header list fixes the order of groups and the map supplies each
 * group's rows, so every header must be a key of the map. Two offsets chosen by the owning
 * fragment decide which values fill the two data columns of each row and which totals a group
 * summary shows. The summary shown under a header totals the group above it, so the first header
 * has none.
 */
package pl.valremex.mobilegps.mileage;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Period;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.room.entity.MileageEntity;
import pl.valremex.mobilegps.utils.DateHelper;

public class MileageDataExpandableListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = MileageDataExpandableListAdapter.class.getSimpleName();

    private final List<Long> mHeadersData;
    private final Map<Long, List<MileageEntity>> mChildrenData;
    /**
     * Chooses the left column: 0 shows parking time, 2 shows distance and 4 shows drive time.
     * Other values set no text.
     */
    private final int mFirstColumnLabelsOffset;
    /**
     * Chooses the right column: 1 shows mileage, 3 shows length and 5 shows average speed. Other
     * values set no text.
     */
    private final int mSecondColumnLabelsOffset;

    public MileageDataExpandableListAdapter(List<Long> listDataHeaders,
                                            Map<Long, List<MileageEntity>> listChildData,
                                            int firstColumnLabelsOffset,
                                            int secondColumnLabelsOffset) {
        this.mHeadersData = listDataHeaders;
        this.mChildrenData = listChildData;
        this.mFirstColumnLabelsOffset = firstColumnLabelsOffset;
        this.mSecondColumnLabelsOffset = secondColumnLabelsOffset;
    }

    @Override
    public MileageEntity getChild(int groupPosition, int childPosititon) {
        // Resolves the group key through the header list, then indexes that key's row list in the
        // map.
        return mChildrenData.get(mHeadersData.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final MileageEntity child = getChild(groupPosition, childPosition);
        // Inflates only when the list offers no recycled row view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_mileage_item, parent, false);
        }

        // Stripes the rows: odd positions get dark grey and even ones black. The colour is set on
        // every call because a recycled view keeps its old background.
        convertView.setBackgroundColor(childPosition % 2 == 1 ?
                Color.parseColor("#2D3030") : Color.BLACK);

        TextView time1 = convertView.findViewById(R.id.mileage_time1);
        TextView time2 = convertView.findViewById(R.id.mileage_time2);
        TextView posDesc = convertView.findViewById(R.id.mileage_pos_desc);
        TextView data1 = convertView.findViewById(R.id.mileage_data_1);
        TextView data2 = convertView.findViewById(R.id.mileage_data_2);

        DateTime startDateTime = child.getStartDateTime();
        DateTime stopDateTime = child.getStopDateTime();
        // The first time column shows the stop time and the second shows the start time. A missing
        // time leaves the field empty.
        time1.setText(stopDateTime == null ? "" : stopDateTime.toString("HH:mm:ss"));
        time2.setText(startDateTime == null ? "" : startDateTime.toString("HH:mm:ss"));
        posDesc.setText(child.getPositionDescription());

        switch (mFirstColumnLabelsOffset) {
            case 0:
                data1.setText(child.getParkingPeriod().
                        toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
                break;
            case 2:
                data1.setText(String.format(Locale.getDefault(), "%.2f km", child.getDistance()));
                break;
            case 4:
                data1.setText(child.getDrivePeriod().
                        toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
                break;
        }

        switch (mSecondColumnLabelsOffset) {
            case 1:
                data2.setText(String.format(Locale.getDefault(), "%.2f km", child.getMileage()));
                break;
            case 3:
                data2.setText(String.format(Locale.getDefault(), "%.2f km", child.getLength()));
                break;
            case 5:
                // The %d pattern needs an integral average speed, unlike the %.2f patterns used
                // for kilometre values.
                data2.setText(String.format(Locale.getDefault(), "%d km/h", child.getAverageSpeed()));
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildrenData.get(mHeadersData.get(groupPosition)).size();
    }

    @Override
    public Long getGroup(int groupPosition) {
        return mHeadersData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mHeadersData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_mileage_group, parent, false);
        }

        LinearLayout layoutSummary = convertView.findViewById(R.id.layout_mileage_summary);
        DateTime headerData = DateHelper.toDateTime(getGroup(groupPosition), Constants.TIME_ZONE);
        // The first group has no group above it to summarise, so its summary strip is removed from
        // the layout.
        if (groupPosition == 0) {
            layoutSummary.setVisibility(View.GONE);
        } else {
            layoutSummary.setVisibility(View.VISIBLE);
            TextView summary1 = convertView.findViewById(R.id.mileage_data_summary_1);
            TextView summary2 = convertView.findViewById(R.id.mileage_data_summary_2);
            // Totals come from the previous group, so the header of group n shows the sums of
            // group n-1. The last group's totals appear in the fragment's footer instead.
            List<MileageEntity> lineEntities = mChildrenData.get(mHeadersData.get(groupPosition - 1));
            long parkingDuration = 0L;
            double distance = 0.0;
            long driveDuration = 0L;
            for (MileageEntity entity : lineEntities) {
                parkingDuration += entity.getParkingDuration();
                driveDuration += entity.getDriveDuration();
                distance += entity.getDistance();
            }
            switch (mFirstColumnLabelsOffset) {
                case 0:
                    summary1.setText(new Period(parkingDuration).
                            toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
                    summary2.setText(String.format(Locale.getDefault(), "%.2f km", distance));
                    break;
                case 2:
                    summary1.setText("");
                    summary2.setText("");
                    break;
                case 4:
                    summary1.setText(new Period(driveDuration).
                            toString(Constants.HH_MM_SS_PERIOD_FORMATTER));
                    if (driveDuration > 0) {
                        // Durations are in milliseconds, so dividing by one hour in milliseconds
                        // gives hours. For example, 45 km over 1,800,000 ms is 45 / 0.5 = 90.00
                        // km/h.
                        double averageDrivingSpeed = distance / ((double) driveDuration /
                                TimeUnit.HOURS.toMillis(1));
                        summary2.setText(String.format(Locale.getDefault(), "%.2f km/h", averageDrivingSpeed));
                    } else {
                        summary2.setText("0 km/h");
                    }
                    break;
            }
        }
        TextView lblHeader = convertView.findViewById(R.id.lbl_list_header);
        // EEEE gives the full weekday name, which goes on the first line above the yyyy-MM-dd
        // date.
        lblHeader.setText(headerData.toString("EEEE\nyyyy-MM-dd"));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
