package com.cytadex.app.dordenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.cytadex.app.CytadexAppActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The service alerts screen: shows the title it is opened with and hosts a ServiceAlertFragment
 * with the sections that its opener enabled (DordeNexUiConfig).
 */
class DordeNexActivity : CytadexAppActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setTitle(intent.getIntExtra(EXTRA_TITLE, R.string.service_alerts_activity_title))
        setContentViewWithWindowInsets(FrameLayout(this).apply { id = R.id.fragmentContainerView })
        if (savedInstanceState == null) {
            // Opened without a configuration (the start command), no section is enabled.
            val config = intent.getSerializableExtra(EXTRA_CONFIG) as ServiceAlertFragment.DordeNexUiConfig?
                ?: ServiceAlertFragment.DordeNexUiConfig()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, ServiceAlertFragment.newInstance(config))
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_CONFIG = "config"

        @JvmStatic
        fun createIntent(context: Context, titleResId: Int, config: ServiceAlertFragment.DordeNexUiConfig): Intent =
            Intent(context, DordeNexActivity::class.java)
                .putExtra(EXTRA_TITLE, titleResId)
                .putExtra(EXTRA_CONFIG, config)
    }
}
