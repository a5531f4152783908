/*
 * Base activity for interstitial ads. onCreate builds a tracking session from the intent's
 * placementId, and every onStart, including each return to the foreground, reports an impression
 * and then an open. Back presses do nothing.
 */
package com.cytadex.ads.interstitial

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class InterstitialActivity : AppCompatActivity() {

    var adSession: InterstitialAdSession? = null

    // disable back press
    final override fun onBackPressed() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val placementId = intent.getStringExtra("placementId")
            ?: throw IllegalStateException("placementId must exist in intent")

        adSession = InterstitialAdSession(this, placementId)
    }

    final override fun onStart() {
        super.onStart()
        adSession?.trackImpression()
        adSession?.trackOpen()
    }
}
