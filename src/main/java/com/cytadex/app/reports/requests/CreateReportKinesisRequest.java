/*
 * Builds the Kinesis-event form of a create-report call from a CreateReportRequestData plus an
 * email and an extra string. createMessage reads the entity, location, text, category, location
 * name and optional index from the data. It stamps the current time and wraps everything in a
 * create-report server message. The data object is checked at construction; the email and extra
 * values go into the message exactly as given.
 */
package com.cytadex.app.reports.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;

import com.cytadex.app.reports.service.CreateReportRequestData;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.ReportCategoryConverter;
import com.telmezo.cytadex.protocol.Reports4_0.MVCreateReportRequest;
import com.telmezo.cytadex.protocol.Reports4_0.MVReportCreationData;
import com.telmezo.cytadex.protocol.common.MVEntityIdentifier;
import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage;

import kinesis.KinesisRequest;

import org.apache.thrift.TBase;

import app.reports.protocol.ReportEntityTypeMapper;
import app.util.Preconditions2;

public final class CreateReportKinesisRequest extends KinesisRequest {
    public final CreateReportRequestData requestData;
    public final String email;
    public final String extra;

    public CreateReportKinesisRequest(@NonNull Context context, @NonNull CreateReportRequestData createReportRequestData, String str, String str2) {
        super(context);
        // Checks the data object for null up front, because createMessage reads its fields without
        // further checks.
        Preconditions2.checkNotNull(createReportRequestData, "createReportRequestData");
        this.requestData = createReportRequestData;
        this.email = str;
        this.extra = str2;
    }

    @Override
    public final TBase createMessage() {
        ReportEntityType reportEntityType = this.requestData.entityType;
        ServerId serverId = this.requestData.entityId;
        // A missing entity id is sent as 0. For example, a null entityId gives an identifier whose
        // id part is 0, with the type still mapped from entityType.
        MVEntityIdentifier mVEntityIdentifier = new MVEntityIdentifier(ReportEntityTypeMapper.toProtocolEntityType(reportEntityType), serverId == null ? 0 : serverId.id);
        MVLatLon latLon = ProtocolConverters.toMvLatLon(this.requestData.location);
        MVReportCreationData mVReportCreationData = new MVReportCreationData();
        mVReportCreationData.text = this.requestData.text;
        mVReportCreationData.categoryUnionType = ReportCategoryConverter.toCategoryUnion(this.requestData.category);
        // The creation time is taken when createMessage runs, not when this object was built.
        // Thrift tracks primitive fields with an isset flag, so the value is marked as set.
        mVReportCreationData.creationTime = System.currentTimeMillis();
        mVReportCreationData.markCreationTimeSet();
        mVReportCreationData.reportLocationName = this.requestData.locationName;
        mVReportCreationData.email = this.email;
        mVReportCreationData.extra = this.extra;
        // The index is optional: when it is null it stays unset in the message rather than being
        // sent as 0.
        if (this.requestData.index != null) {
            mVReportCreationData.index = this.requestData.index.intValue();
            mVReportCreationData.markIndexSet();
        }
        // Arguments go in the order entity identifier, creation data, location.
        return MVServerMessage.ofCreateReportRequest(new MVCreateReportRequest(mVEntityIdentifier, mVReportCreationData, latLon));
    }
}
