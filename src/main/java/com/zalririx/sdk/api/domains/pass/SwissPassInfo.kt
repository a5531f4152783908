package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber

/**
 * Pass info for a SwissPass, identified by its CKM number.
 */
interface SwissPassInfo : PassInfo {
    fun ckmNumber(): CkmNumber
}
