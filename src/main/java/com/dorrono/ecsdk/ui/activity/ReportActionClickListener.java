/*
 * Handles a dialog button press for one of two screens, chosen by kind. One path forwards the
 * press to ECThreadListActivity's auto-delete acknowledgement. The other carries out the action
 * chosen in an ActionReportDialog for a report on ReportsListActivity. A delete sends a server
 * request whose result goes to ReportDeleteCallback, and flagging as inappropriate submits an
 * event through the application's kinesisHandler. The report dialog is dismissed whether either
 * action ran or none did.
 */
package com.dorrono.ecsdk.ui.activity;

import android.content.DialogInterface;

import app.util.Preconditions2;

import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.reports.list.ReportDeleteCallback;
import com.cytadex.app.reports.list.ReportsListActivity;
import com.cytadex.app.reports.requests.DeleteReportsRequest;
import com.cytadex.app.reports.requests.DeleteReportsResponse;
import com.cytadex.app.reports.requests.FlagInappropriateReportKinesisRequest;
import com.cytadex.app.reports.service.ActionReportDialog;
import com.cytadex.request.RequestOptions;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.Reports4_0.MVDeleteReportsRequest;

import app.bridge.ServerRequest;

public final class ReportActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public ReportActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 expects an ECThreadListActivity target; any other kind expects an
        // ActionReportDialog, and a wrong pairing throws ClassCastException.
        switch (kind) {
            case 0:
                ECThreadListActivity.onAutoDeleteAcknowledged(
                        (ECThreadListActivity) target, dialog, i);
                return;
            default:
                // Runs the action picked in the report dialog on the reports list.
                ActionReportDialog dialog2 = (ActionReportDialog) target;
                // The dialog's listener must be a ReportsListActivity, because the request is
                // built from its requestManager and sent through its sendRequest.
                ReportsListActivity activity = (ReportsListActivity) dialog2.listener;
                ActionReportDialog.ReportUserAction action = dialog2.action;
                String reportId = dialog2.reportId;
                ServerRequest request;
                switch (action) {
                    case DELETE:
                        // Builds the delete request on the activity's request context; the report
                        // id travels in the MVDeleteReportsRequest body set just below, not in the
                        // path.
                        request =
                                new DeleteReportsRequest(
                                        activity.requestManager.getRequestContext(),
                                        R.string.api_path_delete_user_report,
                                        true,
                                        DeleteReportsResponse.class);
                        MVDeleteReportsRequest reportsPayload = new MVDeleteReportsRequest();
                        reportsPayload.reportId = reportId;
                        request.setRequestBody(reportsPayload);
                        RequestOptions options = new RequestOptions();
                        options.skipCache = true;
                        activity.sendRequest(
                                "deleteReportRequest",
                                request,
                                options,
                                new ReportDeleteCallback(activity, reportId));
                        break;
                    case INAPPROPRIATE:

                        FlagInappropriateReportKinesisRequest kinesisRequest =
                                new FlagInappropriateReportKinesisRequest(activity);
                        // The id is checked for null before it is set on the event and the event
                        // is submitted.
                        Preconditions2.checkNotNull(reportId, "reportId");
                        kinesisRequest.reportId = reportId;
                        AppLocator.get(activity, CytadexAppApplication.class)
                                .kinesisHandler.submit(kinesisRequest, true);
                        break;
                    // Any other action sends nothing but still falls through to the dismiss below.
                    default:
                        break;
                }
                dialog2.dismiss();
                return;
        }
    }
}
