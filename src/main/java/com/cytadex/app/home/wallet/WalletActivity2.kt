/*
 * Presents the wallet screen. Its toolbar navigation button closes the screen, and an account
 * button opens the account activity class supplied by a shared line map holder. The account
 * button's visibility is recomputed in each onStart from the payment account manager, so it
 * reflects changes made while the screen was stopped. The companion builds the launch intent for
 * callers.
 */
package com.cytadex.app.home.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.google.android.material.appbar.MaterialToolbar
import com.cytadex.app.CytadexAppActivity2
import com.cytadex.braze.InheritedMarker
import com.passportparking.mobile.transit.jta.R
import linemap.DefaultLineMapHolder
import annotations.NoAdsAnnotation
import app.home.clicks.PaymentAccountManager

@InheritedMarker
@NoAdsAnnotation
@Keep
class WalletActivity2 : CytadexAppActivity2() {

    /**
     * Set in onCreate, which runs before onStart reads it.
     */
    private lateinit var myAccountButton: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.wallet_activity2)

        val toolbar: MaterialToolbar = findViewById(R.id.tool_bar)
        toolbar.setNavigationOnClickListener { finish() }
        // The target class is read once at creation, so every click reuses this intent and opens
        // that same class.
        val startIntent = Intent().setClass(this, DefaultLineMapHolder.getInstance().accountActivityClass)
        myAccountButton = findViewById(R.id.my_account_button)
        myAccountButton.setOnClickListener { startActivity(startIntent) }
    }

    override fun onStart() {
        super.onStart()
        // The button is visible only when an account exists and is not pending; an existing but
        // pending account hides it.
        myAccountButton.visibility = if (PaymentAccountManager.getInstance()
                .hasPaymentAccount() && !PaymentAccountManager.getInstance()
                .isPaymentAccountPending()
        ) View.VISIBLE else View.GONE
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, WalletActivity2::class.java)
        }

        /**
         * Exposes a static method to Java callers; it only delegates to createIntent.
         */
        @JvmStatic
        fun createStartIntent(context: Context): Intent {
            return WalletActivity2.createIntent(context)
        }
    }
}
