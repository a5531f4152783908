package com.cytadex.app.home.dashboard.suggestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cytadex.app.CytadexAppActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The user's suggestion cards on a screen of their own, opened from a card's more info: the
 * suggestions section's cards ([CompactSmartCardsFragment]).
 */
class SuggestionsActivity : CytadexAppActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.suggestions_activity)
        if (supportFragmentManager.findFragmentById(R.id.suggestions) == null) {
            supportFragmentManager.beginTransaction().add(R.id.suggestions, CompactSmartCardsFragment()).commit()
        }
    }

    companion object {
        @JvmStatic
        fun createStartIntent(context: Context): Intent = Intent(context, SuggestionsActivity::class.java)
    }
}
