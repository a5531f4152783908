/*
 * Shows the personalized-ads switch on the Cytadex provider's privacy settings screen. Each time
 * the view lifecycle reaches STARTED, it reads the first configuration result from the view model
 * and the stored choice from PrivacySettingsManager. It then sets the switch and attaches a
 * listener. That listener records an analytics event through the fragment's binding and keeps the
 * new state as a tag on the root view.
 */
package com.cytadex.app.cmp.cytadex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.cytadex.design.view.list.AbstractListItemView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.lazyAnalyticsHost
import com.passportparking.mobile.transit.jta.R
import converters2.AppConfigKeys
import app.core.BaseLayoutFragment
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Shows the Cytadex consent provider's privacy settings screen, where the user toggles personalized
 * ads.
 */
class CytadexCmpPrivacySettingsFragment : BaseLayoutFragment(R.layout.cytadex_cmp_privacy_settings_fragment) {

    /**
     * PersonalizedAdsCheckedListener reaches this through the fragment to add its analytics event.
     */
    private val binding by lazyAnalyticsHost()
    private val viewModel by viewModels<PrivacySettingsViewModel>()

    /**
     * Nullable because it is only assigned in onViewCreated; findViewById leaves it null if the
     * layout has no personalized_ads view.
     */
    private var personalizedAdsItem: ListItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        personalizedAdsItem = view.findViewById(R.id.personalized_ads)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs again on every return to STARTED, so the switch is re-read from
            // storage and the listener is set again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the first emission is used; a failed Result or a flow that completes empty
                // both give a null config.
                val config = viewModel.configFlow.firstOrNull()?.getOrNull()
                val personalizedAdsErrorConsentValue =
                    PrivacySettingsManager.getInstance(view.context).getPersonalizedAdsState()

                // Without a stored choice, the switch is on unless the configuration requires opt-in
                val isChecked = when {
                    personalizedAdsErrorConsentValue != null -> personalizedAdsErrorConsentValue
                    // Example: with no stored choice and a config that failed to load, both
                    // branches above miss and the switch starts off.
                    config?.get(AppConfigKeys.PERSONALIZED_ADS_CONSENT_REQUIRED) == false -> true
                    else -> false
                }

                personalizedAdsItem?.setChecked(isChecked)

                personalizedAdsItem?.setOnCheckedChangeListener(
                    PersonalizedAdsCheckedListener(
                        this@CytadexCmpPrivacySettingsFragment,
                        view
                    )
                )
            }
        }
    }

    /**
     * A nested rather than inner class, so it is given the fragment and the root view explicitly.
     */
    class PersonalizedAdsCheckedListener(
        private val fragment: CytadexCmpPrivacySettingsFragment,
        private val view: View
    ) : AbstractListItemView.OnCheckedChangeListener {
        override fun onCheckedChanged(checkable: AbstractListItemView, checked: Boolean) {
            // One BUTTON_CLICK event per toggle, carrying the type, the provider name and the
            // switch's new state.
            val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                putString(AnalyticsAttributeKey.TYPE, "personalized_ads_clicked")
                putString(AnalyticsAttributeKey.CMP_PROVIDER, "cytadex")
                putBoolean(AnalyticsAttributeKey.PERSONALIZED_ADS_STATE, checked)
            }.build()
            fragment.binding.addEvent(event)
            // The new state is kept on the fragment's root view under the view_tag_param1 key.
            view.setTag(R.id.view_tag_param1, checked)
        }
    }
}
