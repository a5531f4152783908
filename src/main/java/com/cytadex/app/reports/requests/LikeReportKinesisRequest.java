/*
 * Kinesis event that likes one report. createMessage wraps reportId in a like-report server
 * message.
 */
package com.cytadex.app.reports.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmezo.cytadex.protocol.Reports4_0.MVLikeReportRequest;
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage;

import kinesis.KinesisRequest;

import org.apache.thrift.TBase;

public final class LikeReportKinesisRequest extends KinesisRequest {
    /**
     * The constructor leaves this unset, so callers must assign it before createMessage is called.
     */
    @NonNull
    public String reportId;

    public LikeReportKinesisRequest(Context context) {
        super(context);
    }

    @Override
    public final TBase createMessage() {
        return MVServerMessage.ofLikeReportRequest(new MVLikeReportRequest(this.reportId));
    }
}
