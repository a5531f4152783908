/*
 * Shows a dashboard section with a medium-rectangle banner and, when a rewarded ad-free campaign
 * is configured, a cell offering to watch a rewarded ad. The cell's title comes from the reward
 * frequency settings. It says either when ads return after an earned reward, or how often the
 * reward can be earned. Tapping the cell loads the ad through AdsManager. Earning the reward
 * stores it in the reward config, shows a toast and sends an analytics event through trackAdEvent.
 */
package app.ads4

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import admodel.RewardOffer
import android.widget.Toast
import app.ads.adfree.AdFreeRewardAd
import app.bridge.ErrorMessageFactory
import logging.Logger2
import app.analytics3.AnalyticsEvent
import app.analytics3.sendEvents
import app.analytics3.AnalyticsKeyMapper
import app.util.TextUtilities
import com.google.android.gms.ads.AdSize
import com.cytadex.CytadexActivity
import com.cytadex.CytadexApplication
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.cytadex.app.ads.reward.RewardFrequencyUtils
import com.cytadex.app.cmp.CmpManager
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.location.LocationProvider2
import com.passportparking.mobile.transit.jta.R
import com.passportparking.mobile.transit.jta.R.id as ViewIds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.location.LocationSource as LocationRequest
import java.util.concurrent.TimeUnit

open class AdsSectionFragment : CytadexFragment<CytadexAppActivity>(CytadexAppActivity::class.java) {
    /**
     * The shared AdFreeRewardAd instance both decides the cell's state and stores the reward once
     * it is earned.
     */
    private val rewardConfig: AdFreeRewardAd = AdFreeRewardAd.instance

    public final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ads_section_fragment, container, false)
    
    public final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // The banner slot reserves a medium rectangle's height in pixels plus the screen-edge
        // margin once above and once below.
        val minHeight = AdSize.MEDIUM_RECTANGLE.getHeightInPixels(context) + 2 * context.resources.getDimensionPixelSize(
            R.dimen.screen_edge
        )

        (view.findViewById<View>(ViewIds.ad_view) as CytadexBannerAdView).apply {
            setMinimumHeight(minHeight)
            setAdSource(AdSource.DASHBOARD_SECTION_BANNER)
        }

        bindRewardedAdCell(view)
    }

    /**
     * Returns the permission-aware, high-accuracy frequent update source for the hosting activity.
     * requireActivity throws when the fragment is not attached.
     */
    public fun getLocationUpdates(): LocationRequest =
        LocationProvider2.get(requireActivity()).getPermissionAwareHighAccuracyFrequentUpdates()

    private fun bindRewardedAdCell(view: View) {
        val header: View = view.findViewById(ViewIds.header)
        val rewardedAdButton: ListItemView = view.findViewById(ViewIds.rewarded_ad_button)

        // Without an attached activity or a CytadexApplication, the header and cell are hidden and
        // binding stops.
        val activity = cytadexActivity ?: return UiUtils.setVisibility(View.GONE, header, rewardedAdButton)
        val application = activity.application
        if (application !is CytadexApplication<*, *, *>) {
            return UiUtils.setVisibility(View.GONE, header, rewardedAdButton)
        }

        // The campaign counts only when the activation response has a non-empty ad unit key for
        // the reward's ad source.
        fun hasRV(adFreeRewardConfig: AdFreeRewardAd): Boolean {
            return TextUtilities.isNotEmpty(
                EntranceActivationStepResponse.getInstance().getAdUnitKey(adFreeRewardConfig.adSource)
            )
        }

        //validate RV campaign
        val adFreeRewardConfig = rewardConfig
        // Only the two ad-free reward types can enable the cell. Any other remote value hides it
        // before any event is sent.
        val adFreeRewardAvailable = run {
            val rewardType = FirebaseRemoteConfig.getInstance().getString("ads_rewarded_ad_reward_type")

            if ("ad_free" != rewardType && "full_screen_ad_free" != rewardType) {
                false
            } else {
                hasRV(adFreeRewardConfig)
            }
        }

        val remoteRewardFrequency = adFreeRewardConfig.modeKeys
        if (!adFreeRewardAvailable) {
            return UiUtils.setVisibility(View.GONE, header, rewardedAdButton)
        }

        // The shown event is sent on each binding where the campaign is available, before the
        // title is worked out.
        trackAdEvent(activity, "ad_reward_cell_shown")

        // A stored earlier reward marks the cell as shown before. Its timestamp, or -1 without
        // one, anchors the next campaign time.
        val servedAd = adFreeRewardConfig.getAd(activity)
        val cellShownPreviously = servedAd != null
        val servedAdTimestamp = servedAd?.timestamp ?: -1L

        fun isWithinRewardFrequency(): Boolean = RewardFrequencyUtils.isWithinRewardFrequency(servedAd, remoteRewardFrequency)

        /** Next campaign time in epoch (milliseconds). */
        val nextCellTimestamp: Long = when {
            // remoteRewardFrequency pairs a remote key for the mode with a key for its value.
            // calendar_days passes the value as a day count to addDaysToStartOfDay. time_interval
            // adds the value as seconds, so 3600 gives one hour after the stored reward. Any other
            // mode uses one day. With no stored reward, or outside the frequency, -1 means no next
            // time.
            cellShownPreviously && isWithinRewardFrequency() -> {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                val mode = remoteConfig.getString(remoteRewardFrequency.first)
                val value = remoteConfig.getLong(remoteRewardFrequency.second)

                when (mode) {
                    "calendar_days" -> RewardFrequencyUtils.addDaysToStartOfDay(value.toInt(), servedAdTimestamp)
                    "time_interval" -> servedAdTimestamp + TimeUnit.SECONDS.toMillis(value)
                    else -> RewardFrequencyUtils.addDaysToStartOfDay(1, servedAdTimestamp)
                }
            }

            else -> -1L
        }

        val title: String
        val rewardConfigMode = adFreeRewardConfig.getModeValue()

        // The frequency check runs again on a fresh getAd result. The removed titles appear only
        // with a positive next time. In time_interval mode that title shows the clock time of
        // nextCellTimestamp; other modes use the fixed tomorrow title.
        if (RewardFrequencyUtils.isWithinRewardFrequency(adFreeRewardConfig.getAd(activity), remoteRewardFrequency) && nextCellTimestamp > 0L) {
            if ("time_interval" == rewardConfigMode) {
                title = getString(R.string.remove_ads_rv_removed_title,
                    DateUtils.formatDateTime(activity, nextCellTimestamp,
                        DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT))
            } else {
                title = getString(R.string.remove_ads_rv_removed_tomorrow_title)
            }
        } else {
            if ("time_interval" == rewardConfigMode) {
                // Hours until the next offer are truncated, so 2.5 hours left shows 2. An offer
                // time already past gives zero or a negative count.
                val millisUntilFinished = adFreeRewardConfig.computeNextOfferTime() - System.currentTimeMillis()
                val titleRes = R.string.remove_ads_rv_hourly_title
                val intervalHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)

                title = getString(titleRes, intervalHours)
            } else {
                title = getString(R.string.remove_ads_rv_daily_title)
            }
        }

        rewardedAdButton.title = title
        rewardedAdButton.setOnClickListener { showRewardedAd(activity) }
        UiUtils.setVisibility(View.VISIBLE, header, rewardedAdButton)
    }

    /**
     * Loads the ad-free reward's rewarded ad and shows it; once the user has earned the reward it is
     * stored (the ads turn off for the reward's time). Any other result is a load failure and shows
     * an error dialog.
     */
    private fun showRewardedAd(activity: CytadexActivity) {
        AdsManager.getInstance().getAdRef(rewardConfig.adSource).addOnCompleteListener(activity) { task ->
            val offer = if (task.isSuccessful) task.result as? RewardOffer else null
            if (offer == null) {
                Logger2.error("AdsSection", "Failed to load the rewarded ad!")
                // The dialog is shown only while the fragment is still added, since the callback
                // can arrive after it has been removed.
                if (isAdded) showAlertDialog(ErrorMessageFactory.createErrorDialog(requireContext(), null, null))
                return@addOnCompleteListener
            }
            offer.ad.show(activity) {
                rewardConfig.storeAd(activity)
                Toast.makeText(activity, R.string.remove_ads_rv_popup_toast, Toast.LENGTH_LONG).show()
                trackAdEvent(activity, "ad_reward_given")
            }
        }
    }

    companion object {
        /**
         * Sends one AD event in the ADS flow carrying the given type and the consent provider
         * type. It adds the activity's mapped flow key when present, and the session id and A/B
         * test name and value from AdsManager. Values that may be missing go through the optional
         * or nullable setters.
         */
        @JvmStatic
        fun trackAdEvent(activity: CytadexActivity, type: String) {
            val sessionId = AdsManager.getInstance().requestSessionId()
            val testVariable = AdsManager.getInstance().abTestingVariable()
            val analyticsFlowKey : AnalyticsFlowKey? = activity.analyticsFlowKey
            val analyticsRecorder = AppLocator.get(activity, CytadexApplication::class.java).analyticsRecorder

            analyticsRecorder.sendEvents(
                activity, AnalyticsFlowKey.ADS, true,
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD)
                    .putString(AnalyticsAttributeKey.TYPE, type)
                    .putString(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.instance.launcher.providerType.analyticType)
                    .putNullableString(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, analyticsFlowKey?.let { AnalyticsKeyMapper.toMvFlowKey(it) })
                    .putOptionalString(AnalyticsAttributeKey.SESSION_ID, sessionId)
                    .putOptionalString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME, testVariable.first)
                    .putOptionalString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE, testVariable.second)
                    .build()
            )
        }
    }
}
