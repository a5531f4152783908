package start

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import java.net.URL
import java.nio.file.Path
import standin.InMemoryKeyStoreKeyGenerator
import standin.JsonServer

/**
 * The host's part for the journey-tracking SDK (com.zalririx) under the start command: what a device and the SDK's
 * vendor give it. The device's Android key store, where the SDK's encrypted preferences keep their master key, is the
 * in-memory one of stubs/standin (Robolectric has none). The vendor's API and token service is the stand-in
 * standin.JsonServer, answering from the answers folder's zalririx/ files; the SDK's component takes its address
 * before the app builds the SDK (the SDK builds its component once a process, as ZalririxManagerTest gives it), since
 * the token service's address is the OpenID Connect style's default, which the app server's connection info cannot
 * change. The domain, name and client are the example connection info's.
 */
object ZalririxHost {
    private var server: JsonServer? = null

    @JvmStatic
    fun start(application: Application, folder: Path) {
        InMemoryKeyStoreKeyGenerator.install()
        server?.stop()
        val url = JsonServer(folder).also { server = it }.url + "zalririx/"
        ZalririxSdkProvider.reset()
        SdkComponentProvider.clearComponent()
        SdkComponentProvider.createComponent(
            application,
            ZalririxSdkParameters(
                AppDomain.of("riverton.example"), AppName.of("Riverton"), url,
                authorizationStyle = OpenIdConnectAuthorizationStyle(ClientId("riverton-app"), URL(url + "oauth2/")),
            ),
            // Before its onCreate the application is not yet its own application context, which the preferences ask.
            SharedPreferencesAdapter(object : ContextWrapper(application) {
                override fun getApplicationContext(): Context = this
            }),
        )
    }
}
