package com.cytadex.ticketing.quickpurchase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseInfo
import kotlinx.coroutines.u0_2
import kotlinx.coroutines.withContext

class QuickPurchaseSelectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * runCatching turns any failure from the fetch into a failed Result, so callers check the
     * result instead of catching exceptions.
     */
    suspend fun loadQuickPurchaseInfo(): Result<QuickPurchaseInfo> = runCatching {
        withContext(u0_2.a) {
            fetchQuickPurchaseInfo()
        }
    }
}
