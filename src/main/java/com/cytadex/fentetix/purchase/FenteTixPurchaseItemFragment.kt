/*
 * Shows the purchase item held by the host activity's view model and confirms the purchase from
 * its button. A click shows progress. On success, it starts the ride screen with the returned ride
 * id and closes the purchase; on failure, it shows the error. Progress is hidden in both cases.
 */
package com.cytadex.fentetix.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cytadex.CytadexFragment
import com.cytadex.extension.getRequestContext
import com.cytadex.fentetix.FenteTixRideActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The purchase's step: the item's offer (title, subtitle) and the button that pays for it; a paid
 * purchase opens its ride, a failure shows the purchase's error.
 */
class FenteTixPurchaseItemFragment : CytadexFragment<FenteTixPurchaseActivity>(FenteTixPurchaseActivity::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.micro_mobility_purchase_item_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as FenteTixPurchaseActivity
        // With no item, the view stays as inflated, with no texts and no click listener.
        val item = activity.viewModel.item ?: return
        view.findViewById<TextView>(R.id.title).text = item.title
        view.findViewById<TextView>(R.id.subtitle).text = item.subtitle
        view.findViewById<Button>(R.id.button).setOnClickListener {
            activity.showProgress()
            // The task's result is the ride's ServerId, which the success listener passes straight
            // to createStartIntent.
            activity.viewModel.confirm(activity.getRequestContext())
                .addOnSuccessListener(activity) {
                    startActivity(FenteTixRideActivity.createStartIntent(activity, it))
                    // Finishing the purchase screen means going back from the ride skips it.
                    activity.finish()
                }
                .addOnFailureListener(activity) { activity.showError(it) }
                .addOnCompleteListener(activity) { activity.hideProgress() }
        }
    }
}
