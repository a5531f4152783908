/*
 * Turns a get-user-reports-and-alerts reply into a ReportsAndAlerts value held in the
 * reportsAndAlerts field. The base handler is given the response class to decode. onResponseParsed
 * then maps each protocol user report to a ReportFeedbackItem and each line alert through
 * ServiceAlertConverter, keeping the next page id alongside. The field is null until a response
 * has been parsed, and each later parse replaces it.
 */
package com.cytadex.app.reports.requests;

import app.alerts.ServiceAlertConverter;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import app.collections3.CollectionConverters;

import com.cytadex.app.ReportsAndAlerts;
import com.cytadex.app.reports.data.UserReportFeedback;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.Reports4_0.MVGetUserReportsAndAlertsResponse;
import com.telmezo.cytadex.protocol.Reports4_0.MVReportCreationData;
import com.telmezo.cytadex.protocol.Reports4_0.MVUserReport;

import java.io.IOException;

import app.reports.protocol.ReportDetails;
import app.reports.protocol.ReportFeedbackItem;

import org.apache.thrift.TBase;

public class GetUserReportsAndAlertsParser extends AbstractThriftHandler {
    /**
     * Result of the latest parse; it is read after onResponseParsed has run.
     */
    public ReportsAndAlerts reportsAndAlerts;

    public GetUserReportsAndAlertsParser() {
        super(MVGetUserReportsAndAlertsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext protocolContext, TBase tBase) throws IOException, BadResponseException, ServerException {
        GetUserReportsAndAlertsRequest getUserReportsAndAlertsRequest = (GetUserReportsAndAlertsRequest) protocolContext;
        MVGetUserReportsAndAlertsResponse mVGetUserReportsAndAlertsResponse = (MVGetUserReportsAndAlertsResponse) tBase;
        // The next page id is kept for paging; reports and line alerts are mapped to lists.
        this.reportsAndAlerts = new ReportsAndAlerts(mVGetUserReportsAndAlertsResponse.nextPageId, CollectionConverters.mapToList(mVGetUserReportsAndAlertsResponse.reports, null, GetUserReportsAndAlertsParser::toReportFeedbackItem), CollectionConverters.mapToList(mVGetUserReportsAndAlertsResponse.lineAlerts, null, ServiceAlertConverter::toServiceAlert));
    }

    /** A user report as the list shows it: its text, place and time, votes and the user's own feedback. */
    static ReportFeedbackItem toReportFeedbackItem(MVUserReport report) {
        MVReportCreationData creationData = report.creationData;
        ReportDetails details = new ReportDetails();
        details.description = creationData.text;
        // The report's location name serves as the item's title, and the report text serves as its
        // description.
        details.title = creationData.reportLocationName;
        details.timestamp = creationData.creationTime;
        ReportFeedbackItem item = new ReportFeedbackItem();
        item.reportId = report.reportId;
        item.details = details;
        // Likes and dislikes become upvotes and downvotes.
        item.upvotes = report.likesCount;
        item.downvotes = report.dislikeCount;
        item.isOwner = report.isOwner;
        // Feedback is mapped by position: a protocol value at ordinal 1 becomes
        // UserReportFeedback.values()[1], so both enums must list their constants in the same
        // order. A null feedback maps to NONE.
        item.feedback = report.userFeedback == null ? UserReportFeedback.NONE : UserReportFeedback.values()[report.userFeedback.ordinal()];
        return item;
    }
}
