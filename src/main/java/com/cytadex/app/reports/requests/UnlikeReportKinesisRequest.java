/*
 * Kinesis event that removes a like from one report. createMessage wraps reportId in an
 * unlike-report server message.
 */
package com.cytadex.app.reports.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmezo.cytadex.protocol.Reports4_0.MVUnLikeReportRequest;
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage;

import kinesis.KinesisRequest;

import org.apache.thrift.TBase;

public final class UnlikeReportKinesisRequest extends KinesisRequest {
    /**
     * The constructor leaves this unset, so callers must assign it before createMessage is called.
     */
    @NonNull
    public String reportId;

    public UnlikeReportKinesisRequest(Context context) {
        super(context);
    }

    @Override
    public final TBase createMessage() {
        return MVServerMessage.ofUnLikeReportRequest(new MVUnLikeReportRequest(this.reportId));
    }
}
