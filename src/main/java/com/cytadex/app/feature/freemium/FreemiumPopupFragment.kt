/*
 * Shows a dialog that either offers a free try of a locked feature or asks the user to upgrade
 * once no tries are left. The package type comes from the fragment arguments, and a view model
 * supplies a config flow. Each config value is passed to FreemiumLimits.getRemainingTries, and the
 * result picks a PackageResources entry from one of two companion maps. That entry fills the image
 * or animation, the texts and the button, and supplies the analytics type strings. A button tap
 * posts the "freemium_button_clicked" fragment result and closes the dialog, while a failed config
 * or an unmapped package type closes it at once.
 */
package com.cytadex.app.feature.freemium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType.COMPARE_ON_MAP
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType.TRAFFIC_ON_MAP
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType.TRIP_NOTIFICATIONS
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType.TRIP_ON_MAP
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType.VEHICLE_ON_MAP
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment as logAnalyticsEvent
import com.passportparking.mobile.transit.jta.R
import app.analytics3.AnalyticsEvent
import app.marketing.MarketingEvent
import tracking.MarketingEventLogger

/**
 * Dialog whose content is rebuilt from the chosen PackageResources each time the config flow
 * emits.
 */
class FreemiumPopupFragment : DialogFragment() {

    /**
     * Read lazily from the "packageType" argument. requireNotNull throws IllegalArgumentException
     * when the argument is absent or not a SubscriptionPackageType, so callers must set it before
     * the dialog is shown. No locking is used, so it is meant to be read on one thread only.
     */
    private val packageType by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.getSerializable("packageType") as? SubscriptionPackageType)
    }
    /**
     * Scoped to this fragment by viewModels, so it outlives configuration changes together with
     * the fragment.
     */
    private val viewModel by viewModels<FreemiumViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.freemium_popup_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to viewLifecycleOwner, so it ends with the view. Every delivered
        // value repeats the whole setup below, including the OPEN_POPUP and marketing logs.
        viewModel.configFlow.collectWhenStarted(viewLifecycleOwner) { configResult ->
            val config = configResult.getOrNull() ?: run {
                dismissAllowingStateLoss()
                return@collectWhenStarted
            }

            // Popups offering a free try while tries remain, otherwise the upgrade popups
            val popupType = when {
                FreemiumLimits.getRemainingTries(requireContext(), config, packageType) > 0 -> premiumPopups[packageType]
                else -> freeTrialPopups[packageType]
            } ?: run {
                dismissAllowingStateLoss()
                return@collectWhenStarted
            }

            // The TYPE attribute is the entry's impressionAnalytic, which is identical in both
            // maps, so this event alone does not tell which popup set was shown.
            logAnalyticsEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_POPUP).apply {
                setAttribute(AnalyticsAttributeKey.TYPE, popupType.impressionAnalytic)
            }.build())
            // Marketing event for a locked feature view, carrying the "freemium" string and the
            // package's key as attributes.
            val marketingEvent = MarketingEvent.Builder("locked_feature_view").apply {
                putAttribute("freemium", "type")
                putAttribute(packageType.key, "feature")
            }.build()
            MarketingEventLogger.log(requireContext(), this@FreemiumPopupFragment, marketingEvent)

            // The animation wins over the still image. For VEHICLE_ON_MAP both are set and only
            // the Lottie animation plays. For TRIP_ON_MAP the animation is 0, so the drawable
            // shows. If both were 0, the view would be hidden.
            view.findViewById<LottieAnimationView>(R.id.dialog_image).apply {
                when {
                    popupType.animation != 0 -> {
                        setAnimation(popupType.animation)
                        playAnimation()
                        visibility = android.view.View.VISIBLE
                    }

                    popupType.image != 0 -> {
                        // Stops any animation left over from an earlier emission before the static
                        // image is shown.
                        cancelAnimation()
                        setImageResource(popupType.image)
                        visibility = android.view.View.VISIBLE
                    }

                    else -> {
                        cancelAnimation()
                        visibility = android.view.View.GONE
                    }
                }
            }


            view.findViewById<TextView>(R.id.dialog_title).text = getString(popupType.title)

            view.findViewById<TextView>(R.id.subtitle).text = getString(popupType.subtitle)

            // Only premiumPopups entries have a plural message. freeTrialPopups leave it null, so
            // the message view is hidden there.
            view.findViewById<TextView>(com.appsflyer.R.id.message).apply {
                popupType.message?.let {
                    val remainingTries = FreemiumLimits.getRemainingTries(requireContext(), config, packageType)
                    // The try count serves as both the plural quantity and the format argument.
                    // With 2 tries left, getQuantityString(freemium_dialog_message, 2, 2) picks
                    // the plural form for 2 and inserts the number 2.
                    text = context.resources.getQuantityString(
                        it,
                        remainingTries,
                        remainingTries
                    )
                    visibility = android.view.View.VISIBLE
                } ?: run {
                    visibility = android.view.View.GONE
                }
            }

            // The button label comes from the entry: "try free" in premiumPopups and the upgrade
            // call to action in freeTrialPopups.
            view.findViewById<Button>(R.id.button).apply {
                text = getString(popupType.button)
                setOnClickListener {
                    logAnalyticsEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .putAttribute(AnalyticsAttributeKey.TYPE, popupType.buttonClickAnalytic)
                        .build())
                    // The result carries an empty Bundle, so only its key signals the tap. It is
                    // set on the parent fragment manager, where the caller's listener receives it.
                    setFragmentResult("freemium_button_clicked", Bundle(0))
                    // CLOSE_POPUP is logged only on this button path. No other way of closing the
                    // dialog logs it in this class.
                    logAnalyticsEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_POPUP)
                        .putAttribute(AnalyticsAttributeKey.TYPE, popupType.impressionAnalytic)
                        .build())
                    dismiss()
                }
            }
        }
    }

    /**
     * Resource IDs and analytics strings for one popup. A value of 0 in image or animation means
     * none, and a null message hides the message view. Fields are positional in this order, so
     * entries that skip message must name the fields after it.
     */
    data class PackageResources(
        @DrawableRes val image: Int,
        @RawRes val animation: Int,
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @PluralsRes val message: Int? = null,
        @StringRes val button: Int,
        val impressionAnalytic: String,
        val buttonClickAnalytic: String,
    )

    companion object {

        /**
         * Popups shown while tries remain. Each offers a free try with a plural count of the tries
         * left, and most have both a drawable and an animation, of which only the animation is
         * used.
         */
        private val premiumPopups = mapOf(
            TRIP_ON_MAP to PackageResources(
                R.drawable.img_trip_on_map_popup,
                0,
                R.string.route_view_popup_title,
                R.string.route_view_popup_message,
                R.plurals.freemium_dialog_message,
                R.string.action_try_free,
                "trip_on_map_free_try_popup",
                "discover_trip_on_map_clicked"
            ),
            VEHICLE_ON_MAP to PackageResources(
                R.drawable.img_live_location_popup,
                R.raw.lottie_vehicle_on_map_popup,
                R.string.subscription_live_location_follow_line_on_map_title,
                R.string.subscription_live_location_follow_line_on_map,
                R.plurals.freemium_dialog_message,
                R.string.action_try_free,
                "live_location_free_try_popup",
                "discover_live_location_clicked"
            ),
            COMPARE_ON_MAP to PackageResources(
                R.drawable.img_compare_on_map_popup,
                R.raw.lottie_compare_on_map_popup,
                R.string.subscription_compare_on_map_popup_title,
                R.string.subscription_compare_on_map_popup_message,
                R.plurals.freemium_dialog_message,
                R.string.action_try_free,
                "compare_on_map_free_try_popup",
                "discover_compare_on_map_clicked"
            ),
            TRIP_NOTIFICATIONS to PackageResources(
                0,
                R.raw.lottie_trip_notification_popup,
                R.string.subscription_offering_arrival_updates_title,
                R.string.subscription_offering_arrival_updates_subtitle,
                R.plurals.freemium_dialog_message,
                R.string.action_try_free,
                "trip_notifications_free_try_popup",
                "discover_trip_notifications_clicked"
            ),
            TRAFFIC_ON_MAP to PackageResources(
                0,
                R.raw.lottie_traffic_on_map_popup,
                R.string.subscription_traffic_on_map_popup_title,
                R.string.subscription_traffic_on_map_popup_message,
                R.plurals.freemium_dialog_message,
                R.string.action_try_free,
                "traffic_on_map_free_try_popup",
                "discover_traffic_on_map_clicked"
            )
        )

        /**
         * Popups shown once no tries remain. Every type shares the same title, message and upgrade
         * button and has no count message. Each entry reuses the analytics strings of the matching
         * premiumPopups entry.
         */
        private val freeTrialPopups = mapOf(
            TRIP_ON_MAP to PackageResources(
                R.drawable.img_trip_on_map_popup,
                0,
                R.string.free_trial_no_uses_popup_title,
                R.string.free_trial_no_uses_popup_message,
                button = R.string.free_trial_upgrade_cta,
                impressionAnalytic = "trip_on_map_free_try_popup",
                buttonClickAnalytic = "discover_trip_on_map_clicked"
            ),
            VEHICLE_ON_MAP to PackageResources(
                R.drawable.img_live_location_popup,
                R.raw.lottie_vehicle_on_map_popup,
                R.string.free_trial_no_uses_popup_title,
                R.string.free_trial_no_uses_popup_message,
                button = R.string.free_trial_upgrade_cta,
                impressionAnalytic = "live_location_free_try_popup",
                buttonClickAnalytic = "discover_live_location_clicked"
            ),
            COMPARE_ON_MAP to PackageResources(
                R.drawable.img_compare_on_map_popup,
                R.raw.lottie_compare_on_map_popup,
                R.string.free_trial_no_uses_popup_title,
                R.string.free_trial_no_uses_popup_message,
                button = R.string.free_trial_upgrade_cta,
                impressionAnalytic = "compare_on_map_free_try_popup",
                buttonClickAnalytic = "discover_compare_on_map_clicked"
            ),
            TRIP_NOTIFICATIONS to PackageResources(
                0,
                R.raw.lottie_trip_notification_popup,
                R.string.free_trial_no_uses_popup_title,
                R.string.free_trial_no_uses_popup_message,
                button = R.string.free_trial_upgrade_cta,
                impressionAnalytic = "trip_notifications_free_try_popup",
                buttonClickAnalytic = "discover_trip_notifications_clicked"
            ),
            TRAFFIC_ON_MAP to PackageResources(
                0,
                R.raw.lottie_traffic_on_map_popup,
                R.string.free_trial_no_uses_popup_title,
                R.string.free_trial_no_uses_popup_message,
                button = R.string.free_trial_upgrade_cta,
                impressionAnalytic = "traffic_on_map_free_try_popup",
                buttonClickAnalytic = "discover_traffic_on_map_clicked"
            )
        )
    }
}
