/*
 * Reacts to observed value changes for several payment, ticketing and booking screens from one
 * Observer class, choosing the branch by the integer kind given at construction. Each branch casts
 * the shared target and the incoming value to the types it expects and then updates that screen:
 * the gateway row and terms of use, a certificate error dialog, a cart error reset, order
 * submission, a dialog loading state, a one-time future-order message, or the payment summary
 * list. Any kind outside 0 to 5 falls through to the payment summary branch. findHost is used only
 * by kind 0, to locate whoever hosts the gateway fragment.
 */
package app.clicks

import android.text.SpannableStringBuilder
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ErrorMessageFactory
import app.collections3.CollectionUtils
import app.converters2.OrderStepViewModel
import app.graphics.BitmapLoader
import app.listeners2.ActionClickListener
import logging.Logger
import app.resources.ColorIds
import app.resources.Drawable2
import app.resources.StringIds
import app.settings.MinPickupTimePrefs
import app.text.StringConcat
import app.tod.bookingorder.DialogFragmentBase
import app.tod.bookingorder.OriginStepFragment
import app.transit.pricing.AmountResult
import app.util.MiscUtils
import app.util.TextUtilities
import com.cytadex.commons.utils.UiUtils
import com.cytadex.payment.account.certificate.PaymentAccountCertificatesFragment
import com.cytadex.payment.clearance.ClearanceProvider
import com.cytadex.payment.confirmation.options.PaymentOptions
import com.cytadex.payment.confirmation.summary.PaymentSummaryFragment
import com.cytadex.payment.confirmation.summary.PaymentSummarySecondaryAction
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.gateway.PaymentGatewayType
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R

/**
 * target and kind are fixed for the observer's lifetime, so the caller must pair each kind with a
 * target of the matching type or the cast in onChanged throws ClassCastException.
 */
class LoadingStateObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {

    // kind selects which observed value and target this instance handles
    override fun onChanged(value: Any?) {
        // Kinds 1 and 5 cast value to non-null Boolean and Long, so a null emission makes those
        // casts throw. The other branches accept null.
        when (kind) {
            0 -> {
                val fragment = target as PaymentGatewayFragment
                val amountResult = value as AmountResult?
                val instructions = amountResult?.instructions
                val gateways = instructions?.gateways
                val creditCard = instructions?.creditCard
                // changeSingle is true only when the card's clearance provider supports changing a
                // single payment method and at least one gateway has type PAYMENT_METHOD. With no
                // credit card it is false.
                val changeSingle = if (creditCard != null &&
                    creditCard.info.gatewayInfo.clearanceProvider.capabilities.contains(ClearanceProvider.Capabilities.CHANGE_SINGLE_PAYMENT_METHOD)
                ) {
                    gateways != null && gateways.any { MiscUtils.equalsNullSafe(PaymentGatewayType.PAYMENT_METHOD, it.type) }
                } else {
                    false
                }
                // Traced: with no card, canRegister is false. With a card whose provider supports
                // multi-method registration, it is true. With a card lacking that support, it is
                // true only while changeSingle is false.
                val canRegister = !((creditCard == null ||
                    !creditCard.info.gatewayInfo.clearanceProvider.capabilities.contains(ClearanceProvider.Capabilities.REGISTER_MULTI_PAYMENT_METHOD))
                    && (changeSingle || creditCard == null))
                var host = findHost(fragment)
                val purchaseEnabled = host != null && host.isPurchaseEnabled()
                val multipleGateways = gateways != null && gateways.size > 1
                // The gateway row is actionable when any of the four conditions holds. Otherwise
                // it is made inert below.
                if (changeSingle || canRegister || purchaseEnabled || multipleGateways) {
                    host = findHost(fragment)
                    // The row offers "add" instead of "change" only when the host skips
                    // verification and the gateway list is null or empty.
                    if (host != null && host.shouldSkipVerification() && CollectionUtils.isNullOrEmpty(gateways)) {
                        fragment.paymentGatewayItemView.setAccessoryText(StringIds.action_add)
                        fragment.paymentGatewayItemView.setOnClickListener(FragmentClickListener(fragment, 0))
                    } else {
                        fragment.paymentGatewayItemView.setAccessoryText(StringIds.action_change)
                        fragment.paymentGatewayItemView.setOnClickListener(ChangeGatewayClickListener(fragment, changeSingle, canRegister, purchaseEnabled))
                    }
                } else {
                    fragment.paymentGatewayItemView.setAccessoryText(null)
                    fragment.paymentGatewayItemView.setOnClickListener(null)
                    fragment.paymentGatewayItemView.setClickable(false)
                }
                val termsOfUse = amountResult?.termsOfUse
                if (termsOfUse == null) {
                    Logger.debug("PaymentGatewayFragment", "Terms of use is null, hiding view")
                    // Visibility 8 (View.GONE) hides the row and its divider together, and
                    // visibility 0 restores both when terms are present.
                    UiUtils.setVisibility(8, fragment.termsOfUseItemView, fragment.termsOfUseDivider)
                } else {
                    TextUtilities.setLinkedText(fragment.termsOfUseItemView.titleView, termsOfUse, LinkSpanClickListener(fragment, 0))
                    // A null accepted state counts as not accepted, so the checkbox starts
                    // unchecked.
                    val termsAccepted = true == fragment.viewModel.termsAcceptedState.value
                    Logger.debug("PaymentGatewayFragment", StringConcat.concat("Current terms of use agreement state: ", termsAccepted))
                    fragment.termsOfUseItemView.setChecked(termsAccepted)
                    fragment.termsOfUseItemView.setOnCheckedChangeListener(CheckedChangeHandler(fragment, 0))
                    UiUtils.setVisibility(0, fragment.termsOfUseItemView, fragment.termsOfUseDivider)
                }
            }
            1 -> {
                val fragment2 = target as PaymentAccountCertificatesFragment
                // Only a false emission shows the generic error dialog. True is ignored.
                if (!(value as Boolean)) {
                    fragment2.showAlertDialog(ErrorMessageFactory.createErrorDialog(fragment2.requireContext(), null, null))
                }
            }
            2 -> {
                val activity = target as PurchaseCartConfirmationActivity
                val purchaseId = value as String?
                val purchase = activity.purchase
                // The error handler is reset whenever the emitted id differs from the current
                // purchase's id. A null id on one side only counts as different, and both null
                // counts as equal.
                if (!MiscUtils.equalsNullSafe(purchase?.purchaseId, purchaseId)) {
                    activity.errorHandler.reset()
                }
            }
            3 -> {
                val viewModel = target as OrderStepViewModel
                // Every options emission submits an order. The gateway, amount and product name
                // are read at that moment and may be null.
                val options = value as PaymentOptions?
                viewModel.submitOrder(viewModel.gatewayInfo.value, options, viewModel.amount.value, viewModel.productName.value)
            }
            4 -> {
                val dialogFragmentBase = target as DialogFragmentBase
                // A null loading flag is treated as not loading: the button is enabled and the
                // progress bar is gone.
                val isLoading = value as Boolean?
                dialogFragmentBase.confirmButton.setEnabled(true != isLoading)
                dialogFragmentBase.progressBar.setVisibility(if (true == isLoading) 0 else 8)
            }
            5 -> {
                val fragment3 = target as OriginStepFragment
                val timeMs = value as Long
                val viewModel2 = fragment3.getBookingViewModel()
                val orderInformation = viewModel2.orderInfo.value
                // The future order message is shown only once per taxi provider
                if (orderInformation != null) {
                    // The preferences file name contains the provider id, which keeps a separate
                    // seen-flag per provider. Mode 0 is Context.MODE_PRIVATE. With no order info,
                    // the message is always shown and never recorded.
                    val sharedPreferences = viewModel2.getAppContext().getSharedPreferences("tod_booking_order_" + orderInformation.providerId, 0)
                    if (MinPickupTimePrefs.popupSeen.get(sharedPreferences)) {
                        return
                    }
                }
                fragment3.showMessage(R.drawable.img_tod_future_order, fragment3.getString(R.string.tod_order_no_immediate_message, TimeUtils.format(fragment3.requireContext(), timeMs)))
                // Order info is read again after showing the message, and the flag is stored only
                // if it is present then.
                val orderInformation2 = viewModel2.orderInfo.value
                if (orderInformation2 != null) {
                    val sharedPreferences = viewModel2.getAppContext().getSharedPreferences("tod_booking_order_" + orderInformation2.providerId, 0)
                    MinPickupTimePrefs.popupSeen.set(sharedPreferences, true)
                }
            }
            else -> {
                val fragment4 = target as PaymentSummaryFragment
                val amountResult2 = value as AmountResult?
                if (amountResult2 == null) {
                    fragment4.recyclerView.setAdapter(null)
                    fragment4.totalView.setVisibility(8)
                } else {
                    val amount = amountResult2.amount
                    val vouchers = amountResult2.vouchers
                    fragment4.addVoucherView.setOnClickListener(ActionClickListener(fragment4, 15))
                    // The comparison with true treats a null secondaryActions list as having no
                    // add-voucher action.
                    val hasAddVoucher = amountResult2.secondaryActions?.any { it == PaymentSummarySecondaryAction.ADD_VOUCHER } == true
                    fragment4.addVoucherView.setVisibility(if (hasAddVoucher) 0 else 8)
                    val context = fragment4.requireContext()
                    val isEmptyVouchers = CollectionUtils.isNullOrEmpty(vouchers)
                    var adapter: RecyclerView.Adapter<*>? = null
                    // Example: an amount with no vouchers sets a null adapter, so the list is
                    // empty. Vouchers with no amount show only the vouchers. Both together show
                    // the amount row followed by the vouchers in one ConcatAdapter.
                    if (amount == null || isEmptyVouchers) {
                        if (!isEmptyVouchers) {
                            adapter = fragment4.VoucherAdapter(context, vouchers)
                        }
                        fragment4.recyclerView.setAdapter(adapter)
                    } else {
                        val concatAdapter = ConcatAdapter()
                        concatAdapter.addAdapter(PaymentSummaryFragment.AmountAdapter(amount))
                        concatAdapter.addAdapter(fragment4.VoucherAdapter(context, vouchers))
                        fragment4.recyclerView.setAdapter(concatAdapter)
                    }
                    // The total row's accessory text is the remaining amount's string form. When
                    // remainingAmount is null, the row is hidden at the end of this branch.
                    val remainingAmount = amountResult2.remainingAmount
                    val accessoryText = remainingAmount?.toString()
                    val builder = SpannableStringBuilder(fragment4.getString(StringIds.payment_total_after_payments))
                    val helpIcon = BitmapLoader.getDrawable(context, Drawable2.ic_alert_12, ColorIds.colorOnSurfaceEmphasisMedium)
                    // The help icon is appended under the same condition that later makes the
                    // total row clickable, so it appears only when the amount and vouchers
                    // breakdown is shown.
                    if (amount != null && !isEmptyVouchers && helpIcon != null) {
                        builder.append(' ').append(TextUtilities.createDrawableSpan(helpIcon, 2))
                    }
                    fragment4.totalView.setText(builder)
                    fragment4.totalView.setAccessoryText(accessoryText)
                    fragment4.totalView.setClickable(amount != null && !isEmptyVouchers)
                    fragment4.totalView.setVisibility(if (accessoryText != null) 0 else 8)
                }
            }
        }
    }

    /**
     * Candidates are checked in order: the target fragment, then the parent fragment, then the
     * activity. The first one that implements PaymentGatewayHost is returned. If none does, a
     * warning is logged and null is returned, which the callers treat as purchase disabled and
     * verification not skipped.
     */
    private fun findHost(fragment: PaymentGatewayFragment): PaymentGatewayFragment.PaymentGatewayHost? {
        var host: Any? = fragment.targetFragment
        if (host !is PaymentGatewayFragment.PaymentGatewayHost) {
            host = fragment.parentFragment
            if (host !is PaymentGatewayFragment.PaymentGatewayHost) {
                host = fragment.activity
                if (host !is PaymentGatewayFragment.PaymentGatewayHost) {
                    host = null
                }
            }
        }
        if (host == null) {
            Logger.warn(fragment.logTag, "Unknown fragment host (%s)", PaymentGatewayFragment.PaymentGatewayHost::class.java.name)
        }
        return host as PaymentGatewayFragment.PaymentGatewayHost?
    }
}
