package com.cytadex.app.wla.arriva

import app.actions.DispatchingClickListener
import android.os.Bundle
import android.widget.Button
import app.clicks3.ClickDispatcher
import com.cytadex.app.CytadexAppActivity
import com.passportparking.mobile.transit.jta.R

class ArrivaBlockScreenActivity : CytadexAppActivity() {
    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    /**
     * Clears the inherited dependency set, so this screen waits on no app data parts; the cast
     * assumes the parent returns a HashSet.
     */
    override fun getAppDataPartDependencies(): Set<String> {
        return super.getAppDataPartDependencies().apply {
            (this as HashSet<String>).clear()
        }
    }

    override fun onAppCreated() {
        // Intentionally left empty.
    }

    override fun isOnboardingEnabled(): Boolean {
        return true
    }

    /**
     * Wires the two buttons to their dispatchers; the numbers 8 and 11 select the action each
     * dispatcher runs.
     */
    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.arriva_block_screen_activity)
        findViewById<Button>(R.id.switch_metro_button)
            .setOnClickListener(DispatchingClickListener(this, 8))
        findViewById<Button>(R.id.download_button)
            .setOnClickListener(ClickDispatcher(this, 11))
    }
}
