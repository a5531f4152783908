/*
 * Exposes companion create, fetch, update and delete over HTTP through a Retrofit proxy. Each call
 * runs through request, which turns thrown exceptions and unsuccessful responses into
 * ErrorResponseImpl failures. Calls that return companions then require a non-null body and
 * convert it with mapper. Conversion errors are caught too, so callers get an Outcome instead of
 * an exception.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.services.companion.data.CompanionData
import com.zalririx.sdk.internal.utils.toErrorResponse
import errors.failureOf
import okhttp3.ResponseBody
import outcome.Outcome
import outcome.flatten
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class CompanionHttpAdapter(
    authorized: Retrofit,
    private val mapper: CompanionData,
) : CompanionAdapter {

    /**
     * The proxy is built once per adapter, and its relative paths resolve against the base URL of
     * the authorized Retrofit instance.
     */
    private val api = authorized.create(CompanionApi::class.java)

    override suspend fun createCompanion(draft: CompanionDraft): Outcome<ErrorResponseImpl, Companion> =
        request { api.create(mapper.toCreateRest(draft)) }
            .requireBody()
            .toCompanionResult()

    /**
     * Any successful status counts as deleted. The response body is ignored, so an empty body is
     * not an error here, unlike the other calls.
     */
    override suspend fun deleteCompanion(id: String): Outcome<ErrorResponseImpl, Unit> =
        when (val result = request { api.delete(id) }) {
            is Outcome.Success -> Outcome.Success(Unit)
            is Outcome.Failure -> result
        }

    override suspend fun fetchCompanion(id: String): Outcome<ErrorResponseImpl, Companion> =
        request { api.getById(id) }
            .requireBody()
            .toCompanionResult()

    /**
     * Entries of UnknownType are dropped instead of failing the whole list. toSet then merges
     * companions that compare equal. An empty list gives an empty set, while a missing body gives
     * the 204 failure.
     */
    override suspend fun fetchCompanions(): Outcome<ErrorResponseImpl, Set<Companion>> =
        when (val result = request { api.getAll() }.requireBody()) {
            is Outcome.Success -> Outcome.Success(
                result.value
                    .filterNot { it is CompanionRest.UnknownType }
                    .map(mapper::toCompanion)
                    .toSet(),
            )
            is Outcome.Failure -> result
        }

    /**
     * The id goes both into the path and to the mapper that builds the update body.
     */
    override suspend fun updateCompanion(
        id: String,
        draft: CompanionDraft,
    ): Outcome<ErrorResponseImpl, Companion> =
        request { api.update(id, mapper.toUpdateRest(id, draft)) }
            .requireBody()
            .toCompanionResult()

    /**
     * If mapper.toCompanion throws, the exception is wrapped in ErrorResponseImpl instead of
     * escaping the suspend call.
     */
    private fun Outcome<ErrorResponseImpl, CompanionRest>.toCompanionResult(): Outcome<ErrorResponseImpl, Companion> =
        when (this) {
            is Outcome.Success -> catching {
                mapper.toCompanion(value)
            }.withErrorResponse()
            is Outcome.Failure -> this
        }

    // Runs the call; thrown errors and unsuccessful responses both end up as an error response.
    private inline fun <T> request(call: () -> Response<T>): Outcome<ErrorResponseImpl, T?> =
        catching {
            val response = call()
            // Inside catching this is an Outcome nested in another Outcome. For example, a 404
            // gives Success(Failure(error)), and flatten below reduces that to Failure(error).
            val result: Outcome<ErrorResponseImpl, T?> =
                if (response.isSuccessful) {
                    Outcome.Success(response.body())
                } else {
                    Outcome.Failure(response.toErrorResponse())
                }
            result
        }.withErrorResponse()
            .flatten()

    /**
     * Every Throwable is caught, not just exceptions.
     */
    private inline fun <T> catching(block: () -> T): Outcome<Throwable, T> =
        try {
            Outcome.Success(block())
        } catch (e: Throwable) {
            failureOf(e, e)
        }

    /**
     * The throwable is passed whole to ErrorResponseImpl, so no response status is available on
     * this path.
     */
    private inline fun <T> Outcome<Throwable, T>.withErrorResponse(): Outcome<ErrorResponseImpl, T> =
        when (this) {
            is Outcome.Success -> Outcome.Success(value)
            is Outcome.Failure -> Outcome.Failure(ErrorResponseImpl(error))
        }

    // A successful response without a body is reported as a 204 error.
    private inline fun <T : Any> Outcome<ErrorResponseImpl, T?>.requireBody(): Outcome<ErrorResponseImpl, T> =
        when (this) {
            is Outcome.Success -> {
                val body = value
                if (body != null) {
                    Outcome.Success(body)
                } else {
                    Outcome.Failure(ErrorResponseImpl(204, -1, "Empty body"))
                }
            }
            is Outcome.Failure -> this
        }

    /**
     * Retrofit interface for the current user's companion endpoints. delete declares a raw
     * ResponseBody because its content is never parsed.
     */
    interface CompanionApi {
        @POST("v1/users/me/companions")
        suspend fun create(
            @Body draft: CreateCompanionRest,
        ): Response<CompanionRest>

        @GET("v1/users/me/companions")
        suspend fun getAll(): Response<List<CompanionRest>>

        @PUT("v1/users/me/companions/{id}")
        suspend fun update(
            @Path("id") id: String,
            @Body draft: UpdateCompanionRest,
        ): Response<CompanionRest>

        @DELETE("v1/users/me/companions/{id}")
        suspend fun delete(
            @Path("id") id: String,
        ): Response<ResponseBody>

        @GET("v1/users/me/companions/{id}")
        suspend fun getById(
            @Path("id") id: String,
        ): Response<CompanionRest>
    }
}
