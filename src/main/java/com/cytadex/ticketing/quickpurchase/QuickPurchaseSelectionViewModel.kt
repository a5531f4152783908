/*
 * Loads QuickPurchaseInfo off the main thread and wraps either the value or the thrown exception
 * in a Result, so the activity can branch without try/catch.
 */
package com.cytadex.ticketing.quickpurchase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseInfo
import app.resources7.CrashReporter
import app.resources7.TaskAwaiter.awaitTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuickPurchaseSelectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * runCatching catches every Throwable, including CancellationException, and turns it into
     * Result.failure.
     */
    suspend fun loadQuickPurchaseInfo(): Result<QuickPurchaseInfo> = runCatching {
        withContext(Dispatchers.IO) {
            fetchQuickPurchaseInfo()
        }
    }

    /** The quick purchase part of the user's wallet (the one fetched before, else the server's). */
    private suspend fun fetchQuickPurchaseInfo(): QuickPurchaseInfo =
        CrashReporter.getInstance().awaitTask().quickPurchaseInfo
}
