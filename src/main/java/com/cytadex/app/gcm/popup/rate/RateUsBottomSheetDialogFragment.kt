/*
 * Shows a rating popup in a bottom sheet. Its ViewAnimator holds four pages: numbered rating
 * buttons, a feedback prompt, a thank-you page and a store prompt. Every configuration emission
 * from RateConfigViewModel rewires all page buttons through updateUi and returns to the rating
 * page. A chosen rating is recorded to analytics and marketing, and its value decides which page
 * comes next. The companion's static handlers route clicks back to the fragment, where close
 * buttons record a click and dismiss, and the feedback and store buttons launch an activity before
 * dismissing.
 */
package com.cytadex.app.gcm.popup.rate

import app.analytics3.AnalyticsEvent
import analytics.AnalyticsEventFactory
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewAnimator
import androidx.annotation.Keep
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.general.userprofile.UpdateUserAction
import com.cytadex.app.help.feedback.FeedbackFormActivity
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createAnalyticsRecorder
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import app.hilt.BaseCytadexFragment
import java.text.NumberFormat
import kotlin.LazyThreadSafetyMode
import app.util.ActivityLauncher
import app.marketing.MarketingEvent

/**
 * Must be created through newInstance, because reading source without the "source" argument throws
 * IllegalStateException.
 */
@Keep
class RateUsBottomSheetDialogFragment : BaseCytadexFragment(), AnalyticsRecordable {

    /**
     * Supplies the configuration flow that drives updateUi.
     */
    private val viewModel by viewModels<RateConfigViewModel>()

    /**
     * Nullable because newInstance accepts a null gcmId; it is sent as a nullable PUSH_ID
     * attribute.
     */
    private val gcmId by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("gcmId") }
    /**
     * Resolved lazily on first use, so a missing argument only fails when the first analytics
     * event is built.
     */
    private val source by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("source")
            ?: throw IllegalStateException("Have you used RateUsBottomSheetDialogFragment newInstance(...)?")
    }

    /**
     * Each event builder from this factory gets the PUSH_ID and SOURCE attributes, read from the
     * arguments when the event is built rather than when the fragment is constructed.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder =
        createAnalyticsRecorder(object : AnalyticsEventFactory({ AnalyticsFlowKey.RATE_US }) {
            override fun createEventBuilder(context: Context): AnalyticsEvent.AnalyticsEventBuilder {
                return super.createEventBuilder(context).apply {
                    putNullableString(AnalyticsAttributeKey.PUSH_ID, gcmId)
                    putString(AnalyticsAttributeKey.SOURCE, source)
                }
            }
        })

    /**
     * Uses a themed BottomSheetDialog so the popup slides up from the bottom with rounded top
     * corners.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ThemeOverlay_Cytadex_BottomSheetDialog_TopRoundedCorners)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.rate_us_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failed configuration result reaches updateUi as null, so the pages are still wired.
        viewModel.configuration.collectWhenStarted(viewLifecycleOwner) { result ->
            updateUi(view, result.getOrNull())
        }
    }

    /**
     * All four pages' close buttons end up here, so each close is recorded under the same
     * "close_clicked" type.
     */
    private fun onCloseClicked() {
        submitClickAnalytics("close_clicked")
        dismiss()
    }

    /**
     * The rating is recorded before the page changes, so every tap is counted whichever page
     * follows.
     */
    private fun onRateClicked(rateValue: Int, viewAnimator: ViewAnimator, isFeedbackEnabled: Boolean) {
        sendUserRatedEvents(rateValue)

        // Low ratings lead to feedback (when enabled), middle ones to thanks, high ones to the store
        val pageIndex = when {
            // For example, 5 shows feedback only when feedback is enabled and otherwise thanks, 8
            // shows thanks, and 9 or 10 shows the store prompt.
            rateValue <= 6 -> if (isFeedbackEnabled) FEEDBACK_INDEX else THANK_YOU_INDEX
            rateValue in 7..8 -> THANK_YOU_INDEX
            else -> IN_STORE_INDEX
        }

        // The dialog stays open; only the visible page changes.
        viewAnimator.displayedChild = pageIndex
    }

    /**
     * Sends needed events for user's rate value.
     * @param rateValue - The value of the user rate
     */
    private fun sendUserRatedEvents(rateValue: Int) {
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "popup_rate_us_choose_rating_button_type")
            putInt(AnalyticsAttributeKey.RATING, rateValue)
        }.build()
        analyticsRecorder.addEvent(event)

        // The analytics event is already recorded, so a detached fragment only skips the marketing
        // event.
        val context = context ?: return
        val marketingEvent = MarketingEvent.Builder("app_rating_value").apply {
            putAttribute(rateValue, "value")
        }
        marketingEvent.track(context)
    }

    private fun setFeedbackView(feedbackPage: View) {
        feedbackPage.run {
            findViewById<Button>(R.id.feedback_button).setOnClickListener { onFeedbackButtonClicked(this@RateUsBottomSheetDialogFragment, it) }
            findViewById<Button>(R.id.close_button).setOnClickListener { onFeedbackCloseClicked(this@RateUsBottomSheetDialogFragment, it) }
        }
    }

    private fun setInAppView(viewAnimator: ViewAnimator, inAppPage: View, configuration: AppConfiguration?) {
        val topBar = inAppPage.findViewById<ViewGroup>(R.id.rate_us_top_bar)
        val bottomBar = inAppPage.findViewById<ViewGroup>(R.id.rate_us_bottom_bar)
        // Feedback is passed as disabled here, so ratings of 6 or below land on the thank-you
        // page.
        setupButtons(topBar, bottomBar, viewAnimator, isFeedbackEnabled = false)

        inAppPage.findViewById<Button>(R.id.close_button).setOnClickListener { closeInApp(this@RateUsBottomSheetDialogFragment, it) }
    }

    private fun setInStoreView(inStorePage: View) {
        inStorePage.run {
            // The store handler gets the page view so it has a context for its marketing event.
            findViewById<Button>(R.id.rate_button).setOnClickListener { rateInStore(inStorePage, this@RateUsBottomSheetDialogFragment, it) }
            findViewById<Button>(R.id.close_button).setOnClickListener { onInStoreCloseClicked(this@RateUsBottomSheetDialogFragment, it) }
        }
    }

    private fun setThankYouView(thankYouPage: View) {
        thankYouPage.findViewById<Button>(R.id.close_button).setOnClickListener { onThankYouCloseClicked(this@RateUsBottomSheetDialogFragment, it) }
    }

    private fun setupButtons(topBar: ViewGroup, bottomBar: ViewGroup, viewAnimator: ViewAnimator, isFeedbackEnabled: Boolean) {
        // Top-bar children come before bottom-bar children, so numbering runs continuously across
        // both bars.
        val children = sequenceOf(topBar.children, bottomBar.children).flatten()
        // The index counts every child, Button or not, so any non-Button child uses up a number.
        // For example, six top-bar buttons take 0 to 5 and the first bottom-bar button becomes 6.
        children.forEachIndexed { index, view ->
            if (view is Button) {
                // The label is formatted in the default locale, so the digits shown may differ
                // from the plain integer sent as the rating.
                view.text = NumberFormat.getInstance().format(index)
                view.setOnClickListener { rateButtonClicked(this, index, viewAnimator, isFeedbackEnabled, it) }
            }
        }
    }

    /**
     * Records a BUTTON_CLICK event whose TYPE tells the click sources apart.
     */
    private fun submitClickAnalytics(type: String) {
        val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        eventBuilder.putString(AnalyticsAttributeKey.TYPE, type)
        analyticsRecorder.addEvent(eventBuilder.build())
    }

    /**
     * Can run again on each emission; listeners are replaced, not added, so repeated calls do not
     * stack handlers.
     */
    private fun updateUi(view: View, configuration: AppConfiguration?) {
        val viewAnimator = view.findViewById<ViewAnimator>(R.id.view_animator)
        // The !! assertions throw if the layout's ViewAnimator has fewer children than the index
        // constants expect.
        setInAppView(viewAnimator, viewAnimator.getChildAt(IN_APP_INDEX)!!, configuration)
        setFeedbackView(viewAnimator.getChildAt(FEEDBACK_INDEX)!!)
        setThankYouView(viewAnimator.getChildAt(THANK_YOU_INDEX)!!)
        setInStoreView(viewAnimator.getChildAt(IN_STORE_INDEX)!!)

        // Resets to the rating page, so a new emission discards any page the user had reached.
        viewAnimator.displayedChild = IN_APP_INDEX
    }

    companion object {
        /**
         * Packs the push id and source into the arguments Bundle that the lazy properties read.
         */
        @JvmStatic
        fun newInstance(gcmId: String?, source: String) = RateUsBottomSheetDialogFragment().apply {
            arguments = Bundle(2).apply {
                putString("gcmId", gcmId)
                putString("source", source)
            }
        }

        /**
         * These indices must match the child order of the ViewAnimator in rate_us_fragment.
         */
        const val IN_APP_INDEX = 0
        const val FEEDBACK_INDEX = 1
        const val THANK_YOU_INDEX = 2
        const val IN_STORE_INDEX = 3

        /**
         * The button's position index becomes the rating value.
         */
        private fun rateButtonClicked(rateFragment: RateUsBottomSheetDialogFragment, rateValue: Int, viewAnimator: ViewAnimator, isFeedbackEnabled: Boolean, view: View) {
            rateFragment.onRateClicked(rateValue, viewAnimator, isFeedbackEnabled)
        }

        private fun closeInApp(closeFragment: RateUsBottomSheetDialogFragment, view: View) {
            closeFragment.onCloseClicked()
        }

        /**
         * Records marketing and analytics first, then the user action, then opens the store
         * listing for this app's own package.
         */
        private fun rateInStore(rateView: View, rateFragment: RateUsBottomSheetDialogFragment, view: View) {
            MarketingEvent.Builder("app_rating_in_store_tap").track(rateView.context)
            rateFragment.submitClickAnalytics("popup_rate_us_rate_now_button_type")

            rateFragment.apply {
                // requireContext throws when the fragment has no context, so these calls come
                // before dismiss().
                val context = requireContext()
                val updateUserAction = UpdateUserAction(context, UpdateUserAction.UserActionType.RATE_ON_STORE)
                // Registers the store-rating action with the application's action executor before
                // leaving the app.
                AppLocator.get(context, CytadexApplication::class.java).actionExecutor.execute(updateUserAction, true)
                val storeContext = requireContext()
                ActivityLauncher.openStorePage(storeContext, storeContext.packageName)
                dismiss()
            }
        }

        /**
         * Records both events before leaving for the feedback form.
         */
        private fun onFeedbackButtonClicked(feedbackFragment: RateUsBottomSheetDialogFragment, view: View) {
            feedbackFragment.submitClickAnalytics("popup_rate_us_feedback_button_type")
            MarketingEvent.Builder("app_rating_send_feedback_tap").track(feedbackFragment.requireContext())

            // The "RateUs" argument tags the form with where it was opened from.
            val rateUsFeedbackFormIntent = FeedbackFormActivity.createIntent(feedbackFragment.requireContext(), "RateUs")
            feedbackFragment.startActivity(rateUsFeedbackFormIntent)
            // Dismisses after startActivity so the popup is gone when the user returns.
            feedbackFragment.dismiss()
        }

        /**
         * Same behaviour as the other close handlers: record the close, then dismiss.
         */
        private fun onInStoreCloseClicked(closeFragment: RateUsBottomSheetDialogFragment, view: View) {
            closeFragment.onCloseClicked()
        }

        private fun onThankYouCloseClicked(closeFragment: RateUsBottomSheetDialogFragment, view: View) {
            closeFragment.onCloseClicked()
        }

        private fun onFeedbackCloseClicked(closeFragment: RateUsBottomSheetDialogFragment, view: View) {
            closeFragment.onCloseClicked()
        }
    }
}
