/*
 * Keeps the user's chosen class level and discount info in the saved state, so they outlive
 * process recreation, and joins them with the discounts-enabled configuration flag into one UI
 * state. Each setter copies the current value, changes one field and writes it back under the same
 * key, which makes selectedOptions and uiState emit. addDiscount and removeDiscount send a request
 * in viewModelScope, wait for the configuration part to get the partner id, and pass the answer's
 * discount info to setDiscountInfo.
 */
package com.cytadex.ticketing.zalririx.journey

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import config.AppConfiguration
import app.converters2.PaymentRequestParams
import app.discount.Discount
import logging.Logger2
import app.payment.AddPaymentDiscountRequest
import app.payment.RemovePaymentDiscountRequest
import app.wallet.config.WalletConfigKeys
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getDataPartFlow
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo
import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private const val TAG = "ZalririxAdditionalOptionsViewModel"
private const val SELECTED_OPTIONS_KEY = "selectedOptions"
private const val CONFIGURATION_PART = "CONFIGURATION"

/**
 * ViewModel holding the selected zalririx additional options.
 */
class ZalririxAdditionalOptionsViewModel(
    application: Application,
    private val savedState: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * A configuration part that failed to load, or one without the key, counts as disabled;
     * distinctUntilChanged lets uiState recompute only when the flag actually flips.
     */
    private val discountEnabled: Flow<Boolean> = getDataPartFlow<AppConfiguration>(CONFIGURATION_PART)
        .map { it.getOrNull() }
        .map { it?.get(WalletConfigKeys.DISCOUNTS_ENABLED) ?: false }
        .distinctUntilChanged()

    /**
     * Reads the stored value back after recreation; until anything is saved under the key, it
     * starts at the SECOND class level with no discount info.
     */
    val selectedOptions: StateFlow<ZalririxAdditionalOptions> = savedState.getStateFlow(
        key = SELECTED_OPTIONS_KEY,
        initialValue = ZalririxAdditionalOptions(classLevel = ZalririxClassLevel.SECOND, discountInfo = null)
    )

    /**
     * Null discounts means the discount section is off, and an empty list means it is on but
     * empty. For example, enabled=false gives null even with stored discounts, while enabled=true
     * with null discountInfo gives an empty list.
     */
    val uiState: Flow<UiState> = selectedOptions.combine(discountEnabled) { options, enabled ->
        UiState(
            chosenClassLevel = options.classLevel,
            discounts = if (enabled) options.discountInfo?.discounts ?: emptyList() else null
        )
    }

    fun setDiscountInfo(discountInfo: DiscountInfo?) {
        Logger2.d(TAG, "setDiscountInfo: discountInfo=$discountInfo")
        // Copying keeps the current class level. Passing null clears the stored discounts.
        selectedOptions.value.copy(discountInfo = discountInfo).saveSelectedOptions()
    }

    /**
     * Copying keeps any discount info already stored.
     */
    fun setClassLevel(classLevel: ZalririxClassLevel) {
        selectedOptions.value.copy(classLevel = classLevel).saveSelectedOptions()
    }

    /**
     * Shared by both discount requests and only logs, so a failed request leaves the stored
     * options unchanged.
     */
    private val requestErrorHandler = CoroutineExceptionHandler { _, throwable ->
        Logger2.d(TAG, "discount request failed: $throwable")
    }

    /**
     * Writing under SELECTED_OPTIONS_KEY is what updates the selectedOptions flow built from the
     * same key.
     */
    private fun ZalririxAdditionalOptions.saveSelectedOptions() = savedState.set(
        key = SELECTED_OPTIONS_KEY,
        value = this
    )

    /** The job fails with the request's error, so the caller can show it. */
    fun addDiscount(discount: Discount): Job =
        viewModelScope.launch(requestErrorHandler) {
            // The application gives both the request context and the data manager that supplies
            // the configuration part.
            val application = getApplication<Application>()
            val requestContext = application.getRequestContext2()
            val appDataManager = application.appDataManager
            // The request is tied to the current discount info id, which is null while no discount
            // info has been set; the partner id waits for the configuration part to load.
            // The answer's summary holds the discounts now given, which replace the shown ones.
            setDiscountInfo(AddPaymentDiscountRequest(
                requestContext,
                PaymentRequestParams(
                    appDataManager.awaitPart<AppConfiguration>(CONFIGURATION_PART)[WalletConfigKeys.PARTNER_ID],
                    null,
                    selectedOptions.value.discountInfo?.discountContextId,
                    null,
                    null
                ),
                discount
            ).execute().paymentSummary?.discountInfo)
        }

    /**
     * Sends a one-element list, so each call removes a single discount; the answer's discount info
     * replaces the shown one.
     */
    fun removeDiscount(discountId: String): Job =
        viewModelScope.launch(requestErrorHandler) {
            val application = getApplication<Application>()
            val requestContext = application.getRequestContext2()
            val appDataManager = application.appDataManager
            // Built like the add request. If the answer has no payment summary or no discount
            // info, null is stored and the shown discounts are cleared.
            setDiscountInfo(RemovePaymentDiscountRequest(
                requestContext,
                PaymentRequestParams(
                    appDataManager.awaitPart<AppConfiguration>(CONFIGURATION_PART)[WalletConfigKeys.PARTNER_ID],
                    null,
                    selectedOptions.value.discountInfo?.discountContextId,
                    null,
                    null
                ),
                listOf(discountId)
            ).execute().paymentSummary?.discountInfo)
        }
}
