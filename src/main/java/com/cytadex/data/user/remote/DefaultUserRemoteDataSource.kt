/*
 * Builds and sends user-account requests to the backend. changeMetro posts a short metro id.
 * createAppUser fills an MVCreateUserRequest from the device configuration, screen density, the
 * secure Android ID and the caller's arguments, sends it to the secured server and unwraps the
 * created user. The two methods share no state beyond the injected context and HTTP client, so
 * they can be called in any order.
 */
package com.cytadex.data.user.remote

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import text.StringFormatter
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendAndReadResponse
import com.cytadex.core.network.sendRequest
import com.telmezo.cytadex.protocol.commonauth.MVCreateUser
import com.telmezo.cytadex.protocol.users.MVChangeUserMetroAreaRequest
import com.telmezo.cytadex.protocol.users.MVClientResolution
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
import com.telmezo.cytadex.protocol.users.MVCreateUserResponse
import com.telmezo.cytadex.protocol.users.MVDownloadProviderKey
import com.telmezo.cytadex.protocol.users.MVLocale
import com.telmezo.cytadex.protocol.users.MVPhoneOsTypes
import com.telmezo.cytadex.protocol.users.MVUserType
import app.bridge.ProtocolConverters
import strings.StringUtils as StringBuilderHelpers
import io.ktor.client.HttpClient

class DefaultUserRemoteDataSource(
    private val context: Context,
    private val client: HttpClient,
) : UserRemoteDataSource {

    /**
     * The id string is parsed with toShort, so a non-numeric or out-of-range value such as "40000"
     * throws NumberFormatException before any request is sent.
     */
    override suspend fun changeMetro(serverId: String) {
        val request = MVChangeUserMetroAreaRequest(serverId.toShort())
        client.sendRequest(Backend.APP_SERVER, "V4/UserDetails/ChangeUserMetro", request)
    }

    override suspend fun createAppUser(
        externalApiKey: String,
        userType: Int,
        clientInstallationKey: String,
        serverId: String?,
        location: LatLonE6?,
        brazeAliasUniqueId: String,
    ): MVCreateUser? {
        val request = MVCreateUserRequest()

        with(context.resources.configuration) {
            val sdkInt = Build.VERSION.SDK_INT
            // Only the first entry of the configuration's locale list is reported.
            val locale = locales[0]
            request.setLocale(
                MVLocale().apply {
                    language = locale.language
                    country = locale.country
                    variant = locale.variant
                },
            )
            request.setDeviceName(StringFormatter.concat(Build.MANUFACTURER, " ", Build.PRODUCT))
            // Release and API level are joined with an underscore, e.g. release "14" and SDK 34
            // give "14_34".
            request.setOsVersion(Build.VERSION.RELEASE + "_" + sdkInt)
        }

        request.setPhoneOsType(MVPhoneOsTypes.Android)

        // Density is read from the system resources rather than the app context. Each range maps
        // to one resolution bucket, e.g. 420 dpi falls in 400..559 and becomes Android_480, and
        // anything from 560 up becomes Android_640.
        val density = Resources.getSystem().displayMetrics.densityDpi
        request.setScreenResolution(
            if (density in 0..199) {
                MVClientResolution.Android_160
            } else if (density in 200..279) {
                MVClientResolution.Android_240
            } else if (density in 280..399) {
                MVClientResolution.Android_320
            } else if (density in 400..559) {
                MVClientResolution.Android_480
            } else {
                MVClientResolution.Android_640
            },
        )

        request.setDownloadProviderKey(MVDownloadProviderKey("", "", ""))
        request.setAppsflyerId("")
        request.setAdvertisingId("")
        request.setLimitAdTrackingEnabled(true)

        request.setRequestTime(System.currentTimeMillis())

        request.setUniqueId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))

        request.setExternalApiKey(externalApiKey)

        request.setUserType(MVUserType.findByValue(userType))

        request.setClientInstallationKey(clientInstallationKey)

        request.setStoreApplicationId(context.packageName)

        if (location != null) {
            request.setUserLocation(ProtocolConverters.toMVLatLon(location))
        }

        // Unlike changeMetro, parsing and the range check are separate steps: parseInt rejects
        // non-numbers, then an int like 40000 outside Short's range throws
        // IllegalArgumentException.
        if (serverId != null) {
            val metro = Integer.parseInt(serverId)
            if (metro <= Short.MAX_VALUE && metro >= Short.MIN_VALUE) {
                request.setSelectedMetroAreaId(metro.toShort())
            } else {
                throw IllegalArgumentException(
                    StringBuilderHelpers.concatInt(
                        metro,
                        "The given server id is not short: ",
                    ).toString(),
                )
            }
        }

        request.setBrazeAliasUniqueId(brazeAliasUniqueId)

        val user = client.sendAndReadResponse<MVCreateUserResponse>(
            Backend.APP_SECURED_SERVER,
            "UserAuth/CreateUser",
            request,
        )

        // A response without a user yields null rather than an exception.
        return if (user.isSetUser()) {
            user.user
        } else {
            null
        }
    }
}
