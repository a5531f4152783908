/*
 * Builds the voucher screen state by combining the payment context and the voucher-management flag
 * read from the configuration data part with a stream of payment account snapshots, then loads the
 * voucher wallet only when the account is connected. Account snapshots are produced by
 * updatePaymentAccount, which runs when the state flow subscribes, on each account broadcast and
 * after a reservation. The broadcast receiver is registered when collection starts and
 * unregistered when it completes. The result is shared through stateIn, which keeps the upstream
 * alive for five seconds after the last subscriber leaves.
 */
package com.cytadex.ticketing.vouchers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.home.clicks.PaymentAccountManager
import app.resources7.DrawableIds
import app.resources7.StringIds
import app.wallet.config.WalletConfigKeys

import com.cytadex.commons.request.RequestUtils
import com.cytadex.commons.request.execute
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.extension.getDataPartFlow
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import config.ConfigKeys
import config.AppConfiguration
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponReservationRequest

import coupon.wallet.CouponReservationRequest
import coupon.wallet.CouponReservationResult
import coupon.wallet.CouponWalletRequest
import coupon.wallet.CouponWalletResponseHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import logging.Logger2

/**
 * A [androidx.lifecycle.ViewModel] that loads voucher wallet information.
 */
class VouchersManagementViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetches the updated payment account and notifies the shared flow
     */
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        // Called on each account broadcast; updatePaymentAccount only launches a coroutine, so the
        // receiver returns without waiting for the fetch.
        override fun onReceive(context: Context, intent: Intent) {
            updatePaymentAccount()
        }
    }

    /**
     * With replay 0, values emitted while nothing collects are lost. The buffer of 2 with
     * DROP_OLDEST keeps tryEmit from failing, so if three results arrive before collection, only
     * the last two remain.
     */
    private val paymentAccountUpdateEvents = MutableSharedFlow<PaymentAccount?>(
        replay = 0, extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Null when the configuration part fails or lacks the key; distinctUntilChanged stops repeated
     * configuration emissions with the same value from triggering a recalculation.
     */
    private val paymentContext =
        getDataPartFlow<AppConfiguration>("CONFIGURATION").map { it.getOrNull()?.get(ConfigKeys.PAYMENT_CONTEXT) }.distinctUntilChanged()
    private val voucherManagementActive =
        getDataPartFlow<AppConfiguration>("CONFIGURATION").map { it.getOrNull()?.get(WalletConfigKeys.VOUCHER_MANAGEMENT_ENABLED) }
            .distinctUntilChanged()

    /**
     * combine calls calculateUiState only after all three flows have emitted once, so the state
     * stays Loading until the first account result arrives; every later account emission fetches
     * the wallet again.
     */
    val uiState = combine(
        paymentContext,
        paymentAccountUpdateEvents.onSubscription {
            // Runs after the collector is subscribed to the shared flow, so the emitted account
            // cannot be lost to the zero replay.
            updatePaymentAccount()
        }.onStart {
            PaymentAccountManager.registerReceiver(
                getApplication<Application>(),
                paymentAccountUpdatesReceiver
            )
        }.onCompletion {
            // onCompletion also runs on cancellation, such as when WhileSubscribed stops the
            // upstream five seconds after the last collector leaves.
            PaymentAccountManager.unregisterReceiver(
                getApplication<Application>(),
                paymentAccountUpdatesReceiver
            )
        },
        voucherManagementActive, ::calculateUiState
    ).distinctUntilChanged().catch {
        // catch logs and emits nothing, so the state keeps its last value and the upstream does
        // not restart while it stays subscribed.
        Logger2.d("VoucherManagementViewModel", it, "Failed to calculate voucher wallet ui state!")
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), VoucherListState.Loading)

    /**
     * Checks run in this order: context, feature flag, account connection, and only then the
     * network request.
     */
    private suspend fun calculateUiState(
        paymentContext: String?, paymentAccount: PaymentAccount?, isVoucherManagementActive: Boolean?
    ): VoucherListState {
        if (paymentContext == null) {
            return VoucherListState.Error(IllegalStateException("Couldn't fetch payment context."))
        }
        // A missing flag is treated the same as a disabled one.
        if (isVoucherManagementActive == null || !isVoucherManagementActive) {
            return VoucherListState.Error(IllegalStateException("Voucher management is not active"))
        }
        // An account connected only to a different context than paymentContext also yields
        // Disconnected.
        if (paymentAccount == null || !PaymentAccount.hasContextStatus(
                paymentAccount,
                paymentContext,
                PaymentAccountContextStatus.CONNECTED
            )
        ) {
            return VoucherListState.Disconnected(
                paymentContext,
                DrawableIds.img_no_account,
                StringIds.my_vouchers_disconnected_message,
                StringIds.my_vouchers_disconnected_cta
            )
        }
        // On success the reserved vouchers from the wallet are shown; any failure becomes an Error
        // state.
        return fetchVoucherWallet().fold(onSuccess = {
            VoucherListState.Connected(
                DrawableIds.img_voucher,
                StringIds.my_vouchers_connected_message,
                StringIds.my_vouchers_connected_cta,
                it.reservedVouchers
            )
        }, onFailure = {
            VoucherListState.Error(it)
        })
    }

    /**
     * Fire-and-forget: a failed fetch emits null, which calculateUiState turns into Disconnected.
     */
    private fun updatePaymentAccount() {
        viewModelScope.launch {
            runCatching {
                PaymentAccountManager.getInstance().getPaymentAccount(false).await()
            }.onSuccess {
                paymentAccountUpdateEvents.tryEmit(it)
            }.onFailure {
                paymentAccountUpdateEvents.tryEmit(null)
            }
        }
    }

    /**
     * Fetches voucher wallet information from the server.
     *
     * @return A [Result] whose success value contains the [VoucherWallet],
     *   and if failed, contains the failure exception.
     */
    private suspend fun fetchVoucherWallet(): Result<VoucherWallet> {
        // Any exception thrown while building or executing the request is returned as a failure
        // instead of being thrown.
        return runCatching {
            val requestContext = getApplication<Application>().getRequestContext2()
            val request = CouponWalletRequest(
                requestContext,
                StringIds.server_path_app_server_secured_url,
                StringIds.api_path_get_coupon_wallet,
                false,
                CouponWalletResponseHandler::class.java
            )
            val response = execute(request)
            response.voucherWallet
        }
    }

    suspend fun reserveVoucher(voucherCode: String): Result<Unit> {
        // The request is built and executed on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val requestContext = getApplication<Application>().getRequestContext2()
            try {
                val request = CouponReservationRequest(
                    requestContext,
                    StringIds.server_path_app_server_secured_url,
                    StringIds.api_path_register_coupon,
                    true,
                    CouponReservationResult::class.java
                ).apply {
                    body = MVCouponReservationRequest(voucherCode)
                }
                val response = execute(request)
                // Update payment account data after the reservation
                updatePaymentAccount()
                // A non-success response code becomes a failure carrying ApplicationBugException.
                if (RequestUtils.isSuccessCode(response.responseCode)) {
                    Result.success(Unit)
                } else {
                    Result.failure(ApplicationBugException("Failed to reserve voucher."))
                }
            } catch (e: Exception) {
                // Exceptions from building or executing the request are returned as the failure.
                Result.failure(e)
            }
        }
    }
}
