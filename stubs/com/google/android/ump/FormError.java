/*
 * Stand-in for Google's User Messaging Platform (the ads consent SDK, com.google.android.ump), which
 * no registry serves here. Ads consent services are not rebuilt: it holds no consent form, answers
 * that consent was not obtained and never lets ads be requested.
 */
package com.google.android.ump;

public final class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public static final class ErrorCode {
        public static final int INTERNAL_ERROR = 1;

        private ErrorCode() {
        }
    }
}
