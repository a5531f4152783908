/*
 * Exposes the ticketing manager's two flows to the UI, each fetched through factory.get() when the
 * view model is constructed.
 */
package com.cytadex.ticketing.zalririx

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ZalririxTicketingViewModel(application: Application) : AndroidViewModel(application) {

    val state = ZalririxTicketingManager.factory.get().stateFlow

    val events = ZalririxTicketingManager.factory.get().zalririxStateFlow
}
