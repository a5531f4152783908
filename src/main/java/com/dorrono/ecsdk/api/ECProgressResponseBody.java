/*
 * Content type and length pass straight through to the wrapped body. source() wraps the wrapped
 * body's source once in a ForwardingSource that counts the bytes read, and buffers it. Each read
 * reports the running total to the callback, on whatever thread reads the body.
 */
package com.dorrono.ecsdk.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/** A response body that reports to a ProgressCallback as it is read. */
public class ECProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressCallback progressCallback;
    private BufferedSource bufferedSource;

    public ECProgressResponseBody(ResponseBody responseBody, ProgressCallback progressCallback) {
        this.responseBody = responseBody;
        this.progressCallback = progressCallback;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Made once and cached, so repeated calls share one buffer and one running count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // The -1 that marks the end adds nothing. Reads of 8192, 8192 and 100 bytes report
                // 8192, 16384 and 16484, then the end reports 16484 with done true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // OkHttp gives -1 as the content length when it is unknown.
                progressCallback.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
