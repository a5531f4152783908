/*
 * Shows a quick purchase disclaimer with an icon, title, message, action button and checkbox, and
 * reports the item id and the checkbox state back through a CheckedChangeListener. onCreate reads
 * the disclaimer and item id, taking saved state before arguments, and onSaveInstanceState writes
 * both back under the same keys so they survive recreation. onViewCreated binds the views, keeps
 * the checkbox that onActionClick reads later, and registers an impression event tied to the
 * lifecycle. A press on the action button notifies the listener and then dismisses the fragment.
 */
package com.cytadex.ticketing.quickpurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.analytics3.AnalyticsEvent
import app.analytics3.LifecycleScopedObserver
import app.image.glide.ImageLoadHelper
import app.resources7.LayoutIds
import app.resources7.ViewIds
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.utils.UiUtils
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseDisclaimer

class QuickPurchaseDisclaimerFragment : ActivityBoundFragment<CytadexActivity>(CytadexActivity::class.java) {

    /**
     * Set in onCreate and read by onViewCreated and onSaveInstanceState, which the fragment
     * lifecycle runs after onCreate.
     */
    private lateinit var quickPurchaseDisclaimer: QuickPurchaseDisclaimer

    /**
     * Stays null when neither saved state nor arguments hold it, and is passed on to the listener
     * unchanged.
     */
    private var itemId: String? = null

    /**
     * Assigned in onViewCreated; the action button sits in the same view, so a click cannot reach
     * onActionClick before this is set.
     */
    private lateinit var checkBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins, so a recreated fragment keeps its own copy; the !! throws if neither
        // bundle holds the parcelable, so callers must put one under this key in the arguments.
        quickPurchaseDisclaimer = savedInstanceState?.getParcelable<QuickPurchaseDisclaimer>("quickPurchaseDisclaimer")
            ?: requireArguments().getParcelable<QuickPurchaseDisclaimer>("quickPurchaseDisclaimer")!!
        itemId = savedInstanceState?.getString("itemId") ?: requireArguments().getString("itemId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.quick_purchase_disclaimer_dialog_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones onCreate reads, or a restored fragment falls back to its
        // arguments.
        outState.putParcelable("quickPurchaseDisclaimer", quickPurchaseDisclaimer)
        outState.putString("itemId", itemId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(ViewIds.icon).run {
            ImageLoadHelper.loadImage(this, quickPurchaseDisclaimer.icon)
        }

        view.findViewById<TextView>(ViewIds.title).run {
            UiUtils.applyText(this, quickPurchaseDisclaimer.title)
        }

        view.findViewById<TextView>(ViewIds.message).run {
            UiUtils.applyText(this, quickPurchaseDisclaimer.subtitle)
        }

        view.findViewById<Button>(ViewIds.action_button).run {
            text = quickPurchaseDisclaimer.actionText
            setOnClickListener { onActionClick() }
        }

        checkBox = view.findViewById(ViewIds.checkbox)

        // Report the impression once the fragment reaches the resumed state
        val state = Lifecycle.State.RESUMED
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
        builder.put(AnalyticsAttributeKey.TYPE, "quick_purchase_disclaimer_impression")
        val event = builder.build()
        // Hands the event to the observer along with the RESUMED state, so the impression is tied
        // to the fragment reaching the resumed state rather than to view creation.
        LifecycleScopedObserver.register(this, LifecycleScopedObserver.Target(this), state, event)
    }

    /**
     * Reports the item and the checkbox to the CheckedChangeListener before the dialog closes, so
     * the listener acts while the fragment is still attached.
     */
    private fun onActionClick() {
        notifyCallback(CheckedChangeListener::class.java) { listener ->
            listener.onCheckedChanged(itemId, checkBox.isChecked)
            true
        }
        // The AllowingStateLoss variant closes the dialog without throwing even when the
        // fragment's state has already been saved.
        dismissAllowingStateLoss()
    }

    interface CheckedChangeListener {
        fun onCheckedChanged(itemId: String?, checked: Boolean)
    }
}
