package com.cytadex.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.dordenex.ServiceAlert;

import java.util.List;

import app.reports.protocol.ReportFeedbackItem;

/**
 * One page of a line's or stop's user reports with the service alerts of its lines
 * (GetUserReportsAndAlertsParser), and the id of the next page, null on the last.
 */
public final class ReportsAndAlerts {
    @Nullable
    public final String nextPageId;
    @NonNull
    public final List<ReportFeedbackItem> reports;
    @NonNull
    public final List<ServiceAlert> alerts;

    public ReportsAndAlerts(@Nullable String nextPageId, @NonNull List<ReportFeedbackItem> reports, @NonNull List<ServiceAlert> alerts) {
        this.nextPageId = nextPageId;
        this.reports = reports;
        this.alerts = alerts;
    }
}
