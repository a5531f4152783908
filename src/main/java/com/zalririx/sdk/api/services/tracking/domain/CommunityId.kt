package com.zalririx.sdk.api.services.tracking.domain

/**
 * Identifies a community (the operator group a user belongs to).
 */
interface CommunityId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): CommunityId = CommunityIdRest(value)
    }
}
