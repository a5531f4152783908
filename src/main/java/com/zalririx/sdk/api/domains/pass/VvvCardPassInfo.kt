package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.zone.Zone

/**
 * Pass info for a VVV card: its zones and the holder's photo.
 */
interface VvvCardPassInfo : PassInfo {
    val isMaximo: Boolean

    fun zones(): List<Zone>

    fun userImageId(): ImageId?
}
