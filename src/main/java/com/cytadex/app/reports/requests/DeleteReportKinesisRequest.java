/*
 * Kinesis event asking the server to delete one report. Callers set reportId after construction,
 * and createMessage wraps it in a delete-reports server message.
 */
package com.cytadex.app.reports.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telmezo.cytadex.protocol.Reports4_0.MVDeleteReportsRequest;
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage;

import kinesis.KinesisRequest;

import org.apache.thrift.TBase;

public final class DeleteReportKinesisRequest extends KinesisRequest {
    /**
     * The constructor does not set this field; it must be assigned before createMessage runs.
     */
    @NonNull
    public String reportId;

    public DeleteReportKinesisRequest(Context context) {
        super(context);
    }

    @Override
    public final TBase createMessage() {
        return MVServerMessage.ofDeleteReportsRequest(new MVDeleteReportsRequest(this.reportId));
    }
}
