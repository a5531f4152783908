package app.res

import android.content.Context
import com.cytadex.feature.payment.viewmodel.ActiveWalletState
import kotlinx.coroutines.flow.Flow

/**
 * The wallet as the pay button sees it: the state of the active wallet items, and opening the
 * wallet screen.
 */
interface WalletBridge {
    fun activeWalletState(): Flow<ActiveWalletState>
    fun openWallet(context: Context)
}
