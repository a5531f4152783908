/*
 * Shows the purchase date and one line for each card that paid. newInstance copies each
 * PaymentCardInfo into a ParcelablePaymentCardInfo list and stores the date as epoch milliseconds.
 * onCreateView reads both back and passes them to PurchasePresenter. Its getters supply the date
 * text and the accessibility text, and decide whether card lines are added.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.purchase

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.databinding.FragmentPaymentCardInfoBinding
import com.belsavik.talrovo.sdk.databinding.FragmentPurchaseBinding
import com.belsavik.talrovo.sdk.models.ticket.PaymentCardInfo
import java.util.Date

/** The details row of the purchase: its date and, when known, the cards that paid. */
class PurchaseFragment : Fragment() {

    companion object {
        private const val KEY_PAYMENT_CARDS = "KEY_PAYMENT_CARDS"
        private const val KEY_PURCHASE_DATE = "KEY_PURCHASE_DATE"

        fun newInstance(paymentDetails: List<PaymentCardInfo>?, purchaseDate: Date): PurchaseFragment =
            PurchaseFragment().apply {
                arguments = Bundle().apply {
                    // A null list stores no key, so reading it back yields null, not an empty
                    // list.
                    paymentDetails?.let { cards ->
                        putParcelableArrayList(KEY_PAYMENT_CARDS, ArrayList(cards.map {
                            // A missing masked PAN or card type becomes an empty string, because
                            // the parcelable fields are not nullable.
                            ParcelablePaymentCardInfo(it.maskedPan ?: "", it.paymentCardType ?: "")
                        }))
                    }
                    putLong(KEY_PURCHASE_DATE, purchaseDate.time)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        // From API 33 the typed getter is used and older versions use the deprecated untyped one.
        val cards: List<ParcelablePaymentCardInfo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelableArrayList(KEY_PAYMENT_CARDS, ParcelablePaymentCardInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelableArrayList(KEY_PAYMENT_CARDS)
        }
        val presenter = PurchasePresenter(cards, Date(arguments.getLong(KEY_PURCHASE_DATE)), resources)

        val binding = FragmentPurchaseBinding.inflate(inflater, container, false)
        binding.purchaseDateTextView.text = presenter.getPurchaseDate()
        // The whole row gets one spoken description, built by the presenter.
        binding.root.contentDescription = presenter.getAccessibilityText()
        if (presenter.hasPaymentInfo()) {
            presenter.paymentCardInfoList?.forEach { card ->
                val cardBinding = FragmentPaymentCardInfoBinding.inflate(inflater, binding.root, true)
                cardBinding.cardInfoTextView.text = getString(
                    R.string.com_belsavik_talrovo_sdk_universal_ticket_details_payment_card_info,
                    card.paymentCardType, card.maskedPan
                )
            }
        }
        return binding.root
    }
}
