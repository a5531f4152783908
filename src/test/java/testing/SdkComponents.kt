package testing

import android.content.Context
import com.zalririx.sdk.internal.dagger.SdkComponent
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import org.robolectric.RuntimeEnvironment

/**
 * The SDK's component for the test application, talking to the server at url, given plain
 * preferences (Robolectric has no Android key store).
 */
fun createTestSdkComponent(url: String): SdkComponent {
    val app = RuntimeEnvironment.getApplication()
    val preferences = app.getSharedPreferences("zalririx-test", Context.MODE_PRIVATE)
    return SdkComponentProvider.createComponent(
        app, ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), url), SharedPreferencesProvider { preferences }
    )
}
