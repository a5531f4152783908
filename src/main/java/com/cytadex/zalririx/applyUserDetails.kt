/*
 * Suspends until the SDK's user details arrive, compares them with the app's details, and sends an
 * update only when a field differs. It returns false when no details come back, including when
 * user is null, and true otherwise. The update is sent without waiting for its callback.
 */
package com.cytadex.zalririx

import com.zalririx.sdk.api.domains.user.UserDetails
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun ZalririxManager.applyUserDetails(zalririxUserDetails: ZalririxUserDetails): Boolean {
    // Obtain user details
    val userDetails = suspendCoroutine { continuation ->
        user?.getUserDetails(UserDetailsFetchCallback(continuation)) ?: continuation.resume(null)
    }

    // Check if the user exists
    if (userDetails == null) {
        return false
    }

    // Check if the data need to be updated
    val cytadexPhone = zalririxUserDetails.phoneNumber
    // The app phone number is checked against both phone fields. Date of birth, accepted GTCs and
    // PP, and the default class level are copied unchanged from the SDK record.
    val updateUserDetails: UserDetails.Update? = if (cytadexPhone != userDetails.phone() || cytadexPhone != userDetails.notificationPhone() || zalririxUserDetails.email != userDetails.financeEmail() || zalririxUserDetails.firstName != userDetails.firstName() || zalririxUserDetails.lastName != userDetails.lastName() || zalririxUserDetails.language != userDetails.language()) {
        // Create update object
        UserDetails.Update(zalririxUserDetails.firstName, zalririxUserDetails.lastName, cytadexPhone, userDetails.dateOfBirth(), zalririxUserDetails.language, zalririxUserDetails.email, userDetails.acceptedGtcs(), userDetails.acceptedPp(), cytadexPhone, userDetails.defaultClassLevel())
    } else {
        null
    }

    // Update user details if it exists
    updateUserDetails?.let { user?.updateUserDetails(it, UserDetailsUpdateCallback()) }
    return true
}
