package com.dorrono.ecsdk.api;

/** Told how many bytes of a response body have been read, and when it is read to the end. */
public interface ProgressCallback {

    void update(long bytesRead, long contentLength, boolean done);
}
