/*
 * Defines the storage error type: numeric codes for failures in saving, reading, listing and
 * deleting stored data, keys, encryption and unzipping, plus three constructors that each pass the
 * fixed domain "storage" to the base Error with a code and a message, a causing Error, or both.
 * The base Error is the SDK's own class imported from its error package, which shadows
 * java.lang.Error here. Callers pick one of the constants below as the code.
 */
package com.belsavik.talrovo.sdk.error.storage;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error from storing or retrieving data from storage.
 */
public class StorageError extends Error {

    /**
     * Codes start at 100 and are unique within this class but not sorted: 111 sits after 106, and
     * ranges such as 117 to 126 are unused. Other error classes reuse the same numbers under a
     * different domain, so a code only identifies an error together with its domain. Because these
     * are boxed Integer values, mostly above 127, two equal codes are reliably matched with equals
     * rather than ==.
     */
    public static final Integer CODE_SAVE_DATA_FAILED = 100;
    public static final Integer CODE_GET_LAST_MODIFIED_DATE_FAILED = 101;
    public static final Integer CODE_GET_DATA_FAILED = 102;
    public static final Integer CODE_NO_DATA_FOR_KEY = 103;
    public static final Integer CODE_DELETE_DATA_FAILED = 104;
    public static final Integer CODE_NO_ITEM_FOR_KEY = 105;
    public static final Integer CODE_DELETE_APP_ID_FAILED = 106;
    public static final Integer CODE_DELETE_APP_PASSWORD_FAILED = 111;
    public static final Integer CODE_DELETE_TICKET_ACTIVATION_FAILED = 107;
    public static final Integer CODE_DELETE_TICKET_FAILED = 108;
    public static final Integer CODE_SAVE_APP_ID_FAILED = 109;
    public static final Integer CODE_SAVE_APP_PASSWORD_FAILED = 110;
    /**
     * The empty-name and empty-key codes are split per operation, so the code alone tells whether
     * a save, get, delete, list or last-modified lookup received the blank folder name, file name
     * or key.
     */
    public static final Integer CODE_EMPTY_FOLDER_NAME_SAVE = 112;
    public static final Integer CODE_EMPTY_FOLDER_NAME_GET = 113;
    public static final Integer CODE_EMPTY_FOLDER_NAME_DELETE_FILE = 114;
    public static final Integer CODE_EMPTY_FOLDER_NAME_DELETE_FILES = 115;
    public static final Integer CODE_EMPTY_FOLDER_NAME_LIST = 116;
    public static final Integer CODE_EMPTY_FILE_NAME_SAVE = 127;
    public static final Integer CODE_EMPTY_FILE_NAME_GET = 128;
    public static final Integer CODE_EMPTY_FILE_NAME_DELETE = 129;
    public static final Integer CODE_EMPTY_KEY_SAVE = 136;
    public static final Integer CODE_EMPTY_KEY_GET = 137;
    public static final Integer CODE_EMPTY_KEY_DELETE = 138;
    public static final Integer CODE_CREDENTIAL_READ_FILE_FAILED = 139;
    public static final Integer CODE_GET_APP_PASSWORD_FAILED = 140;
    public static final Integer CODE_GET_APP_ID_FAILED = 141;
    public static final Integer CODE_DELETE_AUTH_TOKEN_FAILED = 142;
    public static final Integer CODE_READ_FILE_FAILED = 143;
    public static final Integer CODE_EMPTY_FOLDER_NAME_GET_LAST_MODIFIED_DATE = 145;
    public static final Integer CODE_EMPTY_FILE_NAME_GET_LAST_MODIFIED_DATE = 147;
    public static final Integer CODE_GET_ENCRYPTOR_FAILED = 164;
    public static final Integer CODE_GET_DECRYPTOR_FAILED_SECRET_KEY = 165;
    public static final Integer CODE_GET_ENCRYPTOR_FAILED_SECRET_KEY = 166;
    public static final Integer CODE_DELETE_FAILED = 176;
    public static final Integer CODE_DELETE_FOLDER_FAILED = 177;
    /**
     * The master key codes separate a failure to get the current key, to get the legacy key, and
     * to create a new one.
     */
    public static final Integer CODE_FAILED_GETTING_LEGACY_MASTER_KEY = 178;
    public static final Integer CODE_LIST_FILES_FAILED = 179;
    public static final Integer CODE_READ_FAILED = 180;
    public static final Integer CODE_FAILED_GETTING_MASTER_KEY = 181;
    public static final Integer CODE_WRITE_FAILED = 183;
    public static final Integer CODE_FAILED_CREATING_MASTER_KEY = 184;
    /**
     * Codes 186, 187 and 189 report failures while moving stored data into other folders during
     * migration.
     */
    public static final Integer CODE_MIGRATION_TO_TALROVO_FOLDER_FAILED = 186;
    public static final Integer CODE_STORAGE_MIGRATION_FAILED_WITH_EXCEPTION = 187;
    public static final Integer CODE_FAILED_CONTAINS_FILE = 188;
    public static final Integer CODE_MIGRATION_TO_NO_BACKUP_TALROVO_FOLDER_FAILED = 189;
    public static final Integer CODE_CANNOT_READ_KEY = 201;
    public static final Integer CODE_CANNOT_SAVE_KEY = 202;
    public static final Integer CODE_DECRYPTION_FAILED = 203;
    public static final Integer CODE_PAYMENT_CARD_NUMBER_DECRYPTION_FAILED = 204;
    public static final Integer CODE_SECURITY_CODE_DECRYPTION_FAILED = 205;
    public static final Integer CODE_ENCRYPTION_FAILED = 206;
    public static final Integer CODE_ENCRYPTION_PAN_FAILED = 207;
    public static final Integer CODE_ENCRYPTION_CVV_FAILED = 208;
    public static final Integer CODE_ENCRYPTION_CONTAINS_FAILED = 209;
    public static final Integer CODE_UNZIP_FAILED = 210;
    public static final Integer CODE_UNZIP_SECURITY_EXCEPTION = 211;
    public static final Integer CODE_UNZIP_PATH_NOT_A_FOLDER = 212;

    /**
     * Used when there is no underlying Error, so the message is the only detail passed on.
     */
    public StorageError(final Integer errorCode, final String errorMessage) {
        super("storage", errorCode, errorMessage);
    }

    /**
     * Passes null as the message, so the detail comes only from the causing Error.
     */
    public StorageError(final Integer errorCode, final Error causedByError) {
        super("storage", errorCode, null, causedByError);
    }

    /**
     * The fullest form, used when both a readable message and the underlying Error are available.
     */
    public StorageError(final Integer errorCode, final String errorMessage,
            final Error causedByError) {
        super("storage", errorCode, errorMessage, causedByError);
    }
}
