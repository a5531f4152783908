/*
 * Shows a reward offer screen with a subclass-supplied image and description, then loads a
 * rewarded ad before the user can accept it. Each time the activity reaches STARTED, it logs a
 * view event and turns the positive button into a spinner. It then awaits an ad from AdsManager
 * for the subclass's ad source. On success, it logs an offer event, attaches accept and reject
 * click handlers bound to the loaded offer, and restores the button. On failure, the screen
 * closes.
 */
package com.cytadex.app.ads.reward

import app.ads.adfree.AdFreeRewardAd
import admodel.RewardOffer
import app.ads4.AdsManager
import app.analytics3.AnalyticsEvent
import app.analytics3.sendEvents
import app.analytics3.AnalyticsKeyMapper
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import clicks.EarnRewardClick
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.cmp.CmpManager
import com.cytadex.commons.utils.UiUtils
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.Logger2
import kotlinx.coroutines.tasks.await as awaitTask
import app.util.ButtonIconUtils

/**
 * Subclasses supply only the ad config, image and text; the layout and the load sequence are fixed
 * because onReady is final.
 */
abstract class AbstractRewardOfferActivity<RE : RewardTimestamp, RM : RewardManager<RE>> : CytadexAppActivity() {

    private val logTag = "RewardOfferActivity"

    /**
     * Assigned in onReady; reading either lateinit view before that throws.
     */
    lateinit var positiveButton: Button
    lateinit var progressBar: ProgressBar

    /**
     * Called on every load and on every offer event, so it should keep returning the same config.
     */
    abstract fun getAdConfig(): AdFreeRewardAd
    abstract fun getImageResId(): Int
    abstract fun getDescription(): String?

    final override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentView(R.layout.abstract_reward_offer_activity)

        UiUtils.setImage(findViewById(R.id.image), getImageResId())
        UiUtils.setText(findViewById<TextView>(R.id.description), getDescription())

        positiveButton = findViewById(R.id.positive_button)
        val negativeButton = findViewById<Button>(R.id.negative_button)

        progressBar = findViewById(R.id.progress_bar)

        // The spinner takes the button's text colour so it reads as the button's own content while
        // the label is cleared.
        progressBar.indeterminateTintList = positiveButton.textColors

        // repeatOnLifecycle runs the block on each entry to STARTED and cancels it when the
        // activity stops, so returning to the foreground logs another view and loads the ad again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                trackRewardView()

                // The button is blanked and made unclickable until an offer exists, so the user
                // cannot act on a missing ad.
                ButtonIconUtils.setButtonIconRes(positiveButton, 0, MaterialButton.ICON_GRAVITY_TEXT_START)
                positiveButton.setText("")
                positiveButton.isClickable = false

                progressBar.visibility = View.VISIBLE

                val adResult = loadRewardedAd()
                adResult.onSuccess { reward ->
                    Logger2.info(logTag, "onRewardAdLoaded")
                    trackRewardOffer("ad_reward_offered", reward)

                    // Inside apply, this is the Button, so the activity has to be named explicitly
                    // for the click handlers.
                    findViewById<Button>(R.id.positive_button).apply {
                        setOnClickListener(EarnRewardClick(this@AbstractRewardOfferActivity, reward))
                    }

                    findViewById<Button>(R.id.negative_button).apply {
                        setOnClickListener(RejectRewardClick(this@AbstractRewardOfferActivity, reward))
                    }

                    ButtonIconUtils.setButtonIconRes(positiveButton, R.drawable.ic_play_16, MaterialButton.ICON_GRAVITY_TEXT_START)
                    positiveButton.setText(R.string.remove_ads_rv_popup_cta1)
                    positiveButton.isClickable = true

                    // INVISIBLE rather than GONE keeps the spinner's layout space.
                    progressBar.visibility = View.INVISIBLE

                }.onFailure { error ->
                    Logger2.error(logTag, error, "Failed to load the reward ad!")
                    // No retry happens here; the screen closes without showing any offer.
                    finish()
                }
            }
        }
    }

    /**
     * Sends one AD event of type ad_reward_view with the CMP provider, an optional flow key, the
     * ads session id and the A/B test variable name and value.
     */
    private fun trackRewardView() {
        val adsManager = AdsManager.getInstance()
        val abTestContext = adsManager.abTestingVariable()
        // as? yields null when the initiator extra is missing or not an AnalyticsFlowKey, and that
        // null is passed to addOptionalString.
        val flowKeyObj = intent.getSerializableExtra("initiator") as? AnalyticsFlowKey

        AppLocator.get(this, CytadexApplication::class.java).analyticsRecorder.sendEvents(
            this,
            AnalyticsFlowKey.ADS,
            true,
            *arrayOf(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD).apply {
                    addString(AnalyticsAttributeKey.TYPE, "ad_reward_view")
                    addString(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.instance.launcher.providerType.analyticType)
                    addOptionalString(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, flowKeyObj?.let { AnalyticsKeyMapper.toMvFlowKey(it) })
                    addNullableString(AnalyticsAttributeKey.SESSION_ID, adsManager.requestSessionId())
                    addNullableString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME, abTestContext.first)
                    addNullableString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE, abTestContext.second)
                }.build(),
            )
        )
    }

    /**
     * Adds the offer's own fields and the ad-unit key of the subclass's ad source to the same
     * context attributes that trackRewardView sends.
     */
    fun trackRewardOffer(type: String, offer: RewardOffer) {
        val adsManager = AdsManager.getInstance()
        val abTestContext = adsManager.abTestingVariable()
        val flowKeyObj = intent.getSerializableExtra("initiator") as? AnalyticsFlowKey

        val adConfig = getAdConfig()

        AppLocator.get(this, CytadexApplication::class.java).analyticsRecorder.sendEvents(
            this,
            AnalyticsFlowKey.ADS,
            true,
            *arrayOf(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD).apply {
                    addBoolean(AnalyticsAttributeKey.IS_TEST_DEVICE, offer.isTestDevice)
                    addString(AnalyticsAttributeKey.SOURCE, offer.source)
                    addString(AnalyticsAttributeKey.TYPE, type)
                    addString(AnalyticsAttributeKey.AD_ID, offer.adId)
                    addString(AnalyticsAttributeKey.AD_ID_KEY, adConfig.adSource.adUnitIdKey)
                    addString(AnalyticsAttributeKey.ID, offer.id)
                    addString(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.instance.launcher.providerType.analyticType)
                    addNullableString(AnalyticsAttributeKey.PROVIDER, offer.provider)
                    addOptionalString(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, flowKeyObj?.let { AnalyticsKeyMapper.toMvFlowKey(it) })
                    addNullableString(AnalyticsAttributeKey.SESSION_ID, adsManager.requestSessionId())
                    addNullableString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME, abTestContext.first)
                    addNullableString(AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE, abTestContext.second)
                }.build(),
            )
        )
    }

    /**
     * Wraps both a failed task and a wrong result type as Result.failure; coroutine cancellation
     * is rethrown so the caller's scope can stop and restart the load.
     */
    private suspend fun loadRewardedAd(): Result<RewardOffer> {
        return try {
            // The returned task is awaited as a coroutine, so this suspends without blocking the
            // main thread.
            val task = AdsManager.getInstance().getAdRef(getAdConfig().adSource)
            val result = task.awaitTask()
            // A null result also fails this cast and becomes a failure.
            Result.success(result as RewardOffer)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
