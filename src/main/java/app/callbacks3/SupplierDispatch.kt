/*
 * Wraps fifteen zero-argument calls behind one Function0, choosing the branch by kind and casting
 * target to the type that branch needs. A target of the wrong type throws ClassCastException when
 * invoke runs. Every kind outside 0 to 13 falls to the Activity branch. Kind 5 is the only branch
 * with logic of its own: it builds the map of subscription packages from configuration.
 */
package app.callbacks3

import android.app.Activity
import android.webkit.WebView
import app.configuration.ConfigProvider
import app.saferide.SafeRideSetup
import app.subscriptions.SubscriptionPackagesFactory
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.events.BrazeUserChangeEvent
import com.braze.models.FeatureFlag
import com.braze.models.cards.Card
import com.braze.support.BrazeFileUtils
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.views.`InAppMessageHtmlBaseView$messageWebView$6`
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.app.subscription.premium.packages.ads.AdFreePackage
import com.cytadex.app.subscription.premium.packages.compare.CompareOnMapPackage
import com.cytadex.app.subscription.premium.packages.greenride.GreenRidePackage
import com.cytadex.app.subscription.premium.packages.notifications.TripNotificationsPackage
import com.cytadex.app.subscription.premium.packages.preferences.PreferencesPackage
import com.cytadex.app.subscription.premium.packages.safety.SafeRidePackage
import com.cytadex.app.subscription.premium.packages.tom.TripOnMapPackage
import com.cytadex.app.subscription.premium.packages.traffic.TrafficOnMapPackage
import com.cytadex.app.subscription.premium.packages.vom.VehicleOnMapPackage
import java.io.File
import org.json.JSONObject

/**
 * The kind and target are fixed at construction, so every invoke on an instance repeats the same
 * call on the same object.
 */
class SupplierDispatch(val target: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> com.braze.managers.g_2.b(target as BrazeUserChangeEvent)
            1 -> com.braze.managers.o_2.e(target as com.braze.models.k_2)
            2 -> com.braze.managers.t_2.d(target as com.braze.models.n_2)
            3 -> FeatureFlag.a(target as FeatureFlag)
            4 -> kotlin.jvm.internal.c_2.a(target as Array<Any?>)
            5 -> {
                val factory = target as SubscriptionPackagesFactory
                // The configured package types are read on each invoke, so a change in
                // configuration shows up the next time kind 5 runs.
                val packageTypes: Iterable<SubscriptionPackageType> = ConfigProvider.get().packageTypes
                // One package instance per configured package type
                packageTypes.associateWith { type ->
                    val application = factory.application
                    val subscriptionPackage: SubscriptionPackage =
                        when (type) {
                            SubscriptionPackageType.AD_FREE ->
                                AdFreePackage(application, SubscriptionPackageType.AD_FREE)
                            SubscriptionPackageType.SAFE_RIDE -> {
                                val safeRidePackage = SafeRidePackage(application, SubscriptionPackageType.SAFE_RIDE)
                                // Safe-ride setup runs while the map is being built, once for each
                                // SAFE_RIDE entry and on every kind 5 invoke, using the new
                                // package's identifier.
                                SafeRideSetup.initialize(application, safeRidePackage.identifier)
                                safeRidePackage
                            }
                            SubscriptionPackageType.TRIP_ON_MAP ->
                                TripOnMapPackage(application, SubscriptionPackageType.TRIP_ON_MAP)
                            SubscriptionPackageType.VEHICLE_ON_MAP ->
                                VehicleOnMapPackage(application, SubscriptionPackageType.VEHICLE_ON_MAP)
                            SubscriptionPackageType.COMPARE_ON_MAP ->
                                CompareOnMapPackage(application, SubscriptionPackageType.COMPARE_ON_MAP)
                            SubscriptionPackageType.TRIP_NOTIFICATIONS ->
                                TripNotificationsPackage(application, SubscriptionPackageType.TRIP_NOTIFICATIONS)
                            SubscriptionPackageType.GREEN_RIDE ->
                                GreenRidePackage(application, SubscriptionPackageType.GREEN_RIDE)
                            SubscriptionPackageType.TRAFFIC_ON_MAP ->
                                TrafficOnMapPackage(application, SubscriptionPackageType.TRAFFIC_ON_MAP)
                            SubscriptionPackageType.PREFERENCES ->
                                PreferencesPackage(application, SubscriptionPackageType.PREFERENCES)
                        }
                    // Each package is built with the application held by the factory and with its
                    // own type, so a package's type always matches its map key.
                    subscriptionPackage
                }
            }
            6 -> Card.h(target as Card)
            7 -> `InAppMessageHtmlBaseView$messageWebView$6`.a(target as WebView.HitTestResult)
            8 -> com.braze.models.outgoing.event.a_2.b(target as com.braze.models.q_2)
            9 -> com.braze.requests.framework.queue.d_2.a(target as com.braze.requests.m_2)
            10 -> com.braze.storage.n_2.a(target as androidx.datastore.preferences.core.c_2.a_2)
            11 -> BrazeFileUtils.m(target as File)
            12 -> BrazeLogger.a(target as Function0<*>)
            13 -> com.braze.support.n_2.b(target as JSONObject)
            else -> BrazeActivityLifecycleCallbackListener.f(target as Activity)
        }
}
