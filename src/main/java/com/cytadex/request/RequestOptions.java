/*
 * Holds the settings for one request: a timeout, four flags and a priority. It can be passed
 * through a Parcel as one int for the timeout followed by one byte that packs the four flags.
 */
package com.cytadex.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains all the parameters for a request.
 *
 */
public final class RequestOptions implements Parcelable {

    public int timeoutMillis;
    public boolean useCache;
    public boolean retryOnFailure;
    public boolean allowStaleData;

    public boolean forceRefresh;
    /** The request's priority among those waiting to be sent; not parcelled. */
    public int priority;

    public RequestOptions() {
        // The defaults are a 500 ms timeout with every flag off.
        this(500, false, false, false, false);
    }

    public RequestOptions(int timeoutMillis, boolean useCache, boolean retryOnFailure, boolean allowStaleData, boolean forceRefresh) {
        this.timeoutMillis = timeoutMillis;
        this.useCache = useCache;
        this.retryOnFailure = retryOnFailure;
        this.allowStaleData = allowStaleData;
        this.forceRefresh = forceRefresh;
    }

    /**
     * Returns this, so calls can be chained.
     */
    public RequestOptions setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    /* Parcelable implementation */

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeoutMillis);

        // Each flag sets its own bit: useCache 0x1, retryOnFailure 0x2, allowStaleData 0x4 and
        // forceRefresh 0x8. For example, useCache with forceRefresh gives 0x9.
        byte status = 0;
        if (useCache) status |= 0x1;
        if (retryOnFailure) status |= 0x2;
        if (allowStaleData) status |= 0x4;
        if (forceRefresh) status |= 0x8;

        dest.writeByte(status);
    }

    /** Parcelable.Creator that instantiates RequestOptions objects */
    public static final Creator<RequestOptions> CREATOR = new Creator<RequestOptions>() {
        public RequestOptions createFromParcel(Parcel in) {
            // The reads must follow the order of writeToParcel, the int first and then the byte;
            // otherwise the timeout and the flags get mixed up.
            int timeoutMillis = in.readInt();
            byte status = in.readByte();
            return new RequestOptions(timeoutMillis,
                (status & 0x1) != 0, // useCache
                (status & 0x2) != 0, // retryOnFailure
                (status & 0x4) != 0, // allowStaleData
                (status & 0x8) != 0 // force refresh
            );
        }

        public RequestOptions[] newArray(int size) {
            return new RequestOptions[size];
        }
    };
}
