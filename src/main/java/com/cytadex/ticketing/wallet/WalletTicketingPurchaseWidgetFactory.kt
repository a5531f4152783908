/*
 * Returns a new WalletTicketingPurchaseWidget on every create call and ignores the given context.
 */
package com.cytadex.ticketing.wallet

import android.content.Context
import androidx.fragment.app.Fragment
import app.ticketing.FragmentFactory

public class WalletTicketingPurchaseWidgetFactory : FragmentFactory {
    public override fun create(context: Context): Fragment {
        return WalletTicketingPurchaseWidget()
    }
}
