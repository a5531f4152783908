/*
 * Hosts a screen whose only actions are two buttons: one opens the metro change screen and one
 * opens a fixed web link through ActivityLauncher. It declares no app-data part dependencies, does
 * nothing in onAppCreated and keeps onboarding on, so all its setup happens in onReady after the
 * base activity calls it.
 */
package com.cytadex.app.wla.arriva

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import app.util.ActivityLauncher
import com.cytadex.app.CytadexAppActivity
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity
import com.passportparking.mobile.transit.jta.R

class ArrivaBlockScreenActivity : CytadexAppActivity() {
    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0
    }

    /**
     * Takes the set built by the parent and empties it in place, so this screen waits on no data
     * parts; the cast requires the parent's set to be a HashSet.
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
     * Wires the two buttons: switching metro opens the metro change screen (the compiler-merged
     * app.actions.DispatchingClickListener's kind 8, described nowhere), downloading opens the app's
     * page (app.clicks3.ClickDispatcher's kind 11).
     */
    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.arriva_block_screen_activity)
        findViewById<Button>(R.id.switch_metro_button)
            .setOnClickListener { startActivity(Intent(this, ChangeMetroActivity::class.java)) }
        findViewById<Button>(R.id.download_button)
            .setOnClickListener { ActivityLauncher.launch(this, ActivityLauncher.createUriIntent(Uri.parse("https://link.example/app"))) }
    }
}
