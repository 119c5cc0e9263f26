/*
 * Tracks which days of data have been fetched for each vehicle and method, and works out which
 * days still need fetching. insert(vehicleId, ...) writes one row per day start in a range, and
 * prepareDataDownloadRanges reads those stored day starts back and groups the days without a row
 * into contiguous millisecond ranges.
 */
package pl.valremex.mobilegps.room.dao;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.room.MobileGpsMethodsEnum;
import pl.valremex.mobilegps.room.entity.DownloadedRangeEntity;
import pl.valremex.mobilegps.utils.DateHelper;

public abstract class DownloadedRangeDao {
    public abstract long insert(DownloadedRangeEntity entity);

    /**
     * Steps from dateFrom one day at a time while before dateTo, so dateTo itself is excluded.
     * Today's start of day in Constants.TIME_ZONE is never recorded, so the current day keeps
     * showing as missing; that match only happens when dateFrom is aligned to a start of day.
     */
    public void insert(long vehicleId, DateTime dateFrom, DateTime dateTo, MobileGpsMethodsEnum method) {
        for (DateTime startOfDay = dateFrom; startOfDay.isBefore(dateTo); startOfDay = startOfDay.plusDays(1)) {
            final DownloadedRangeEntity entity = new DownloadedRangeEntity();
            entity.setVehicleId(vehicleId);
            entity.setDataMillis(startOfDay.getMillis());
            entity.setMethod(method.getMethodCode());
            if (!startOfDay.isEqual(DateTime.now(Constants.TIME_ZONE).withTimeAtStartOfDay())) {
                insert(entity);
            }
        }
    }

    public abstract void insert(List<DownloadedRangeEntity> entityList);

    public abstract List<Long> getDatabaseDownloadDates(long vehicleId, long dateFrom, long dateTo, int method);

    /**
     * Example with days D0 to D3 (dateTo = D4) and only D1 stored: D0 opens a run, D1 closes it as
     * (D0, D1 - 1), D2 opens a new run, D3 extends it, and after the loop it is closed as (D2, D3
     * + one day - 1). A zero downloadFromDayMillis means no run is open.
     */
    public List<Pair<Long, Long>> prepareDataDownloadRanges(long vehicleId, DateTime dateFrom, DateTime dateTo, MobileGpsMethodsEnum method) {
        final int methodCode = method.getMethodCode();
        final List<Long> databaseDownloadDates = getDatabaseDownloadDates(vehicleId, dateFrom.getMillis(), dateTo.getMillis(), methodCode);
        List<Pair<Long, Long>> downloadDates = new ArrayList<>();
        // Keeps the last day visited after the loop ends, which the trailing range is closed
        // against.
        long startOfDayMillis = 0;
        long downloadFromDayMillis = 0;
        // Reassigning dateFrom leaves the caller's object unchanged because Joda DateTime is
        // immutable.
        while (dateFrom.isBefore(dateTo)) {
            startOfDayMillis = dateFrom.getMillis();
            // Matching is on exact millisecond values, so stored rows must hold the same day-start
            // instants this loop produces.
            if (databaseDownloadDates.contains(startOfDayMillis)) {
                // Mamy to
                if (downloadFromDayMillis > 0) {
                    downloadDates.add(new Pair<>(downloadFromDayMillis, startOfDayMillis - 1));
                }
                downloadFromDayMillis = 0;
            } else {
                if (downloadFromDayMillis == 0) {
                    downloadFromDayMillis = startOfDayMillis;
                }
            }
            dateFrom = dateFrom.plusDays(1);
        }
        // If the last day is stored, any open run was already closed in the loop, so nothing is
        // added here; nor when the loop never ran.
        if (downloadFromDayMillis > 0) {
            // range ends at the last millisecond of the day
            downloadDates.add(new Pair<>(downloadFromDayMillis, startOfDayMillis + DateHelper.DAY_IN_MILLIS - 1));
        }
        return downloadDates;
    }
}
