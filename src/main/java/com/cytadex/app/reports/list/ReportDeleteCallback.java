/*
 * Handles the outcome of a report deletion started from the reports list, for one report id and
 * one activity fixed at construction. On an I/O error or I/O failure, the same deletion is rebuilt
 * as a Kinesis event and passed to the application's recorder holder for flushing. In onComplete,
 * the report with that id is taken out of the adapter's items and the list footers are rebuilt to
 * match what remains.
 */
package com.cytadex.app.reports.list;

import android.view.View;

import com.cytadex.commons.request.ResponseListenerAdapter;

import com.cytadex.app.AppLocator;
import com.cytadex.CytadexApplication;
import com.cytadex.app.reports.requests.DeleteReportKinesisRequest;
import com.cytadex.app.reports.requests.DeleteReportsRequest;
import com.cytadex.app.reports.requests.DeleteReportsResponse;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.passportparking.mobile.transit.jta.R;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import app.reports.protocol.ReportFeedbackItem;
import app.util.Preconditions2;

public final class ReportDeleteCallback extends ResponseListenerAdapter {
    public final ReportsListActivity activity;
    /**
     * Id of the report being deleted; onComplete matches list items against it, and the Kinesis
     * path requires it to be non-null.
     */
    public final String reportId;

    public ReportDeleteCallback(ReportsListActivity activity, String str) {
        this.activity = activity;
        this.reportId = str;
    }

    @Override
    public final void onResponse(Request2 request2, Response2 response2) {
        DeleteReportsRequest deleteReportsRequest = (DeleteReportsRequest) request2;
        DeleteReportsResponse deleteReportsResponse = (DeleteReportsResponse) response2;
    }

    // Sends the deletion as a Kinesis event instead.
    @Override
    public final boolean onIoError(Request2 request2, IOException iOException) {
        DeleteReportsRequest deleteReportsRequest = (DeleteReportsRequest) request2;
        ReportsListActivity reportsListActivity = this.activity;
        // Dereferences the activity, so a null activity fails here with a NullPointerException
        // before any event is built.
        reportsListActivity.getClass();
        // The activity is the Context the Kinesis event is built with.
        DeleteReportKinesisRequest deleteReportKinesisRequest = new DeleteReportKinesisRequest(reportsListActivity);
        String str = this.reportId;
        // Preconditions2 checks the stored id for null before it goes onto the event, whose
        // reportId field is marked @NonNull.
        Preconditions2.checkNotNull(str, "reportId");
        deleteReportKinesisRequest.reportId = str;
        // The single event is wrapped in a one-element list and handed to the recorder holder,
        // which is reached through the application object found by AppLocator.
        AppLocator.get(reportsListActivity, CytadexApplication.class).kinesisRecorderHolder.flush(Collections.singletonList(deleteReportKinesisRequest), true);
        return true;
    }

    // Removes the deleted report from the list and rebuilds the footer views.
    @Override
    public final void onComplete(Request2 request2, boolean z) {
        DeleteReportsRequest deleteReportsRequest = (DeleteReportsRequest) request2;
        ReportsListActivity.ReportsListAdapter reportsListAdapter = this.activity.adapter;
        // The list view and footer key come from the adapter's own activity reference, not from
        // this.activity.
        ReportsListActivity reportsListActivity = reportsListAdapter.activity;
        ReportsListActivity.ReportsListItems listItems = reportsListAdapter.getItems();
        String str = this.reportId;
        ReportFeedbackItem reportFeedbackItem = null;
        // A null or empty id skips the search, so reportFeedbackItem stays null and nothing below
        // changes.
        if (str != null && (str.isEmpty() ^ true)) {
            Iterator it = listItems.reports.iterator();
            while (it.hasNext()) {
                ReportFeedbackItem reportFeedbackItem2 = (ReportFeedbackItem) it.next();
                // The loop stops at the first match, so with duplicate ids only the first is
                // removed; for example, ids [a, b, a] with reportId a leave [b, a].
                if (reportFeedbackItem2.reportId.equals(str)) {
                    reportFeedbackItem = reportFeedbackItem2;
                    break;
                }
            }
        }
        if (reportFeedbackItem != null) {
            listItems.reports.remove(reportFeedbackItem);
            // All footers under footerKey are cleared before new ones are added, so the footers
            // match the list after the removal.
            reportsListActivity.listView.removeFooters(reportsListActivity.footerKey);
            // When the removal empties the list, the empty-reports layout becomes a footer. It is
            // inflated with attachToRoot false, so the list view supplies layout params but does
            // not hold it as a child.
            if (listItems.reports.size() == 0) {
                reportsListActivity.listView.addFooter(reportsListActivity.footerKey, reportsListActivity.getLayoutInflater().inflate(R.layout.empty_reports_layout, reportsListActivity.listView, false));
            }
            // createFooterView may return null; in that case only the empty-state footer, if one
            // was added, remains.
            View footerView = reportsListActivity.createFooterView();
            if (footerView != null) {
                reportsListActivity.listView.addFooter(reportsListActivity.footerKey, footerView);
            }
            // Tells the adapter its data changed so the list redraws without the removed row.
            reportsListAdapter.notifyDataSetChanged();
        }
    }

    // Sends the deletion as a Kinesis event instead.
    @Override
    public final boolean onIoFailure(Request2 request2, IOException iOException) {
        DeleteReportsRequest deleteReportsRequest = (DeleteReportsRequest) request2;
        ReportsListActivity reportsListActivity = this.activity;
        reportsListActivity.getClass();
        // Same steps as onIoError: builds one delete event from this.reportId and flushes it.
        DeleteReportKinesisRequest deleteReportKinesisRequest = new DeleteReportKinesisRequest(reportsListActivity);
        String str = this.reportId;
        Preconditions2.checkNotNull(str, "reportId");
        deleteReportKinesisRequest.reportId = str;
        AppLocator.get(reportsListActivity, CytadexApplication.class).kinesisRecorderHolder.flush(Collections.singletonList(deleteReportKinesisRequest), true);
        return true;
    }
}
