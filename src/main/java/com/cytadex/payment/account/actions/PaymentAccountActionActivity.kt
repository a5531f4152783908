package com.cytadex.payment.account.actions

import android.os.Bundle
import androidx.core.os.bundleOf
import com.cytadex.app.CytadexAppActivity
import com.cytadex.payment.account.actions.model.HtmlStep

/**
 * The screen of an account action: it shows the action's step (PaymentAccountActionFragment) and
 * closes once the server has taken the step. The protocol carries no step message, so the step
 * comes in the intent ("htmlStep").
 */
class PaymentAccountActionActivity : CytadexAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val step = intent.getParcelableExtra<HtmlStep>(EXTRA_HTML_STEP) ?: return finish()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HtmlStepFragment().apply { arguments = bundleOf(EXTRA_HTML_STEP to step) })
                .commit()
        }
    }

    companion object {
        private const val EXTRA_HTML_STEP = "htmlStep"
    }
}
