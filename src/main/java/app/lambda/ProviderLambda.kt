/*
 * A function object that holds only a case index and, on each `invoke`, returns one fixed value or
 * the result of one factory call. No argument is captured. Most cases forward to a static or
 * companion method. Case 4 builds a window layout backend whose class is chosen by the extensions
 * API level, and it returns `null` whenever that setup fails. Every index not listed, including
 * negative ones, returns `PaymentProviderType.c()`.
 */
package app.lambda

import androidx.compose.material3.d2_2
import androidx.compose.material3.d4_2
import androidx.compose.material3.k_2
import androidx.compose.runtime.s_2

import com.braze.configuration.BrazeConfigurationProvider
import com.braze.configuration.CachedConfigurationProvider
import com.braze.push.BrazeNotificationActionUtils
import com.braze.push.BrazeNotificationStyleFactory
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.braze.push.NotificationTrampolineActivity
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.braze.ui.inappmessage.utils.InAppMessageViewUtils
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType

import java.util.ArrayList

import layoutbackend.LayoutBackendApi0
import layoutbackend.LayoutBackendApi2
import layoutbackend.LayoutBackendApi6
import layoutbackend.LayoutBackendApi9
import windowsupport.ClassLoaderAdapter
import windowsupport.ExtensionsVersion

/**
 * Because `caseIndex` is the only state, every instance with the same index runs the same branch.
 */
class ProviderLambda(@JvmField val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> com.braze.communication.e_2.b()
            1 -> {
                k_2.a
                d2_2.a
            }
            2 -> {
                d4_2.a
                // This case always yields `false`.
                false
            }
            // The value is whatever `s_2.b` returns for this message, which marks this provider as
            // one not meant to be called.
            3 -> s_2.b("Unexpected call to default provider")
            4 -> {
                // Any `Throwable` from class loading or the extensions lookup makes this case
                // return `null`, so callers must accept a missing backend.
                try {
                    // `getClassLoader` returns `null` for bootstrap classes; in that case no
                    // provider is built and the case yields `null`.
                    val activityClassLoader = androidx.window.layout.f_2::class.java.classLoader

                    val extensionsProvider = activityClassLoader?.let {
                        androidx.window.layout.e_2(
                            it,
                            ClassLoaderAdapter(it))
                    }

                    // A `null` result from `a()` means no extensions component is available, and
                    // the case yields `null`.
                    val extensionsComponent = extensionsProvider?.a()

                    if (extensionsComponent == null) {
                        null
                    }
                    else {
                        // `activityClassLoader` is non-null here, since a component can only have
                        // been obtained through a provider built from it.
                        val adapter = ClassLoaderAdapter(activityClassLoader!!)
                        val vendorApiLevel = ExtensionsVersion.apiLevel()
                        // The checks run from highest to lowest, so level 9 picks
                        // `LayoutBackendApi9`, level 7 picks `LayoutBackendApi6`, level 1 picks
                        // `a_2`, and level 0 or below picks `LayoutBackendApi0`.
                        return if (vendorApiLevel >= 9) {
                            LayoutBackendApi9(extensionsComponent, adapter)
                        } else if (vendorApiLevel >= 6) {
                            LayoutBackendApi6(extensionsComponent, adapter)
                        } else if (vendorApiLevel >= 2) {
                            LayoutBackendApi2(extensionsComponent, adapter)
                        } else if (vendorApiLevel == 1) {
                            androidx.window.layout.adapter.extensions.a_2(extensionsComponent, adapter)
                        } else {
                            LayoutBackendApi0()
                        }
                    }
                } catch (t: Throwable) {
                    return null
                }
            }
            // Returns the same string constant on every call.
            5 -> "inter_city_map_popup"
            6 -> com.braze.communication.dust.g_2.e()
            7 -> BrazeConfigurationProvider.u()
            8 -> CachedConfigurationProvider.e()
            9 -> com.braze.triggers.managers.f_2.c()
            10 -> com.braze.triggers.managers.g_2.b()
            // A new empty list is created on each call, so callers never share one list.
            11 -> ArrayList<Any?>()
            12 -> BrazeNotificationActionUtils.d()
            13 -> BrazeNotificationStyleFactory.Companion.h()
            14 -> BrazeNotificationStyleFactory.Companion.c()
            15 -> BrazeNotificationUtils.O()
            16 -> BrazeNotificationUtils.o()
            17 -> BrazePushReceiver.Companion.t()
            18 -> NotificationTrampolineActivity.c()
            19 -> com.braze.ui.`BrazeWebViewActivity$createWebViewClient$1`.b()
            20 -> ContentCardsFragment.A1()
            21 -> BrazeInAppMessageManager.k()
            22 -> BrazeInAppMessageManager.r()
            23 -> DefaultInAppMessageViewWrapper.d()
            24 -> DefaultInAppMessageViewLifecycleListener.a()
            25 -> DefaultInAppMessageViewLifecycleListener.k()
            26 -> BackgroundInAppMessagePreparer.k()
            27 -> BackgroundInAppMessagePreparer.b()
            28 -> InAppMessageViewUtils.b()
            else -> PaymentProviderType.c()
        }
    }
}
