package pl.valremex.mobilegps.room.dao;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

import pl.valremex.mobilegps.room.entity.ReportSummaryEntity;

public interface ReportSummaryDao {
    long insert(ReportSummaryEntity summary);

    void insert(List<ReportSummaryEntity> summary);

    /**
     * Returns summaries for one vehicle between startMillis and endMillis as LiveData, keyed by a
     * Long.
     */
    LiveData<Map<Long, ReportSummaryEntity>> getReportSummaryListLiveData(
        final long vehicleId, final long startMillis, final long endMillis);
}
