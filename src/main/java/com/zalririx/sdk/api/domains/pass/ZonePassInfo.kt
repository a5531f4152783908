package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest

/**
 * Pass info for a zone pass: the [tariffName], the list of [zoneIds]
 * and the list of [zones].
 */
interface ZonePassInfo : PassInfo {
    fun tariffName(): String?
    fun zoneIds(): List<String>?
    fun zones(): List<Zone>?

    companion object {
        // JvmStatic lets Java callers use ZonePassInfo.create. The classLevel is required here,
        // but every other argument may be null.
        @JvmStatic
        fun create(
            classLevel: ClassLevel,
            tariffId: String?,
            tariffName: String?,
            zoneIds: List<String>?,
            zones: List<Zone>?,
        ): ZonePassInfo = ZonePassInfoRest(classLevel, tariffId, tariffName, zones)
    }
}
