/*
 * Labels each Long item as a date, both in the closed spinner and in its drop-down list. Both
 * views take the TextView the superclass built and route it through label. label overwrites the
 * text with the day formatted in Constants.TIME_ZONE, or with the summary string for item 0.
 */
package pl.valremex.mobilegps.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.utils.DateHelper;

/**
 * Spinner items are the start-of-day millis of the report's days. The key 0 stands for the
 * summary over all days.
 */
public class DateSpinnerAdapter extends ArrayAdapter<Long> {

    public DateSpinnerAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast relies on the resource given to the constructor having a TextView as its root.
        return label((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return label((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    private TextView label(TextView textView, int position) {
        final long dayMillis = getItem(position);
        // The superclass has already set the text from the Long's toString; this replaces it. 0
        // gets the summary string, and any other value is formatted with EEE_DD_MMM_YYYY.
        textView.setText(dayMillis == 0L ? getContext().getString(R.string.route_full_report_summary)
                : DateHelper.toDateTime(dayMillis, Constants.TIME_ZONE).toString(Constants.EEE_DD_MMM_YYYY));
        return textView;
    }
}
