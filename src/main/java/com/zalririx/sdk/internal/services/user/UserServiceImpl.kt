/*
 * Adapts the user-facing User and UserPayments APIs onto calls to a UserAdapter, turning each
 * asynchronous HTTP outcome into exactly one callback on the caller's dispatcher. Every user
 * operation builds an anonymous HttpCallback whose success branch converts the response, and whose
 * failure branch first offers the error to ErrorResponseDispatcher and, only if that returns
 * false, maps the error kind or numeric error code to a specific dispatcher method, falling back
 * to onUnknownError. Token access goes straight to TokenStorage. Every payment operation is
 * forwarded unchanged to a UserPaymentsService built on the same adapter.
 */
package com.zalririx.sdk.internal.services.user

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
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.adapters.UserAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import com.zalririx.sdk.internal.utils.ErrorResponseDispatcher
import com.zalririx.sdk.internal.utils.TokenStorage
import okhttp3.ResponseBody

/**
 * Both listeners are optional: when clientOptionsListener is null or additionalCommunityListeners
 * is null, getUserDetails simply skips notifying them; no other method reads them.
 */
internal class UserServiceImpl(
    private val httpAdapter: UserAdapter,
    private val tokenStorage: TokenStorage,
    private val clientOptionsListener: UserSetReceiver?,
    private val additionalCommunityListeners: List<UserListReceiver>?
) : User, UserPayments {
    /**
     * Built once per instance from the same adapter, so payment calls and user calls share one
     * HTTP adapter.
     */
    private val paymentService = UserPaymentsService(httpAdapter)

    /**
     * Reports the fetched details to the dispatcher first and only afterwards notifies the
     * listeners, so a dispatcher callback runs before any listener sees the same data.
     */
    override fun getUserDetails(dispatcher: User.GetUserDetailsDispatcher) {
        httpAdapter.fetchUser(object : HttpCallback<UserDetailsImpl>() {
            override fun onSuccess(userDetailsImpl: UserDetailsImpl) {
                dispatcher.onResult(userDetailsImpl)
                if (clientOptionsListener != null) {
                    // A null client option set is replaced by an empty set, so the listener always
                    // receives a non-null set on every successful fetch.
                    clientOptionsListener.handleSet(userDetailsImpl.clientOptions() ?: setOf())
                }
                // When additionalCommunityIds is null no listener is called at all; when it is an
                // empty list each listener is still called, with an empty list.
                userDetailsImpl.additionalCommunityIds?.let { communityIds ->
                    additionalCommunityListeners?.forEach {
                        // Each listener receives its own freshly mapped list of the ids' values,
                        // in the order the ids appear.
                        it.handleList(communityIds.map(CommunityId::value))
                    }
                }
            }

            // Precedence for failures: dispatchError gets the first chance; if it returns true
            // nothing else is called, otherwise a NOT_FOUND_ERROR kind gives onNotFound and
            // anything else onUnknownError wrapping the message and throwable.
            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    override fun setUserDetails(
        updateUserDetails: UserDetails,
        dispatcher: User.SetUserDetailsDispatcher
    ) {
        // The caller must pass a UserDetailsImpl; any other UserDetails implementation makes this
        // cast throw ClassCastException synchronously, before any request is sent.
        httpAdapter.updateUserDetails(updateUserDetails as UserDetailsImpl, object : HttpCallback<UserDetailsImpl>() {
            override fun onSuccess(updatedUserDetails: UserDetailsImpl) {
                dispatcher.onResult(updatedUserDetails)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else if (errorResponse.code == 17105409) {
                        dispatcher.onFirstOrLastNameMissing()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    /**
     * Creates a pass that must not yet have an id, sending its REST form and translating the
     * response or a set of numeric error codes into dedicated dispatcher callbacks.
     */
    @Suppress("LongMethod")
    override fun createPass(pass: Pass, dispatcher: User.CreatePassDispatcher) {
        // Runs synchronously, so a pass with an id throws RuntimeException to the caller and the
        // dispatcher is never invoked.
        checkPassHasNoId(pass)
        httpAdapter.updatePass(DomainPassMapper.toRest(pass), object : HttpCallback<PassRest>() {
            override fun onSuccess(passRest: PassRest) {
                // A successful response whose body maps to UnknownPassTypeRest is reported the
                // same way as error code 67207181, via onPassCannotBeCreated, instead of being
                // converted with PassRestMapper.
                if (passRest is UnknownPassTypeRest) {
                    dispatcher.onPassCannotBeCreated()
                } else {
                    dispatcher.onResult(PassRestMapper.toPass(passRest))
                }
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else if (errorResponse.code == 50561028) {
                        dispatcher.onZoneNotFound()
                    } else if (errorResponse.code == 67207179) {
                        dispatcher.onPersonalDataNotMatchingCardData()
                    } else if (errorResponse.code == 67207180) {
                        dispatcher.onPassActiveOnAnotherDevice()
                    } else if (errorResponse.code == 67207181) {
                        dispatcher.onPassCannotBeCreated()
                    } else if (errorResponse.code == 67207186) {
                        dispatcher.onAlreadyExists()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    /**
     * Accepts a nullable pass: null passes the check, and a non-null pass throws only when id()
     * returns non-null.
     */
    private fun checkPassHasNoId(pass: Pass?) {
        if (pass?.id() != null) {
            throw RuntimeException("Passes can't be created if the ID is already set")
        }
    }

    /**
     * Sends only the passId to httpAdapter.setUserAttribute; the nullable callback type means an
     * empty body still counts as success.
     */
    override fun deletePass(passId: String, dispatcher: User.DeletePassDispatcher) {
        httpAdapter.setUserAttribute(passId,
            object : HttpCallbackNullable<ResponseBody>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                        if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                            dispatcher.onNotFound()
                        } else {
                            dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                        }
                    }
                }

                // The response body, null or not, is ignored and the dispatcher always gets Unit.
                override fun onSuccess(response: ResponseBody?) {
                    dispatcher.onResult(kotlin.Unit)
                }
            })
    }

    /**
     * Reads the stored token synchronously with no network call; the result is null whenever
     * loadToken returns null.
     */
    override fun getAuthorizationToken(): ZalririxAuthorizationToken? {
        return tokenStorage.loadToken()
    }

    /**
     * Acts only on local token storage; no request is sent through the adapter.
     */
    override fun localLogout() {
        tokenStorage.clearToken(true)
    }

    // Fetches the current details, applies the update to them and saves the result
    override fun updateUserDetails(
        update: UserDetails.Update,
        dispatcher: User.SetUserDetailsDispatcher
    ) {
        // The update request is started only from the fetch's success callback, so a failed fetch
        // ends the operation through the outer onFailure without any write being attempted.
        httpAdapter.fetchUser(object : HttpCallback<UserDetailsImpl>() {
            override fun onSuccess(userDetailsImpl: UserDetailsImpl) {
                // applying is declared to return UserDetails, so the result is cast back to
                // UserDetailsImpl for the adapter; the cast throws inside the success callback if
                // applying yields another implementation.
                userDetailsImpl.applying(update).let { userDetails ->
                    httpAdapter.updateUserDetails(userDetails as UserDetailsImpl, object : HttpCallback<UserDetailsImpl>() {
                        override fun onSuccess(updatedUserDetails: UserDetailsImpl) {
                            dispatcher.onResult(updatedUserDetails)
                        }

                        // Same mapping as setUserDetails, including the 17105409 code, so both
                        // update paths report errors identically.
                        override fun onFailure(errorResponse: ErrorResponseInternal) {
                            if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                                if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                                    dispatcher.onNotFound()
                                } else if (errorResponse.code == 17105409) {
                                    dispatcher.onFirstOrLastNameMissing()
                                } else {
                                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                                }
                            }
                        }
                    })
                }
            }

            // Handles only fetch failures; this branch has no code-specific case, so 17105409 here
            // ends in onUnknownError.
            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    /**
     * The AcceptedGtcs echoed by the server is discarded; the caller only learns that saving
     * succeeded.
     */
    override fun setAcceptedGtcs(
        acceptedGtcs: AcceptedGtcs,
        dispatcher: User.SetAcceptedGtcsDispatcher
    ) {
        httpAdapter.saveAcceptedGtcs(acceptedGtcs, object : HttpCallback<AcceptedGtcs>() {
            override fun onSuccess(response: AcceptedGtcs) {
                dispatcher.onResult(kotlin.Unit)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else if (errorResponse.code == 67207177) {
                        dispatcher.onLessRecentVersionOfGtcs()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    override fun setAcceptedPp(
        acceptedPp: AcceptedPp,
        dispatcher: User.SetAcceptedPpDispatcher
    ) {
        // Mirrors setAcceptedGtcs for AcceptedPp, discarding the echoed value and returning Unit
        // on success.
        httpAdapter.saveAcceptedPp(acceptedPp, object : HttpCallback<AcceptedPp>() {
            override fun onSuccess(response: AcceptedPp) {
                dispatcher.onResult(kotlin.Unit)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else if (errorResponse.code == 67207178) {
                        dispatcher.onLessRecentVersionOfPp()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    /**
     * Wraps the id's value in OriginalCommunityId for the request and rebuilds a CommunityId from
     * the value the server returns, so the dispatcher gets the server's value rather than the
     * argument.
     */
    override fun setOriginalCommunity(originalCommunity: CommunityId, dispatcher: User.SetOriginalCommunityDispatcher) {
        httpAdapter.setOriginalCommunity(OriginalCommunityId(originalCommunity.value()), object : HttpCallback<OriginalCommunityId>() {
            override fun onSuccess(response: OriginalCommunityId) {
                dispatcher.onResult(CommunityId.create(response.originalCommunity))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    // Unlike the other user calls there is no NOT_FOUND_ERROR branch: after
                    // dispatchError, only code 33619968 is special and everything else becomes
                    // onUnknownError.
                    if (errorResponse.code == 33619968) {
                        dispatcher.onOriginalCommunityAlreadyExist()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    /**
     * Passes the requested page to the adapter and returns the page in domain form.
     */
    override fun getPasses(page: Page, dispatcher: User.GetPassesDispatcher) {
        httpAdapter.loadPage(page, object : PagedHttpCallback<PassRest>() {
            override fun onSuccess(passPage: PagedContainer<PassRest>) {
                // The nextPage marker is carried over unchanged while only the items are converted
                // with PassRestMapper, so paging continues from the server's cursor.
                dispatcher.onResult(PagedContainer(passPage.nextPage, PassRestMapper.toPasses(passPage.items)))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    override fun enterPromoCode(promoCodeEntry: PromoCodeEntry, dispatcher: User.EnterPromoCodeDispatcher) {
        httpAdapter.redeemPromoCode(promoCodeEntry, object : HttpCallback<PromoCodeEntry>() {
            override fun onSuccess(response: PromoCodeEntry) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    // Kind is checked before code, so a NOT_FOUND_ERROR always gives onNotFound
                    // regardless of its code.
                    when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                            dispatcher.onNotFound()
                        }

                        else -> {
                            // Each known code selects one callback; for example code 67240195
                            // calls onInvalidInThisContext, and any code outside the six listed
                            // falls to onUnknownError with the error's message and throwable.
                            when (errorResponse.code) {
                                262657 -> dispatcher.onPromoCodeRejected()
                                67240193 -> dispatcher.onPromoCodeDoesNotExist()
                                67240194 ->
                                    dispatcher.onPromoCodeUsedMoreThanOnce()

                                67240195 ->
                                    dispatcher.onInvalidInThisContext()

                                67240196 ->
                                    dispatcher.onInvalidInCurrentCommunity()

                                67240197 -> dispatcher.onPromoCodeAlreadyUsed()
                                else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The dispatcher type is the generic DispatcherWithAuthedApiCall, so success yields Unit and
     * the response body is ignored.
     */
    override fun updatePushNotificationToken(
        pushToken: PushToken,
        dispatcher: DispatcherWithAuthedApiCall<Unit>
    ) {
        httpAdapter.registerPushToken(pushToken, object: HttpCallback<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                dispatcher.onResult(kotlin.Unit)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    // No kind or code is mapped here: every failure not taken by dispatchError
                    // becomes onUnknownError, including not-found errors.
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }
        })
    }

    override fun getNotificationSettings(dispatcher: User.GetNotificationSettingsDispatcher) {
        // The adapter's result is handed to the dispatcher as-is, typed as
        // NotificationSettingsImpl.
        httpAdapter.deleteAccount(object : HttpCallback<NotificationSettingsImpl>() {
            override fun onSuccess(response: NotificationSettingsImpl) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                    if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                        dispatcher.onNotFound()
                    } else {
                        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    override fun updateNotificationSettings(
        notificationSettings: NotificationSettings,
        dispatcher: User.UpdateNotificationSettingsDispatcher
    ) {
        // The caller must pass a NotificationSettingsImpl; another NotificationSettings
        // implementation makes the cast throw ClassCastException before any request, and the
        // dispatcher is not called.
        httpAdapter.updateNotificationSettings(notificationSettings as NotificationSettingsImpl,
            object : HttpCallback<NotificationSettingsImpl>() {
                override fun onSuccess(response: NotificationSettingsImpl) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
                        if (errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                            dispatcher.onNotFound()
                        } else {
                            dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                        }
                    }
                }
            })
    }

    /**
     * From here on each UserPayments method forwards its arguments unchanged to paymentService and
     * returns whatever that call returns; no error mapping or conversion happens in this class.
     */
    override fun createPaymentProfile(
        name: String,
        tags: Set<String>,
        dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) = paymentService.createPaymentProfile(name, tags, dispatcher)
    override fun getPaymentProfiles(dispatcher: UserPayments.GetPaymentProfilesDispatcher) =
        paymentService.getPaymentProfiles(dispatcher)
    override fun getPaymentProfile(dispatcher: UserPayments.GetPaymentProfileDispatcher) =
        paymentService.getPaymentProfile(dispatcher)
    override fun createPaymentProfile(dispatcher: UserPayments.CreatePaymentProfileDispatcher) =
        paymentService.createPaymentProfile(dispatcher)
    override fun getActivePaymentProfile(dispatcher: UserPayments.ActivePaymentProfileDispatcher) =
        paymentService.getActivePaymentProfile(dispatcher)

    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: UserPayments.ActivePaymentProfileDispatcher
    ) = paymentService.setActivePaymentProfile(paymentProfileId, dispatcher)

    /**
     * Argument order is preserved exactly as received when forwarding, so the profile id always
     * comes first.
     */
    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: UserPayments.CreatePaymentMethodDispatcher
    ) = paymentService.createPaymentMethod(paymentProfileId, paymentMethodDraft, dispatcher)

    override fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: UserPayments.OrderPaymentMethodDispatcher
    ) = paymentService.orderPaymentMethod(
        paymentProfileId,
        paymentMethodsOrdering,
        dispatcher
    )

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: UserPayments.DeletePaymentMethodDispatcher
    ) = paymentService.deletePaymentMethod(
        paymentProfileId,
        paymentMethodId,
        deletePaymentMethodDispatcher
    )
}
