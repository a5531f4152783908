package com.cytadex.ticketing.purchase

import android.content.Context
import android.content.Intent
import com.cytadex.CytadexActivity
import com.cytadex.commons.utmparams.UtmParams

/**
 * The ticket purchase screen, opened with what is to be bought and the campaign that led there.
 */
class PurchaseTicketActivity : CytadexActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, purchaseIntent: PurchaseIntent?, utmParams: UtmParams?): Intent =
            Intent(context, PurchaseTicketActivity::class.java)
                .putExtra("purchaseIntent", purchaseIntent)
                .putExtra("utmParams", utmParams)
    }
}
