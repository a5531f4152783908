/*
 * Enumerates the ten line text properties that frozen templates and conditions refer to. A
 * companion coder for them is visible only inside the module.
 */
package com.cytadex.data.gtfs.templates.model

import serialization.ObjectCoder

enum class FrozenLineTextProperty {
    NULL,
    TRANSIT_TYPE,
    AGENCY_NAME,
    LINE_PRIMARY_CAPTION,
    LINE_SECONDARY_CAPTION,
    LINE_NUMBER,
    LINE_ORIGIN,
    LINE_DESTINATION,
    LINE_LONG_NAME,
    LINE_SUBGROUP_NAME;

    companion object {
        /**
         * The coder is given each of the ten constants in declaration order. A constant added to
         * the enum is not in this list until it is added here too.
         */
        internal val CODER: ObjectCoder<FrozenLineTextProperty> = ObjectCoder(
            FrozenLineTextProperty::class.java,
            FrozenLineTextProperty.NULL,
            FrozenLineTextProperty.TRANSIT_TYPE,
            FrozenLineTextProperty.AGENCY_NAME,
            FrozenLineTextProperty.LINE_PRIMARY_CAPTION,
            FrozenLineTextProperty.LINE_SECONDARY_CAPTION,
            FrozenLineTextProperty.LINE_NUMBER,
            FrozenLineTextProperty.LINE_ORIGIN,
            FrozenLineTextProperty.LINE_DESTINATION,
            FrozenLineTextProperty.LINE_LONG_NAME,
            FrozenLineTextProperty.LINE_SUBGROUP_NAME
        )
    }
}
