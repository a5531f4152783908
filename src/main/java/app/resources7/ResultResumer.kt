/*
 * Wraps a cancellable continuation as a function; invoking it with a WalletState resumes the
 * waiting coroutine with that value.
 */
package app.resources7

import com.cytadex.ticketing.wallet.WalletState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResultResumer(
    private val continuation: CancellableContinuation<WalletState>
) : (WalletState) -> Unit {
    override fun invoke(walletState: WalletState) {
        continuation.resume(walletState)
    }
}
