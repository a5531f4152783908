package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.NotificationSettings
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * SDK interface representing a user and allowing to manage their details.
 */
interface User : UserPayments {
    /**
     * Requests user's details.
     */
    fun getUserDetails(dispatcher: GetUserDetailsDispatcher)

    /**
     * Updates the user's [UserDetails].
     */
    @Deprecated("Use updateUserDetails instead")
    fun setUserDetails(userDetails: UserDetails, dispatcher: SetUserDetailsDispatcher)

    /**
     * Partially updates the user's [UserDetails].
     */
    fun updateUserDetails(update: UserDetails.Update, dispatcher: SetUserDetailsDispatcher)

    /**
     * List passes associated with the user ordered by ID and paged.
     * Non-existing id key means that the list will start with a first pass.
     */
    fun getPasses(page: Page, dispatcher: GetPassesDispatcher)

    /**
     * Create a Pass
     */
    fun createPass(pass: Pass, dispatcher: CreatePassDispatcher)

    /**
     * Deletes a pass by id
     */
    fun deletePass(passId: String, dispatcher: DeletePassDispatcher)

    /**
     * Retrieves user's notification settings.
     */
    fun getNotificationSettings(dispatcher: GetNotificationSettingsDispatcher)

    /**
     * Sets user's notification settings indicating the types of notifications the user may receive.
     * The user will need to grant the notification permission on the device to actually receive push notifications.
     */
    fun updateNotificationSettings(
        notificationSettings: NotificationSettings,
        dispatcher: UpdateNotificationSettingsDispatcher,
    )

    /**
     * Accept a promo-code for the user.
     */
    fun enterPromoCode(promoCodeEntry: PromoCodeEntry, dispatcher: EnterPromoCodeDispatcher)

    /**
     * Update push token.
     */
    fun updatePushNotificationToken(pushToken: PushToken, dispatcher: DispatcherWithAuthedApiCall<Unit>)

    /**
     * Updates the accepted GTC date for a user to the date that is included in the SDK.
     * The semantic is that the users consent by accepting the date of that version of the terms and conditions,
     * which the user is shown for accepting terms and conditions.
     * Calling this without the user first accepting the gtc will be an operation without effect.
     *
     * IMPORTANT: The terms and conditions GUI and logic needs to be implemented by the partner. The SDK handles the backend
     * part of storing what the user accepted. A version of the terms and conditions is considered accepted by a user if it
     * is equal to, or chronologically prior to, the version that they have accepted.
     * The only exception being, when the installed SDK version introduces a logic change necessitating new consent.
     * Such changes must be clearly communicated in the release notes.
     */
    fun setAcceptedGtcs(acceptedGtcs: AcceptedGtcs, dispatcher: SetAcceptedGtcsDispatcher)

    /**
     * Updates the accepted PP date for a user to the date that is included in the SDK.
     * The semantics is that the user consents by accepting the date of the version of the privacy policy,
     * which the user is shown for accepting the terms and conditions.
     * Calling this without the user first accepting the pp will be an operation without effect.
     *
     * IMPORTANT: The terms and conditions GUI and logic needs to be implemented by the partner.
     * The SDK handles the backend part of storing what the user accepted.
     * A version of the terms and conditions is considered accepted by a user if it is
     * equal to, or chronologically prior to, the version that they have accepted.
     * The only exception being, when the installed SDK version introduces a logic change necessitating new consent.
     * Such changes must be clearly communicated in the release notes.
     */
    fun setAcceptedPp(acceptedPp: AcceptedPp, dispatcher: SetAcceptedPpDispatcher)

    /**
     * Allows to set an original community of the user.
     */
    fun setOriginalCommunity(originalCommunityId: CommunityId, dispatcher: SetOriginalCommunityDispatcher)

    /**
     * Clean state related to an authenticated user
     * (i.e. account id, authorization data, sdk lang, notification settings, etc.)
     */
    fun localLogout()

    /**
     * Retrieves the Authorization Token used to make authorized API calls on the backend.
     * It is removed after [localLogout].
     */
    fun getAuthorizationToken(): ZalririxAuthorizationToken?

    /**
     * Dispatcher for [getUserDetails] call.
     */
    interface GetUserDetailsDispatcher : DispatcherWithAuthedApiCall<UserDetails>, Dispatcher.NotFound

    /**
     * Dispatcher for [setUserDetails] call.
     */
    interface SetUserDetailsDispatcher :
        DispatcherWithAuthedApiCall<UserDetails>,
        Dispatcher.NotFound {
        /**
         * Called when the NEW [UserDetails] are provided but missing first name or last name.
         */
        fun onFirstOrLastNameMissing()
    }

    /**
     * Dispatcher for [getPasses] call.
     */
    interface GetPassesDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Pass>>, Dispatcher.NotFound

    /**
     * Dispatcher for [createPass] call.
     */
    interface CreatePassDispatcher : DispatcherWithAuthedApiCall<Pass>, Dispatcher.NotFound {
        /**
         * Invoked when the pass must be created but it already exists for the current user.
         */
        fun onAlreadyExists()

        /**
         * Invoked when the pass must be created but it can not be for some reason
         */
        fun onPassCannotBeCreated()

        /**
         * Invoked when the user personal data were expected to match the data from the pass but they don't.
         */
        fun onPersonalDataNotMatchingCardData()

        /**
         * Invoked when the zone ids provided with the pass cannot be found
         */
        fun onZoneNotFound()

        /**
         * Invoked when the pass must be created but it is already used on another device by the user
         */
        fun onPassActiveOnAnotherDevice()
    }

    /**
     * Dispatcher for [deletePass] call.
     */
    interface DeletePassDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound

    /**
     * Dispatcher for [getNotificationSettings] call.
     */
    interface GetNotificationSettingsDispatcher :
        DispatcherWithAuthedApiCall<NotificationSettings>,
        Dispatcher.NotFound

    /**
     * Dispatcher for [updateNotificationSettings] call.
     */
    interface UpdateNotificationSettingsDispatcher :
        DispatcherWithAuthedApiCall<NotificationSettings>,
        Dispatcher.NotFound

    /**
     * Dispatcher for [enterPromoCode] call.
     */
    interface EnterPromoCodeDispatcher :
        DispatcherWithAuthedApiCall<PromoCodeEntry>,
        Dispatcher.NotFound {
        /**
         * Invoked when the entered promo code does not exist.
         */
        fun onPromoCodeDoesNotExist()

        /**
         * Invoked when the promo code is rejected.
         */
        fun onPromoCodeRejected()

        /**
         * Invoked when the promo code was already used.
         */
        fun onPromoCodeAlreadyUsed()

        /**
         * Invoked when input promo code was used in the app more than once, and now it can be used only once.
         */
        fun onPromoCodeUsedMoreThanOnce()

        /**
         * Invoked when the promo code is not valid in the current community.
         */
        fun onInvalidInCurrentCommunity()

        /**
         * Invoked when the promo code is not valid in this context.
         */
        fun onInvalidInThisContext()
    }

    /**
     * Dispatcher for [setAcceptedGtcs] call.
     */
    interface SetAcceptedGtcsDispatcher :
        DispatcherWithAuthedApiCall<Unit>,
        Dispatcher.NotFound {
        /**
         * Extra outcome beyond the shared authed-call callbacks, reached when the stored GTC
         * acceptance is not moved backward. Given the rule above that a version counts as accepted
         * if it equals or precedes the one already accepted, submitting an older acceptance date
         * than the one stored leads here instead of to a success callback, so implementers should
         * treat it as a distinct, non-error result rather than a generic failure. Every
         * implementer of this dispatcher must provide this method, so adding further callbacks
         * here is a breaking change for existing implementations.
         */
        fun onLessRecentVersionOfGtcs()
    }

    /**
     * Dispatcher for [setAcceptedPp] call.
     */
    interface SetAcceptedPpDispatcher :
        DispatcherWithAuthedApiCall<Unit>,
        Dispatcher.NotFound {
        /**
         * Counterpart of onLessRecentVersionOfGtcs for the privacy policy: invoked when the
         * submitted PP acceptance is less recent than the one already stored, so the stored
         * acceptance is not replaced. Like the GTC case, this is a separate callback from the
         * shared success and failure paths and every implementer must handle it, so it should be
         * kept in step with the GTC dispatcher when either one changes.
         */
        fun onLessRecentVersionOfPp()
    }

    /**
     * Dispatcher for [setOriginalCommunity] call.
     */
    interface SetOriginalCommunityDispatcher :
        DispatcherWithAuthedApiCall<CommunityId>,
        Dispatcher.NotFound {
        /**
         * Invoked when the user already has an original community, so setOriginalCommunity cannot
         * assign a new one through this call. Callers should handle it as a distinct outcome
         * rather than as a generic error; the success path delivers the CommunityId that was set.
         * Implementers must provide this method, so adding further callbacks here is a breaking
         * change for existing implementations.
         */
        fun onOriginalCommunityAlreadyExist()
    }
}
