/*
 * Launches Braze content-card refreshes on the default dispatcher, so callers return immediately;
 * failures go to the scope's handler.
 */
package com.cytadex.braze

import com.braze.Braze
import com.cytadex.CytadexApplication
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BrazeRefresher(
        val appContext: CytadexApplication<*, *, *>
) {

    /**
     * SupervisorJob keeps one failed refresh from cancelling later ones; keying the handler by
     * CoroutineExceptionHandler.Key lets coroutines find it.
     */
    val coroutineScope = CoroutineScope(
            kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default +
                    BrazeRefresherExceptionHandler(CoroutineExceptionHandler.Key)
    )

    /**
     * Refreshes the braze data in the background.
     */
    fun refresh() {
        val braze = Braze.getInstance(appContext)
        coroutineScope.launch {
            braze.requestContentCardsRefresh(false)
        }
    }

}
