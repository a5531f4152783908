/*
 * Holds the ZalririxTicketingManager taken from its factory when the view model is created,
 * visible to code in the same module.
 */
package com.cytadex.ticketing.zalririx.beout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager

class ZalririxBeOutViewModel(application: Application) : AndroidViewModel(application) {

    internal val ticketingManager: ZalririxTicketingManager = ZalririxTicketingManager.factory.get()
}
