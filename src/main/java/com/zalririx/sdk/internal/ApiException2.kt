package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import kotlinx.serialization.json.JsonObject as y_2

/**
 * This exception signals an error returned by Zalririx API. It carries the response's code and
 * message.
 *
 * [data] - is not null if the error contains some additional data.
 */
class ApiException2 : Exception {

    /** The [code] carried by the API response. */
    val code: Int

    /** The [message] carried by the API response. */
    override val message: String?

    /** not null if the error contains some additional data. */
    val data: y_2?

    /** Holds an enumeration for possible errors. */
    val errorCode: ApiErrorCode

    /**
     * No additional data is available on this path, so data is always null.
     */
    constructor(code: Int, message: String) : super(message) {
        this.code = code
        this.message = message
        this.data = null
        this.errorCode = ApiErrorCode.fromCode(code)
    }

    /**
     * The cause from the error response is kept as the exception's cause.
     */
    constructor(errorResponse: ErrorResponseInternal) : super(errorResponse.message, errorResponse.throwable) {
        this.code = errorResponse.code
        this.message = errorResponse.message
        this.data = errorResponse.data
        val code = ApiErrorCode.fromCode(errorResponse.code)
        // An unmapped code from a network failure is reported as NO_CONNECTION rather than
        // UNKNOWN_API_ERROR.
        this.errorCode =
            if (code == ApiErrorCode.UNKNOWN_API_ERROR && errorResponse.kind == ErrorResponseInternal.Kind.NETWORK_ERROR) {
                ApiErrorCode.NO_CONNECTION
            } else {
                code
            }
    }


    /** Holds an enumeration for possible errors. */
    enum class ApiErrorCode {

        UNKNOWN_API_ERROR,
        ALREADY_EXISTS,

        NOT_FOUND,

        USER_INSOLVENT,

        ENTITY_NOT_FOUND,

        UNABLE_TO_DISPLAY,

        USER_INFO_REQUIRED,


        /** Station was not found */
        STATION_NOT_FOUND,

        COMMUNITY_MISMATCH,

        /** Tracker not active */
        TRACKER_NOT_ACTIVE,

        TRACKING_ELSEWHERE,

        TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION,

        /** Internet connection issue */
        NO_CONNECTION,

        /** Connection timeout */
        CONNECTION_TIMEOUT,

        /** Internal error */
        INTERNAL,
        ;

        companion object {
            /**
             * Maps HTTP-level codes (-1, 503, 504) and API-specific numeric codes to enum values;
             * any unlisted code yields UNKNOWN_API_ERROR.
             */
            fun fromCode(code: Int): ApiErrorCode {
                return when (code) {
                    -1 -> INTERNAL
                    503 -> NO_CONNECTION
                    504 -> CONNECTION_TIMEOUT

                    50397184 -> NOT_FOUND
                    50528256 -> ENTITY_NOT_FOUND
                    50561027 -> STATION_NOT_FOUND
                    33652737 -> ALREADY_EXISTS
                    294913 -> UNABLE_TO_DISPLAY
                    67174656 -> USER_INFO_REQUIRED
                    67207169 -> TRACKER_NOT_ACTIVE
                    67207170 -> COMMUNITY_MISMATCH
                    67207172 -> USER_INSOLVENT
                    67207184 -> TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION
                    67207185 -> TRACKING_ELSEWHERE
                    else -> UNKNOWN_API_ERROR
                }
            }
        }
    }
}
