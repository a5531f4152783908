package com.cytadex.app.reports.requests;

import alerts.LineAlertConverter;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import app.clicks.MultiTypeHandler;

import app.collections3.CollectionConverters;

import com.cytadex.app.ReportsAndAlerts;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.Reports4_0.MVGetUserReportsAndAlertsResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

/**
 * Turns the server response into ReportsAndAlerts, which stays null until a response is parsed.
 */
public class GetUserReportsAndAlertsParser extends AbstractThriftHandler {
    public ReportsAndAlerts reportsAndAlerts;

    public GetUserReportsAndAlertsParser() {
        super(MVGetUserReportsAndAlertsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext protocolContext, TBase tBase) throws IOException, BadResponseException, ServerException {
        GetUserReportsAndAlertsRequest getUserReportsAndAlertsRequest = (GetUserReportsAndAlertsRequest) protocolContext;
        MVGetUserReportsAndAlertsResponse mVGetUserReportsAndAlertsResponse = (MVGetUserReportsAndAlertsResponse) tBase;
        // The next page id is kept for paging; reports and line alerts are mapped to lists by
        // their own converters.
        this.reportsAndAlerts = new ReportsAndAlerts(mVGetUserReportsAndAlertsResponse.nextPageId, CollectionConverters.mapToList(mVGetUserReportsAndAlertsResponse.reports, null, new MultiTypeHandler(25)), CollectionConverters.mapToList(mVGetUserReportsAndAlertsResponse.lineAlerts, null, new LineAlertConverter(28)));
    }
}
