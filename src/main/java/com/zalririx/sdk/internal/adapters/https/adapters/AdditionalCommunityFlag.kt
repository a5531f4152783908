package com.zalririx.sdk.internal.adapters.https.adapters

/**
 * Wrapper for the additional community flag; yields true when set and null otherwise.
 */
internal data class AdditionalCommunityFlag(
    private val userHasAdditionalCommunity: Boolean = false
) {
    /**
     * Returns null rather than false, so an unset flag is not written out as false.
     */
    fun getUserHasAdditionalCommunity(): Boolean? =
        if (userHasAdditionalCommunity) true else null
}
