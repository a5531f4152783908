/*
 * Asks Play Services whether the device location settings satisfy a LocationRequest and returns a
 * NetworkResult. A success wraps the LocationSettingsResponse. A failure wraps a
 * PositionProviderException whose PositionProviderStatus is NO_PERMISSION, RESOLUTION_REQUIRED,
 * SETTINGS_CHANGE_UNAVAILABLE or null. The flow is: create the cached settings client if needed,
 * check permissions, build the settings request, await the task, then map any error.
 */
package com.zalririx.sdk.internal.services.position.checks

import android.content.Context
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.position.PositionProvider.PositionProviderException
import com.zalririx.sdk.internal.utils.awaitTask
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult as ApiResult

internal class LocationSettingsChecker(
    private val locationPermissionChecker: LocationPermissionChecker,
    private val context: Context,
) {
    /**
     * Created lazily on the first checkSettings call and reused after that.
     */
    private var settingsClient: SettingsClient? = null

    suspend fun checkSettings(request: LocationRequest):
            ApiResult<LocationSettingsResponse, PositionProviderException> {

        // This runs before the permission check, so the client is created even when the call then
        // fails for missing permissions.
        ensureSettingsClient()

        // fail early if the required location permissions are missing
        if (!locationPermissionChecker.hasAllLocationPermissions())
            // This failure carries no cause, only a message and the NO_PERMISSION status.
            return ApiResult.Failure(
                PositionProviderException(
                    "Missing location permissions",
                    null,
                    PositionProviderStatus.NO_PERMISSION,
                )
            )

        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .build()

        // Safe calls are needed because settingsClient is a mutable nullable property. The success
        // value is rewrapped so the result carries PositionProviderException as its error type.
        return when (val result = settingsClient?.checkLocationSettings(settingsRequest)?.awaitTask()) {
            is ApiResult.Success<LocationSettingsResponse> -> ApiResult.Success(result.value)
            is ApiResult.Failure -> {
                // ResolvableApiException is a subclass of ApiException, so it is tested first.
                // Otherwise it would be caught by the generic ApiException branch and lose the
                // resolvable cause callers need.
                ApiResult.Failure(
                    when (val resultException = result.error) {
                        is ResolvableApiException -> PositionProviderException(
                            null,
                            resultException,
                            PositionProviderStatus.RESOLUTION_REQUIRED,
                        )
                        is ApiException -> {
                            // A plain ApiException keeps a readable status-code message. Example:
                            // SETTINGS_CHANGE_UNAVAILABLE maps to status
                            // SETTINGS_CHANGE_UNAVAILABLE, and unlisted codes get a null status.
                            PositionProviderException(
                                describeStatusCode(resultException.statusCode),
                                resultException,
                                when (resultException.statusCode) {
                                    // A non-resolvable exception with this code still reports
                                    // RESOLUTION_REQUIRED.
                                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                        PositionProviderStatus.RESOLUTION_REQUIRED
                                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                                        PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE
                                    else -> null
                                }
                            )
                        }
                        else -> {
                            // Errors that are not ApiException have no status code, so they get
                            // the fallback text and a null status.
                            PositionProviderException(
                                describeStatusCode(null),
                                resultException,
                                null,
                            )
                        }
                    }
                )
            }
            // Reached only if the client is still null after ensureSettingsClient.
            null -> ApiResult.Failure(PositionProviderException(
                "settingsClient is null",
                null,
                null,
            ))
        }
    }

    /**
     * Not synchronized, so concurrent first calls may each create a client.
     */
    private fun ensureSettingsClient() {
        if (settingsClient == null) {
            settingsClient = LocationServices.getSettingsClient(context)
        }
    }

    //returns a readable name of the status code, or a fallback text when there is none
    private fun describeStatusCode(statusCode: Int?): String =
        statusCode?.let { CommonStatusCodes.getStatusCodeString(it) } ?: "No status code"
}
