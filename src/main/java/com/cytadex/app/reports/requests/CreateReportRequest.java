/*
 * Builds the direct server form of a create-report call, filling the same MVCreateReportRequest
 * fields that CreateReportKinesisRequest fills, from a CreateReportRequestData plus an email and
 * an extra string. The whole protocol request is assembled in the constructor and stored in
 * protocolRequest. The API path comes from a string resource, and the reply is parsed as
 * CreateReportResponse.
 */
package com.cytadex.app.reports.requests;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;

import com.cytadex.app.reports.service.CreateReportRequestData;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.ReportCategoryConverter;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.Reports4_0.MVCreateReportRequest;
import com.telmezo.cytadex.protocol.Reports4_0.MVReportCreationData;
import com.telmezo.cytadex.protocol.common.MVEntityIdentifier;

import app.reports.protocol.ReportEntityTypeMapper;

public final class CreateReportRequest extends ServerRequest<CreateReportRequest, CreateReportResponse, MVCreateReportRequest> {
    public CreateReportRequest(@NonNull RequestContext requestContext, @NonNull CreateReportRequestData createReportRequestData, String str, String str2) {
        super(requestContext, R.string.api_path_create_user_reports, true, CreateReportResponse.class);
        MVReportCreationData mVReportCreationData = new MVReportCreationData();
        // A null index leaves the field unset instead of sending 0. A set value is flagged through
        // its Thrift isset marker.
        if (createReportRequestData.index != null) {
            mVReportCreationData.index = createReportRequestData.index.intValue();
            mVReportCreationData.markIndexSet();
        }
        mVReportCreationData.text = createReportRequestData.text;
        mVReportCreationData.categoryUnionType = ReportCategoryConverter.toCategoryUnion(createReportRequestData.category);
        // The creation time is fixed when this request object is constructed, so a request sent
        // later still carries the construction time.
        mVReportCreationData.creationTime = System.currentTimeMillis();
        mVReportCreationData.markCreationTimeSet();
        mVReportCreationData.reportLocationName = createReportRequestData.locationName;
        mVReportCreationData.email = str;
        mVReportCreationData.extra = str2;
        MVCreateReportRequest mVCreateReportRequest = new MVCreateReportRequest();
        mVCreateReportRequest.data = mVReportCreationData;
        mVCreateReportRequest.reportLocationLatLon = ProtocolConverters.toMvLatLon(createReportRequestData.location);
        ReportEntityType reportEntityType = createReportRequestData.entityType;
        ServerId serverId = createReportRequestData.entityId;
        // A missing entity id becomes 0 in the identifier, while the type is still mapped from
        // entityType.
        mVCreateReportRequest.entityId = new MVEntityIdentifier(ReportEntityTypeMapper.toProtocolEntityType(reportEntityType), serverId == null ? 0 : serverId.id);
        // Assigned only after every field is filled.
        this.protocolRequest = mVCreateReportRequest;
    }
}
