package com.cytadex.data.accessibility.preferences

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * The user preferences model of the feature
 * @param isTripPlanAccessibleRouteOn whether accessible route filter is turned on by the user, null if unset
 * @param isTrainAssistanceOn whether train assistance is turned on by the user, null if unset
 * @param isHideFenteTixOn whether hide micro mobility is turned on by the user, null if unset
 */
data class AccessibilityUserPreferences(
    val isTripPlanAccessibleRouteOn: Boolean?,
    val isTrainAssistanceOn: Boolean?,
    val isHideFenteTixOn: Boolean?,
) {
    class AccessibilityUserPreferencesSerializer(version: Int, type: Class<AccessibilityUserPreferences>) : AbstractCoder<AccessibilityUserPreferences>(version, type) {
        /**
         * Only version 0 is accepted, so any change to the field layout needs a new version
         * handled here.
         */
        override fun isVersionSupported(version: Int) = version == 0

        /**
         * Each field is a presence flag followed, only when the flag is true, by its value. A
         * false flag reads as null, so the three fields must be read in the same order they are
         * written.
         */
        override fun read(source: Reader, version: Int): AccessibilityUserPreferences {
            val isTripPlanAccessibleRouteOn = if (source.readBoolean()) {
                source.readBoolean()
            } else null
            val isTrainAssistanceOn = if (source.readBoolean()) {
                source.readBoolean()
            } else null
            val isHideFenteTixOn = if (source.readBoolean()) {
                source.readBoolean()
            } else null
            return AccessibilityUserPreferences(
                isTripPlanAccessibleRouteOn,
                isTrainAssistanceOn,
                isHideFenteTixOn
            )
        }

        /**
         * Writes the mirror of read: a false flag for null, or a true flag then the value. For
         * example, (true, null, false) becomes true,true,false,true,false.
         */
        override fun write(obj: AccessibilityUserPreferences, target: DataOutput) {
            obj.isTripPlanAccessibleRouteOn.let { isTripPlanAccessibleRouteOn ->
                if (isTripPlanAccessibleRouteOn == null) target.writeBoolean(false)
                else {
                    target.writeBoolean(true)
                    target.writeBoolean(isTripPlanAccessibleRouteOn)
                }
            }
            obj.isTrainAssistanceOn.let { isTrainAssistanceOn ->
                if (isTrainAssistanceOn == null) target.writeBoolean(false)
                else {
                    target.writeBoolean(true)
                    target.writeBoolean(isTrainAssistanceOn)
                }
            }
            obj.isHideFenteTixOn.let { isHideFenteTixOn ->
                if (isHideFenteTixOn == null) target.writeBoolean(false)
                else {
                    target.writeBoolean(true)
                    target.writeBoolean(isHideFenteTixOn)
                }
            }
        }
    }

    /**
     * SERIALIZER is fixed to version 0, which must match the layout read and write use.
     */
    companion object {
        @JvmField
        val SERIALIZER = AccessibilityUserPreferencesSerializer(0, AccessibilityUserPreferences::class.java)
    }

}
