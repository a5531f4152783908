/*
 * Shows the Google privacy settings layout. Once the view exists, it attaches a click listener to
 * the accessory view of the personalized ads list item.
 */
package com.cytadex.app.cmp.google

import android.os.Bundle
import android.view.View
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.lazyAnalyticsHost
import com.passportparking.mobile.transit.jta.R
import app.core.BaseLayoutFragment

class PrivacySettingsFragment : BaseLayoutFragment(R.layout.google_cmp_privacy_settings_fragment) {
    private val binding = lazyAnalyticsHost()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ListItemView>(R.id.personalized_ads).accessoryView.setOnClickListener(PersonalizedAdsClickListener(this))
    }
}
