package com.zalririx.sdk.api.domains.pass

/**
 * Pass info for a generic pass, described by its pass meta.
 */
interface GenericPassInfo : PassInfo {
    fun metaId(): String

    fun displayName(): String
}
