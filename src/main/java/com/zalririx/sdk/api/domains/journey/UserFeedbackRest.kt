/*
 * Serializable user feedback that exposes its correct flag and nullable comment through the
 * UserFeedback methods, each returning the matching property.
 */
package com.zalririx.sdk.api.domains.journey

import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackRest(
    val correct: Boolean,
    val comment: String?
) : UserFeedback {
    override fun correct(): Boolean = correct

    override fun comment(): String? = comment
}
