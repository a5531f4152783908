/*
 * Defines the brand_data error type: Integer codes from 101 to 115 and four constructors that all
 * funnel into the last one, which hands the fixed category "brand_data" with the code, message and
 * cause to Error. The shorter constructors fill a missing message or cause with null.
 */
package com.belsavik.talrovo.sdk.error.brand_data;

import com.belsavik.talrovo.sdk.error.Error;

public class BrandDataError extends Error {

    /**
     * Codes rise in steps of one from 101; a new code needs a value not already taken here, since
     * two constants sharing a value could not be told apart by code.
     */
    public static final Integer CODE_STATIONS_DATA_NOT_LOADED = 101;
    public static final Integer CODE_NO_STATION_FOR_ID = 102;
    public static final Integer CODE_EMPTY_STATIONS_DATA = 103;
    public static final Integer CODE_INVALID_EXTERNAL_ID_TYPE = 104;
    public static final Integer CODE_STATION_NOT_FOUND = 105;
    public static final Integer CODE_FAILED_UPDATING_TICKET_FACES = 106;
    public static final Integer CODE_TICKET_FACES_ZIP_NOT_FOUND = 107;
    public static final Integer CODE_FAILED_GETTING_TICKET_FACE_CONFIG = 108;
    public static final Integer CODE_FAILED_UNZIPPING_TICKET_FACES = 109;
    // A resource that was expected to be in file storage wasn't found there
    public static final Integer CODE_DATA_DOES_NOT_EXIST_IN_FILE_STORAGE = 110;
    public static final Integer CODE_FAILED_UPDATING_FARE_BLOCKS = 111;
    public static final Integer CODE_FARE_BLOCKS_FILE_EMPTY = 112;
    public static final Integer CODE_FAILED_LOADING_FARE_BLOCKS_FROM_STORAGE = 113;
    public static final Integer CODE_FAILED_LOADING_FARE_BLOCKS_FROM_NETWORK = 114;
    public static final Integer CODE_FAILED_LOADING_AUTOLOAD_FROM_NETWORK = 115;

    public BrandDataError(final Integer code) {
        this(code, null, null);
    }

    public BrandDataError(
            final Integer code,
            final String message) {
        this(code, message, null);
    }

    public BrandDataError(
            final Integer code,
            final Error cause) {
        this(code, null, cause);
    }

    public BrandDataError(
            final Integer code,
            final String message,
            final Error cause) {
        super("brand_data", code, message, cause);
    }
}
