/*
 * Fills outgoing request headers with client values, user values and, when asked, metro revision
 * values, never replacing a header the caller already set. addHeaders adds the fixed client
 * headers first, then the user headers, then the revision headers only when
 * appendMetroRevisionHeaders is true; the repositories are fetched from their Providers at call
 * time.
 */
package com.cytadex.app.request

import com.cytadex.core.network.AppHeadersProvider as CytadexAppHeadersProvider
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.gtfs.userpreferences.local.TransformingFlow
import com.cytadex.data.user.UserRepository
import app.core.AppConfig as AppProperties
import app.user.User
import io.ktor.http.HeadersBuilder
import io.ktor.util.appendIfNameAbsent
import javax.inject.Provider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest

class AppHeadersProvider(
    private val appProperties: AppProperties,
    private val userRepository: Provider<UserRepository>,
    private val metroRevisionInfoRepository: Provider<MetroRevisionInfoRepository>
) : CytadexAppHeadersProvider {

    override suspend fun addHeaders(headers: HeadersBuilder, appendMetroRevisionHeaders: Boolean) {
        // Client properties
        headers.appendIfNameAbsent("CLIENT_VERSION", "5.182.0.1753")
        headers.appendIfNameAbsent("PHONE_TYPE", appProperties.osType.toString())
        headers.appendIfNameAbsent("App-Id", 127.toString())
        headers.appendIfNameAbsent("API_KEY", "YOUR_API_KEY")

        // User headers
        appendUserHeadersIfMissing(headers)

        if (appendMetroRevisionHeaders) {
            appendMetroRevisionHeadersIfMissing(headers)
        }
    }

    /**
     * Skipped entirely when USER_KEY is present; if the user flow yields no user, neither USER_KEY
     * nor the metro id header is added.
     */
    private suspend fun appendUserHeadersIfMissing(headers: HeadersBuilder) {
        if (headers.contains("USER_KEY")) {
            return
        }

        val user = userRepository.get().user.firstOrNull() ?: return
        headers["USER_KEY"] = user.userId

        // Because user headers run first, this metro id takes precedence over the one from
        // revision info, which appendIfNameAbsent then skips.
        headers.appendIfNameAbsent("Metro-Revision-Metro-Id", user.metroId)
    }

    private suspend fun appendMetroRevisionHeadersIfMissing(headers: HeadersBuilder) {
        if (headers.contains("Metro-Revision-Number")) {
            return
        }

        // Uses the revision info for the current user's metro from the first value the switched
        // flow emits; a null value or an empty flow adds nothing.
        val metroRevisionInfo = TransformingFlow(userRepository.get().user, 1)
            .flatMapLatest { user ->
                metroRevisionInfoRepository.get().observeMetroRevisionInfo((user as User).metroId)
            }.firstOrNull() ?: return

        headers.appendIfNameAbsent("Metro-Revision-Metro-Id", metroRevisionInfo.metroId)
        headers.appendIfNameAbsent("Metro-Revision-Number", metroRevisionInfo.metroRevision)
    }
}
