/*
 * Implements both the user and the payment adapter contracts over one Retrofit instance. Each
 * method returns as soon as its work is handed off, and any result reaches the given callback
 * asynchronously. Payment operations go unchanged to a PaymentProfileHttpAdapter built from the
 * same Retrofit, while user operations each enqueue one UserService call. Among the methods that
 * call UserService, pass listing is the only one that does not pass the callback straight to
 * enqueue. It fetches raw JSON and wraps the callback in a DeserializingCallback with
 * PassRestListSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import com.zalririx.sdk.internal.utils.PassRestListSerializer
import kotlinx.serialization.json.JsonElement
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal class UserHttpAdapter(authorized: Retrofit) : UserAdapter, PaymentAdapter {
    /**
     * Built from the same Retrofit as this adapter. Each payment-related override below forwards
     * its arguments to it unchanged and adds no handling of its own.
     */
    private val paymentAdapter = PaymentProfileHttpAdapter(authorized)
    private val userService = authorized.create(UserService::class.java)

    override fun addPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>,
    ) = paymentAdapter.addPaymentMethod(paymentProfileId, paymentMethodDraft, callback)

    /**
     * Enqueues the GET of the current user. The callback runs asynchronously after the call
     * finishes, not before this method returns.
     */
    override fun fetchUser(callback: HttpCallback<UserDetailsImpl>) {
        userService.getUser().enqueue(callback)
    }

    override fun fetchPaymentSummary(callback: HttpCallback<PaymentProfile>) =
        paymentAdapter.fetchPaymentSummary(callback)

    override fun deleteAccount(callback: HttpCallback<NotificationSettingsImpl>) {
        userService.getNotificationSettingsRemote().enqueue(callback)
    }

    override fun fetchPaymentHistory(callback: HttpCallback<PaymentProfile>) =
        paymentAdapter.fetchPaymentHistory(callback)

    override fun updatePaymentProfileSettings(name: String, tags: Set<String>, callback: HttpCallback<PaymentProfile>) =
        paymentAdapter.updatePaymentProfileSettings(name, tags, callback)

    override fun updatePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>,
    ) = paymentAdapter.updatePaymentMethod(paymentProfileId, paymentMethodId, callback)

    override fun fetchPaymentProfile(callback: HttpCallbackNullable<PaymentProfile>) =
        paymentAdapter.fetchPaymentProfile(callback)

    override fun fetchPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) =
        paymentAdapter.fetchPaymentProfiles(callback)

    override fun reorderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethod>>,
    ) = paymentAdapter.reorderPaymentMethods(paymentProfileId, paymentMethodsOrdering, callback)

    override fun fetchPaymentMethods(
        paymentProfileId: PaymentProfileId,
        callback: HttpCallbackNullable<PaymentProfile>,
    ) = paymentAdapter.fetchPaymentMethods(paymentProfileId, callback)

    /**
     * Sends the whole UserDetailsImpl as the body of a PUT to the v2 user endpoint. The callback
     * receives the response decoded as UserDetailsImpl.
     */
    override fun updateUserDetails(userDetails: UserDetailsImpl, callback: HttpCallback<UserDetailsImpl>) {
        userService.updateUserRemote(userDetails).enqueue(callback)
    }

    /**
     * Page size and cursor come from Page. The response is kept as a JsonElement and passed to a
     * DeserializingCallback that wraps the caller's callback together with PassRestListSerializer.
     */
    override fun loadPage(page: Page, callback: PagedHttpCallback<PassRest>) {
        userService
            .listPassesPage(page.items(), page.after())
            .enqueue(DeserializingCallback(callback as Callback<Any>, PassRestListSerializer))
    }

    override fun updatePass(pass: PassRest, callback: HttpCallback<PassRest>) {
        userService.createPassRemote(pass).enqueue(callback)
    }

    /**
     * POSTs the id as the request body. The callback gets the OriginalCommunityId decoded from the
     * response.
     */
    override fun setOriginalCommunity(originalCommunityId: OriginalCommunityId, callback: HttpCallback<OriginalCommunityId>) {
        userService.updateOriginalCommunityRemote(originalCommunityId).enqueue(callback)
    }

    override fun setUserAttribute(passId: String, callback: HttpCallbackNullable<ResponseBody>) {
        userService.deletePassRemote(passId).enqueue(callback)
    }

    /**
     * Sends the acceptance as a PUT body. saveAcceptedPp below follows the same pattern with its
     * own endpoint and type.
     */
    override fun saveAcceptedGtcs(acceptedGtcs: AcceptedGtcs, callback: HttpCallback<AcceptedGtcs>) {
        userService.updateAcceptedGtcs(acceptedGtcs).enqueue(callback)
    }

    override fun saveAcceptedPp(acceptedPp: AcceptedPp, callback: HttpCallback<AcceptedPp>) {
        userService.updateAcceptedPp(acceptedPp).enqueue(callback)
    }

    override fun updateNotificationSettings(notificationSettings: NotificationSettingsImpl, callback: HttpCallback<NotificationSettingsImpl>) {
        userService.updateNotificationSettingsRemote(notificationSettings).enqueue(callback)
    }

    /**
     * Promo codes are POSTed as a new entry rather than PUT, and the PromoCodeEntry decoded from
     * the response reaches the callback.
     */
    override fun redeemPromoCode(promoCodeEntry: PromoCodeEntry, callback: HttpCallback<PromoCodeEntry>) {
        userService.submitPromoCodeRemote(promoCodeEntry).enqueue(callback)
    }

    /**
     * The push-token PUT is read as a raw ResponseBody, so no model conversion is applied to its
     * result.
     */
    override fun registerPushToken(pushToken: PushToken, callback: HttpCallback<ResponseBody>) {
        userService.registerPushTokenRemote(pushToken).enqueue(callback)
    }

    /**
     * Retrofit turns this interface into the proxy held in userService, and paths are relative to
     * the Retrofit base URL. Every endpoint here sits under v1 except the user details update,
     * which uses v2.
     */
    interface UserService {

        @GET("v1/users/me/notificationSettings")
        fun getNotificationSettingsRemote(): Call<NotificationSettingsImpl>

        /**
         * items and after carry Page's values. Retrofit drops after from the query string when it
         * is null.
         */
        @GET("v1/users/me/passes")
        fun listPassesPage(
            @Query("items") items: Int,
            @Query("after") after: String?,
        ): Call<JsonElement>

        @PUT("v1/users/me/acceptedGtcs")
        fun updateAcceptedGtcs(@Body acceptedGtcs: AcceptedGtcs): Call<AcceptedGtcs>

        @PUT("v1/users/me/acceptedPp")
        fun updateAcceptedPp(@Body acceptedPp: AcceptedPp): Call<AcceptedPp>

        @POST("v1/users/me/promoCodeEntries")
        fun submitPromoCodeRemote(@Body promoCodeEntry: PromoCodeEntry): Call<PromoCodeEntry>

        @PUT("v1/users/me/pushToken")
        fun registerPushTokenRemote(@Body pushToken: PushToken): Call<ResponseBody>

        @POST("v1/users/me/passes")
        fun createPassRemote(@Body pass: PassRest): Call<PassRest>

        @PUT("v1/users/me/notificationSettings")
        fun updateNotificationSettingsRemote(
            @Body notificationSettings: NotificationSettingsImpl
        ): Call<NotificationSettingsImpl>

        @POST("v1/users/me/originalCommunity")
        fun updateOriginalCommunityRemote(
            @Body originalCommunityId: OriginalCommunityId
        ): Call<OriginalCommunityId>

        @PUT("v2/users/me")
        fun updateUserRemote(@Body userDetails: UserDetailsImpl): Call<UserDetailsImpl>

        /**
         * Retrofit URL-encodes the pass id as it inserts it into the path. The response is read as
         * a raw ResponseBody.
         */
        @DELETE("v1/users/me/passes/{passId}")
        fun deletePassRemote(@Path("passId") id: String): Call<ResponseBody>

        /**
         * Reads the current user from the v1 path, while updateUserRemote writes to the v2 path.
         */
        @GET("v1/users/me")
        fun getUser(): Call<UserDetailsImpl>
    }
}
