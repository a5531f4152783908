/*
 * Immutable value for an error returned by an API: an error code, a message and a moreInfo string
 * that may be null. Equality and hashing cover all three fields.
 */
package com.belsavik.talrovo.sdk.internal.models.network;

import java.util.Objects;

public class ApiError {

    private final String errorCode;
    private final String message;
    private final String moreInfo;

    public ApiError(final String errorCode, final String message, final String moreInfo) {
        this.errorCode = errorCode;
        this.message = message;
        this.moreInfo = moreInfo;
    }

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final ApiError that = (ApiError) thatObject;
        // errorCode and message are dereferenced directly and must be non-null on this side, or
        // equals throws NullPointerException. moreInfo alone may be null on either side.
        return this.errorCode.equals(that.errorCode) &&
                this.message.equals(that.message) &&
                Objects.equals(this.moreInfo, that.moreInfo);
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMoreInfo() {
        return this.moreInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.errorCode, this.message, this.moreInfo);
    }
}
