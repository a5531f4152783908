package com.cytadex.payment.account.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.cytadex.app.CytadexAppActivity
import com.cytadex.payment.account.actions.model.HtmlStep
import com.cytadex.payment.account.actions.model.SubscriptionIntent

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

        /**
         * The action of buying a subscription ("intent"). Its first step is the server's, which no
         * request of the app asks for, so the screen has no step to show and closes.
         */
        @JvmStatic
        fun createStartIntent(context: Context, intent: SubscriptionIntent): Intent =
            Intent(context, PaymentAccountActionActivity::class.java).putExtra("intent", intent)
    }
}
