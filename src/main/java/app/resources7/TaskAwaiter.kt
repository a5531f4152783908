package app.resources7

import com.google.android.gms.tasks.OnSuccessListener
import com.cytadex.ticketing.wallet.WalletState
import kotlinx.coroutines.suspendCancellableCoroutine

object TaskAwaiter {

    /**
     * Suspends until the wallet fetch succeeds or fails; cancelling the coroutine does not cancel
     * the underlying task.
     */
    @JvmStatic
    suspend fun CrashReporter.awaitTask(): WalletState = suspendCancellableCoroutine { cont ->
        fetchWallet(false).addOnSuccessListener(TaskSuccessListener(ResultResumer(cont))).
        addOnFailureListener { cont.resumeWith(Result.failure(it)) }
    }

    class TaskSuccessListener(private val function: ResultResumer) : OnSuccessListener<WalletState> {
        override fun onSuccess(result: WalletState) {
            function(result)
        }
    }

}
