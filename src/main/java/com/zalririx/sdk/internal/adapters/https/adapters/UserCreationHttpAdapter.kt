/*
 * Carries out sign-up requests: asking for an SMS one-time password, sending a PUT to an
 * access-token path with a caller-supplied Authorization header, and posting user drafts to the
 * general, SwissPass and RmvSmart creation endpoints. Each method builds one Retrofit call from
 * the shared UserCreationApi proxy and enqueues it with the caller's callback, so results arrive
 * asynchronously.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class UserCreationHttpAdapter(unauthorized: Retrofit) :
    UserCreationAdapter {

    /**
     * No Authorization header is set by this adapter except the one passed explicitly to
     * expireAccessToken.
     */
    private val api = unauthorized.create(
        UserCreationApi::class.java
    )

    override fun createUserWithCredentials(
        phoneNumber: String, deviceId: String,
        callback: HttpCallback<OTPResponse>
    ) {
        // The phone number goes into the path, and the body is hand-built JSON holding only the
        // device id, so deviceId abc gives {"deviceId":"abc"}.
        api.requestOtp(
            phoneNumber,
            "{\"deviceId\":\"$deviceId\"}".toRequestBody("application/json; charset=utf-8".toMediaType())
        )
            .enqueue(
                callback
            )
    }

    override fun createUserWithCode(
        authorizationTemplate: String,
        userIdentifier: String,
        deviceId: String,
        callback: HttpCallback<AuthResponse>
    ) {
        // The caller supplies the full Authorization header value and the device id picks the
        // token in the path. The body is fixed to {"expireAt": 0}, and the reply is parsed as
        // AuthResponse.
        api.expireAccessToken(
            authorizationTemplate,
            userIdentifier,
            deviceId,
            "{\"expireAt\": 0}".toRequestBody("application/json; charset=utf-8".toMediaType())
        ).enqueue(
            callback
        )
    }

    override fun createUser(userDetailsDraft: UserDetailsImpl.Draft, callback: HttpCallback<UserDetailsImpl>) {
        // Each creation method posts its draft unchanged and expects the created details object of
        // the matching type back.
        api.createUser(userDetailsDraft).enqueue(callback)
    }

    override fun createSwissPassUser(
        swissPassUserCreationDraft: SwissPassUserCreationDetails.Draft,
        callback: HttpCallback<SwissPassUserCreationDetails>
    ) {
        api.createSwissPassUser(swissPassUserCreationDraft).enqueue(callback)
    }

    override fun createRmvSmartUser(
        rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft,
        callback: HttpCallback<RmvSmartUserCreationDetails>
    ) {
        api.createRmvSmartUser(rmvSmartUserCreationDraft).enqueue(callback)
    }

    interface UserCreationApi {

        /**
         * type=sms is fixed in the path string, so Retrofit sends it as a query parameter on every
         * OTP request.
         */
        @POST("v1/auth/{phoneNumber}/otps?type=sms")
        fun requestOtp(
            @Path(
                "phoneNumber"
            ) phoneNumber: String,
            @Body requestBody: RequestBody
        ): Call<OTPResponse>

        @POST("v1/users")
        fun createUser(
            @Body userDetailsDraft: UserDetailsImpl.Draft
        ): Call<UserDetailsImpl>

        @POST("v1/userCreation/swissPass")
        fun createSwissPassUser(
            @Body swissPassUserCreationDraft: SwissPassUserCreationDetails.Draft
        ): Call<SwissPassUserCreationDetails>

        @POST("v1/userCreation/rmvSmart")
        fun createRmvSmartUser(
            @Body rmvSmartUserCreationDraft: RmvSmartUserCreationDetails.Draft
        ): Call<RmvSmartUserCreationDetails>

        @PUT("v1/auth/{userIdentifier}/accessTokens/{deviceId}")
        fun expireAccessToken(
            @Header("Authorization") authorizationTemplate: String,
            @Path("userIdentifier") userIdentifier: String,
            @Path("deviceId") deviceId: String,
            @Body requestBody: RequestBody
        ): Call<AuthResponse>
    }
}
