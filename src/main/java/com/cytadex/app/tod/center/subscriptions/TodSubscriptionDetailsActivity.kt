/*
 * Hosts the subscription details screen. It copies the subscriptionId intent extra into the
 * activity-scoped view model, then observes subscription state and adds the weekly subscription
 * details fragment once, which reads the same view model instance.
 */
package com.cytadex.app.tod.center.subscriptions

import android.os.Bundle
import androidx.activity.viewModels
import com.cytadex.CytadexActivity
import com.passportparking.mobile.transit.jta.R

class TodSubscriptionDetailsActivity : CytadexActivity() {
    private val viewModel by viewModels<TodSubscriptionDetailsViewModel>()

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.tod_subscription_details_activity)
        initializeDefaultActionBar(R.id.tool_bar)

        val subscriptionId = intent.getStringExtra("subscriptionId")
        // A missing extra stores null here; the fragment's cancel button then returns without
        // doing anything.
        viewModel.subscriptionIdLiveData.setValue(subscriptionId)

        viewModel.subscriptionLiveData.observe(this, this::updateViews)
    }

    private fun updateViews(stateHolder: TodSubscriptionDetailsState) {
        // The weekly shuttle subscription is the only kind the app knows: its details fragment
        // shows it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // The null check stops each later update from adding another fragment, and after
            // recreation the restored fragment is kept.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, TodWeeklySubscriptionDetailsFragment())
                .commit()
        }
    }
}
