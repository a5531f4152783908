package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * What a ticket records of a pass it was priced with.
 */
interface PassInfo {
    fun classLevel(): ClassLevel

    fun tariffId(): String?
}
