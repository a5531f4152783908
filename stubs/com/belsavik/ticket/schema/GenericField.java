/*
 * Stand-in for the brand's ticket schema library (com.belsavik.ticket.schema), which no registry
 * serves: the generic fields of a dynamic barcode payload that the SDK maps field ids onto, in the
 * order the SDK's field mappings name them.
 */
package com.belsavik.ticket.schema;

public enum GenericField {
    EXTRA_FIELD_SCHEMA_VERSION,
    NUM_RIDERS_CLIENT_ENCODED,
    ACTIVATION_START_UTC_DATE_TIME,
    DEVICE_UTC_DATE_TIME,
    GEO_LATITUDE,
    GEO_LONGITUDE,
    USES_LEFT,
    USES_COUNT,
    USE_PERIOD_EXPIRY_UTC_DATE_TIME,
    SELECTED_FOR_VALIDATION
}
