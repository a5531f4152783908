package com.zalririx.sdk.api.domains.journey

/**
 * The user's answer to whether a journey was recorded correctly.
 */
interface UserFeedback {
    fun correct(): Boolean
    fun comment(): String?
}
