/*
 * Tells whether the user counts as subscribed, lets receivers listen for subscription updates by
 * local broadcast, and builds the intent and promo fragment for the subscription screens.
 * Subscribed SKUs are read from private shared preferences on every access, and the ad-free
 * setting alone also counts as a subscription. The companion hands out instances through
 * ContextSingletonHolder, with create building one from a Context. Screen classes are named by
 * string and resolved at run time, so both builders return null when resolution fails.
 */
package subscription

import settings.AdsSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.util.ContextSingletonHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastManagers
import com.cytadex.app.ads.promo.CytadexPlusBannerContentCardType
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import converters2.AppConfigKeys
import config.AppConfiguration
import logging.Logger
import preferences.PackageSectionTypes

class SubscriptionManager(context: Context) {

    /**
     * Keeping the application context means the instance holds no activity alive.
     */
    val appContext: Context = context.applicationContext

    val subscribedSkusPref = PackageSectionTypes.StringSetPreference("subscribed_skus", emptySet())

    val subscribedSkus: Set<String>
        get() = subscribedSkusPref.get(appContext.getSharedPreferences("subscriptions_manager", Context.MODE_PRIVATE))

    /**
     * The ad-free flag is checked first, so preferences are not read when it is true; an empty SKU
     * set means no store subscription.
     */
    fun hasSubscription() = AdsSettings.isAdFree.value || subscribedSkus.isNotEmpty()

    fun registerReceiver(receiver: BroadcastReceiver) {
        // Local broadcasts reach only receivers in this app's process.
        val intentFilter = IntentFilter("com.cytadex.subscriptions.action.updated")
        LocalBroadcastManagers.getInstance(appContext).registerReceiver(receiver, intentFilter)
    }

    companion object factory : ContextSingletonHolder<SubscriptionManager, Context>() {
        override fun create(arg: Context) = SubscriptionManager(arg)

        /**
         * Returns null when no activity resolves for that class name, so callers can hide the
         * entry point; purchase is always false and configurationTag always null.
         */
        fun createIntent(context: Context, source: String?, packageType: SubscriptionPackageType?): Intent? =
            Intent().setClassName(context, "com.cytadex.app.plus.CytadexPlusActivity").putExtra("source", source).putExtra("packageType", packageType as Parcelable?).putExtra("configurationTag", null as String?).putExtra("purchase", false).takeIf { it.resolveActivity(context.packageManager) != null }

        fun createPromoFragment(
            context: Context,
            fragmentFactory: FragmentFactory,
            cardType: CytadexPlusBannerContentCardType,
            checkAdsSettings: Boolean,
            configuration: AppConfiguration?,
        ): Fragment? {
            try {
                // The promo is hidden only when checkAdsSettings is true and the flag is
                // explicitly true; a null configuration or missing flag leaves it shown.
                if (checkAdsSettings && configuration?.getBoolean(AppConfigKeys.HIDE_SUBSCRIPTION_PROMO) == true) {
                    return null
                }
                context.classLoader
                return fragmentFactory.instantiate(context.classLoader, "com.cytadex.app.subscription.CytadexSubscriptionsPromoCellFragment").also {
                    it.arguments = Bundle(1).apply {
                        putParcelable("cardType", cardType)
                    }
                }
            } catch (thr: Throwable) {
                // Any failure, such as the class not being found, is logged and turned into a null
                // result.
                Logger.error("SubscriptionManager", "Failed to instantiate CytadexSubscriptionsPromoCellFragment", thr)
            }
            return null
        }

        /**
         * Lets callers write SubscriptionManager[context] instead of calling getInstance.
         */
        operator fun get(arg: Context): SubscriptionManager = getInstance(arg)
    }
}
