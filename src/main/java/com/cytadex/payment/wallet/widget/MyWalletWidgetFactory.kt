package com.cytadex.payment.wallet.widget

import android.content.Context
import androidx.fragment.app.Fragment
import app.ticketing.FragmentFactory

/**
 * The wallet center's widget of the wallet's items (MyWalletWidget): the center shows only the
 * widgets of its factories.
 */
class MyWalletWidgetFactory : FragmentFactory {
    override fun create(context: Context): Fragment = MyWalletWidget()
}
