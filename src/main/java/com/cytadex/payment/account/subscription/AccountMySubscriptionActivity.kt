/*
 * Lists the account's subscriptions and lets the user cancel one or open its details. onReady sets
 * a first adapter, then swaps in a SubscriptionAdapter or a retry error item each time the view
 * model's subscriptions LiveData emits. A row's action button opens showActionsMenu, whose items
 * show a tagged confirmation dialog that carries the subscription id in its args.
 * onAlertDialogButtonClicked reads that tag and id back, logs the choice and, on the positive
 * button, asks the view model to cancel. Analytics events are submitted when the dialog is shown,
 * when one of its buttons is clicked and when a row's details button is clicked.
 */
package com.cytadex.payment.account.subscription

import lists.HelpSectionsAdapter
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import android.content.Intent
import android.view.Gravity
import android.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.utils.UiUtils
import com.cytadex.payment.CytadexPaymentActivity
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription
import com.cytadex.view.PriceView
import app.bridge.ErrorMessageFactory
import app.image.glide.ImageLoadHelper
import app.livedata.SingleLiveEvent
import app.resources.StringIds
import app.resources7.DrawableIds
import dialog.AlertDialogFactory
import ui.recycler.RetryErrorItem
import ui.recycler.ItemListAdapter
import ui.recycler.SparseViewHolder
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.TextUtilities
import app.util.ThemeAttrUtils

class AccountMySubscriptionActivity : CytadexPaymentActivity() {

    private val viewModel: AccountSubscriptionViewModel by viewModels()

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.account_my_subscriptions_activity)
        initializeDefaultActionBar()

        val recyclerView = findViewById<RecyclerView>(ViewIds.recycler_view)
        // This adapter stays in place only until subscriptions first emits, because the observer
        // below replaces the adapter on every emission.
        recyclerView.adapter = HelpSectionsAdapter<Any>()

        // fold takes the success branch first and the error branch second, so a successful result
        // becomes a fresh SubscriptionAdapter over state.subscriptions and an error becomes a
        // RetryErrorItem showing error.message.
        viewModel.subscriptions.observe(this) { result ->
            recyclerView.adapter = result.fold(
                { state -> SubscriptionAdapter(state.subscriptions) },
                { error -> RetryErrorItem(this, null, error.message, null) }
            )
        }
    }

    /** The subscription's secondary actions in a menu at the button's end. */
    private fun showActionsMenu(button: View, subscription: PaymentAccountSubscription) {
        // Gravity.END aligns the menu to the button's end edge; a null secondaryActions list gives
        // an empty menu, though bindItem hides the button in that case.
        val popupMenu = PopupMenu(button.context, button, Gravity.END)
        for (action in subscription.secondaryActions.orEmpty()) {
            // The listener does not read action, so each item leads to the same dialog; the true
            // returned at the end marks the click as handled.
            popupMenu.menu.add(action.textResId).setOnMenuItemClickListener {
                // Only CANCEL_SUBSCRIPTION exists: it asks first, with the subscription's id in the
                // dialog's arguments.
                submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                    put(AnalyticsAttributeKey.TYPE, "cancel_subscription_dialog")
                    put(AnalyticsAttributeKey.ID, subscription.id)
                }.build())
                AlertDialogFactory.Builder(this).apply {
                    // The tag and the args key must match the strings checked in
                    // onAlertDialogButtonClicked, or the click falls through to super and nothing
                    // is cancelled.
                    setTag("cancel_subscription_dialog_tag")
                    setImage(DrawableIds.img_spot_delete, false)
                    setTitle(StringIds.payment_subscription_cancel_title)
                    setMessage(StringIds.payment_subscription_cancel_refund_message)
                    setPositiveButton(StringIds.payment_subscription_cancel_yes_button)
                    setNegativeButton(StringIds.payment_subscription_cancel_no_button)
                    args.putString("subscription_identifier_tag", subscription.id)
                    showAlertDialog(build())
                }
                true
            }
        }
        popupMenu.show()
    }

    override fun onAlertDialogButtonClicked(
        tag: String?,
        which: Int,
        args: Bundle
    ): Boolean {
        // Only the cancel dialog is handled here; a missing id in args skips both the analytics
        // event and the cancel call, yet the method still returns true.
        if (tag == "cancel_subscription_dialog_tag") {
            args.getString("subscription_identifier_tag")?.also { subscriptionId ->
                submitEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        put(AnalyticsAttributeKey.TYPE, "cancel_subscription_dialog")
                        // toDialogActionType turns which, the DialogInterface button constant,
                        // into the logged value, so positive and negative clicks are both
                        // recorded.
                        put(
                            AnalyticsAttributeKey.DIALOG_ACTION_TYPE,
                            AnalyticsUtils.toDialogActionType(which)
                        )
                        put(AnalyticsAttributeKey.ID, subscriptionId)
                    }.build()
                )

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Each confirmation makes its own one-shot event and an observer tied to this
                    // activity's lifecycle; a null or false result counts as failure and shows a
                    // generic error dialog, while success shows nothing here.
                    val cancelled = SingleLiveEvent<Boolean>()
                    viewModel.cancelSubscription(subscriptionId, cancelled)
                    cancelled.observe(this) { success ->
                        if (success != true) {
                            showAlertDialog(ErrorMessageFactory.createErrorDialog(this, null, null))
                        }
                    }
                }
            }

            return true
        } else {
            super.onAlertDialogButtonClicked(tag, which, args)
            // Returns true whatever super returned.
            return true
        }
    }

    /**
     * inner, so rows can call showActionsMenu, submitEvent and startActivity on the enclosing
     * activity.
     */
    inner class SubscriptionAdapter(
        subscriptions: List<PaymentAccountSubscription>
    ) : ItemListAdapter<PaymentAccountSubscription>(
        subscriptions, LayoutIds.account_my_subscriptions_item, null
    ) {

        override fun bindItem(holder: SparseViewHolder, item: PaymentAccountSubscription) {
            val subscription = item

            val actionMenu: ImageButton = holder.findCachedView(ViewIds.action_menu)

            // Both branches set visibility because holders are reused; without the GONE branch a
            // recycled row could show the previous row's button.
            if (subscription.secondaryActions.isNullOrEmpty()) {
                actionMenu.visibility = View.GONE
            } else {
                actionMenu.setOnClickListener { showActionsMenu(actionMenu, subscription) }
                actionMenu.visibility = View.VISIBLE
            }

            UiUtils.setTextOrHide(holder.findCachedView<TextView>(ViewIds.title), subscription.title)
            UiUtils.setTextOrHide(holder.findCachedView<TextView>(ViewIds.subtitle), subscription.subtitle)

            subscription.priceInfo?.also { priceInfo ->
                holder.findCachedView<PriceView>(ViewIds.price_view).setPrice(
                    priceInfo.price, priceInfo.fullPrice, priceInfo.label
                )
            }

            val daysCounter = holder.findCachedView<TextView>(ViewIds.days_counter)
            val progressBar = holder.findCachedView<LinearProgressIndicator>(ViewIds.progress_bar)

            subscription.progress?.also { progress ->
                daysCounter.text = progress.label
                progressBar.progress = progress.percentValue
            }

            // The counter and the bar are shown or hidden together, based only on progress, so a
            // row without progress keeps a reused holder's old label hidden.
            UiUtils.setVisibilityForAll(
                if (subscription.progress == null) View.GONE else View.VISIBLE,
                daysCounter, progressBar
            )

            subscription.infoBoxData?.also { infoBoxData ->
                val info = holder.findCachedView<TextView>(ViewIds.info)

                ImageLoadHelper.loadTextImage(
                    info, UiUtils.Edge.LEFT, infoBoxData.icon
                )

                info.text = TextUtilities.joinNonEmptyVarargs(
                    TextUtilities.LINE_SEPARATOR, infoBoxData.title, infoBoxData.subtitle
                )

                // The tint comes from a theme attribute resolved against the row's context, so the
                // colour follows the current theme.
                ViewCompat.setBackgroundTintList(
                    info, ThemeAttrUtils.getColorStateList(
                        holder.itemView.context, infoBoxData.backgroundColor.colorAttrId
                    )
                )
            }

            holder.findCachedView<Button>(ViewIds.show_more_btn).setOnClickListener {
                submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    put(AnalyticsAttributeKey.TYPE, "more_info_clicked")
                    put(AnalyticsAttributeKey.SELECTED_TYPE, subscription.id)
                }.build())
                // The extra key "subscription" is the one AccountSubscriptionDetailsActivity
                // reads; renaming it on one side makes that activity throw on start.
                startActivity(Intent(this@AccountMySubscriptionActivity, AccountSubscriptionDetailsActivity::class.java)
                    .putExtra("subscription", subscription))
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use AccountMySubscriptionActivity.createIntent without going
         * through Companion.
         */
        @JvmStatic
        fun createIntent(context: android.content.Context): Intent = Intent(context, AccountMySubscriptionActivity::class.java)
    }
}
