/*
 * Kinesis event that flags one report as inappropriate. createMessage wraps reportId in a
 * flag-inappropriate server message.
 */
package com.cytadex.app.reports.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmezo.cytadex.protocol.Reports4_0.MVFlagInAppropriateReportRequest;
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage;

import kinesis.KinesisRequest;

import org.apache.thrift.TBase;

public final class FlagInappropriateReportKinesisRequest extends KinesisRequest {
    /**
     * The constructor leaves this unset, so callers must assign it before createMessage is called.
     */
    @NonNull
    public String reportId;

    public FlagInappropriateReportKinesisRequest(Context context) {
        super(context);
    }

    @Override
    public final TBase createMessage() {
        return MVServerMessage.ofFlagInappropriateReportRequest(new MVFlagInAppropriateReportRequest(this.reportId));
    }
}
