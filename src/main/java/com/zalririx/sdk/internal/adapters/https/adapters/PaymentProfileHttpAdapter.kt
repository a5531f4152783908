/*
 * Implements PaymentAdapter by sending Retrofit requests to the authorized user's payment-profile
 * endpoints and enqueuing each call with the caller's callback, so results arrive asynchronously.
 * One PaymentProfileApi proxy, created once from the authorized Retrofit instance, backs every
 * method. Identifier wrappers are unwrapped with value() before they go into URL paths, and the
 * ordering is converted to its Rest form for the request body. Each method's endpoint is noted
 * beside it, because the call it makes decides the endpoint, not its name.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodsOrderingRest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class PaymentProfileHttpAdapter(authorized: Retrofit) : PaymentAdapter {

    private val getActivePaymentProfile = authorized.create(PaymentProfileApi::class.java)

    override fun fetchPaymentProfile(callback: HttpCallbackNullable<PaymentProfile>) {
        // Sends GET v1/users/me/paymentProfiles/active.
        getActivePaymentProfile.getActivePaymentProfile().enqueue(callback)
    }

    override fun fetchPaymentSummary(callback: HttpCallback<PaymentProfile>) {
        // Sends GET v1/users/me/paymentProfile, a singular path that differs from the plural
        // collection used by the other requests.
        getActivePaymentProfile.getPaymentProfile().enqueue(callback)
    }

    override fun fetchPaymentHistory(callback: HttpCallback<PaymentProfile>) {
        // Sends POST v1/users/me/paymentProfiles with an empty map as the body and expects a
        // single PaymentProfile back.
        getActivePaymentProfile.createPaymentProfileFromDraft(emptyMap())
            .enqueue(callback)
    }

    override fun fetchPaymentMethods(
        paymentProfileId: PaymentProfileId,
        callback: HttpCallbackNullable<PaymentProfile>
    ) {
        // Sends PUT to the given profile's active sub-path with no request body, and the response
        // is read as a PaymentProfile.
        getActivePaymentProfile.activatePaymentProfile(
            paymentProfileId.value()
        ).enqueue(callback)
    }

    override fun updatePaymentProfileSettings(
        name: String,
        tags: Set<String>,
        callback: HttpCallback<PaymentProfile>
    ) {
        // Posts the name and tags, wrapped in PaymentProfilesCreationRest, to
        // v2/users/me/paymentProfiles, which is the only v2 path in this interface.
        getActivePaymentProfile.createPaymentProfile(
            PaymentProfilesCreationRest(
                name, tags
            )
        ).enqueue(callback)
    }

    override fun fetchPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) {
        getActivePaymentProfile.getPaymentProfiles()
            .enqueue(callback)
    }

    override fun addPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>
    ) {
        // The draft is sent as the body unchanged, with no conversion to a Rest type, unlike the
        // ordering request.
        getActivePaymentProfile.createPaymentMethod(
            paymentProfileId.value(), paymentMethodDraft
        ).enqueue(callback)
    }

    override fun updatePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>
    ) {
        // Sends DELETE on the payment method's path under the profile. The callback receives the
        // raw ResponseBody because this endpoint declares no typed result.
        getActivePaymentProfile.deletePaymentMethod(
            paymentProfileId.value(), paymentMethodId.value()
        ).enqueue(callback)
    }

    override fun reorderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethod>>
    ) {
        // Each PaymentMethodId in the ordering is unwrapped and wrapped again as
        // PaymentMethodIdRest, keeping list order, so ids [a, b] become a body with two entries in
        // that order. The body is sent by PUT to paymentProcessingConfig, and the reply is read as
        // a list of payment methods.
        getActivePaymentProfile.updatePaymentMethodsOrdering(
            paymentProfileId.value(),
            PaymentMethodsOrderingRest(paymentMethodsOrdering.ordering.map { PaymentMethodIdRest(it.value()) })
        ).enqueue(callback)
    }

    interface PaymentProfileApi {

        @GET("v1/users/me/paymentProfiles")
        fun getPaymentProfiles(): Call<List<PaymentProfile>>

        @POST("v2/users/me/paymentProfiles")
        fun createPaymentProfile(@Body paymentProfilesCreationRest: PaymentProfilesCreationRest): Call<PaymentProfile>

        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/active")
        fun activatePaymentProfile(
            @Path(
                "paymentProfileId"
            ) paymentProfileId: String
        ): Call<PaymentProfile>

        @POST("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods")
        fun createPaymentMethod(
            @Path(
                "paymentProfileId"
            ) paymentProfileId: String,
            @Body paymentMethodDraft: PaymentMethodDraft
        ): Call<PaymentMethod>

        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/paymentProcessingConfig")
        fun updatePaymentMethodsOrdering(
            @Path(
                "paymentProfileId"
            ) paymentProfileId: String, @Body paymentMethodsOrdering: PaymentMethodsOrderingRest
        ): Call<List<PaymentMethod>>

        @DELETE("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods/{paymentMethodId}")
        fun deletePaymentMethod(
            @Path(
                "paymentProfileId"
            ) paymentProfileId: String, @Path("paymentMethodId") paymentMethodId: String
        ): Call<ResponseBody>

        @POST("v1/users/me/paymentProfiles")
        fun createPaymentProfileFromDraft(@Body draft: Map<String, String>): Call<PaymentProfile>

        @GET("v1/users/me/paymentProfiles/active")
        fun getActivePaymentProfile(): Call<PaymentProfile>

        @GET("v1/users/me/paymentProfile")
        fun getPaymentProfile(): Call<PaymentProfile>
    }

}
