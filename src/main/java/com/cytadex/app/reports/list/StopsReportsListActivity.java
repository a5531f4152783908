/*
 * Shows the reports for one transit stop. It fills the header with the stop's name, icon and code,
 * then requests every report for that stop. If the stop handed in is null or has a different id,
 * it loads the stop by entityId, and on success passes the loaded stop back into the same handler,
 * which then takes the header branch. Opening the category dialog first cancels any touch gesture
 * on the list.
 */
package com.cytadex.app.reports.list;

import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.requests.ReportRequestFragment;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.metroentities.MetroEntitiesLoader;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import java.util.HashSet;
import java.util.Set;

import app.reports.metro.ReportCategoryDialog;
import app.reports.protocol.ReportEntity;

public class StopsReportsListActivity extends ReportsListActivity
    implements ReportRequestFragment.ReportSubmitListener {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void showCategoryDialog() {
        // Cancel any touch gesture in progress on the list before showing the dialog.
        listView.dispatchTouchEvent(MotionEvent.obtain(
            SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
            MotionEvent.ACTION_CANCEL, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE));
        // The dialog is opened for the STOP entity type with this activity's entityId and 0 as its
        // last argument.
        ReportCategoryDialog.newInstance(ReportEntityType.STOP, entityId, DEFAULT_VALUE).show(getSupportFragmentManager(), "ReportCategoryListDialog");
    }

    @Override
    public final void onSubmitStateChanged(boolean isReporting) {
        // Reports are requested only when isReporting is true; a false value does nothing.
        if (isReporting) {
            ReportEntity reportRequest = createReportRequest();
            requestReports(reportRequest);
        }
    }

    @Override
    public final void onStopLoaded(Parcelable entity) {
        TransitStop stop = (TransitStop) entity;

        // Only a non-null stop whose serverId equals entityId fills the header. A null stop or one
        // with another id goes to the loader branch instead.
        if (stop != null && entityId.equals(stop.serverId)) {
            ListItemView title = findViewById(R.id.reports_list_title);
            title.setTitle(stop.name);
            title.setIcon(stop.image);
            title.setSubtitle(stop.code);
            ReportEntity reportRequest = createReportRequest();
            requestReports(reportRequest);
        } else {
            MetroEntitiesLoader metroEntityLoader = new MetroEntitiesLoader(getRequestContext(), getClass().getSimpleName());
            metroEntityLoader.getIdsCollection().add(MetroEntityType.TRANSIT_STOP, entityId);

            // The loaded stop fills the title and asks for the reports, tied to this activity's
            // lifecycle.
            metroEntityLoader.loadEntitiesAsync(null).addOnSuccessListener(this, entities -> {
                TransitStop loaded = ((MetroEntityIndex) entities).stops.get(entityId);
                // If the loaded index has no stop for entityId, nothing further happens: the
                // header stays unfilled and no reports are requested.
                if (loaded != null) {
                    onStopLoaded(loaded);
                }
            });
        }
    }

    public final ReportEntity createReportRequest() {
        ServerId stopId = entityId;
        ReportEntityType type = ReportEntityType.STOP;
        ReportEntity reportRequest = new ReportEntity();
        reportRequest.entityId = stopId;
        reportRequest.entityType = type;
        // A null category together with loadAll set to true asks for the reports of every
        // category.
        reportRequest.category = null;
        reportRequest.loadAll = true;
        return reportRequest;
    }

    @Override
    @NonNull
    public final Set<String> getLoaderKeys() {
        Set<String> keys = super.getLoaderKeys();
        ((HashSet<String>) keys).add("GTFS_METRO_ENTITIES_LOADER");
        return keys;
    }
}
