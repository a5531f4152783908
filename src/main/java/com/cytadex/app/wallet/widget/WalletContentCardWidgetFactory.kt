/*
 * Creates a new WalletContentCardWidget each time the ticketing fragment factory asks.
 */
package com.cytadex.app.wallet.widget

import android.content.Context
import androidx.fragment.app.Fragment
import app.ticketing.FragmentFactory

class WalletContentCardWidgetFactory : FragmentFactory {

    override fun create(context: Context): Fragment {
        return WalletContentCardWidget()
    }
}
