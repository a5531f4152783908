package com.cytadex.payment.confirmation.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.converters2.OrderStepViewModel
import app.payment.voucher.VoucherDialogFragment
import com.cytadex.payment.confirmation.summary.discounts.Discount
import com.passportparking.mobile.transit.jta.R

/**
 * The order step's payment summary, shown above its payment gateway: the vouchers and discounts
 * given on the payment, one row each, and the add-voucher row, shown while the summary offers
 * ADD_VOUCHER, which opens the voucher dialog (app.listeners2.ActionClickListener's voucher click).
 */
class PaymentSummaryFragment : Fragment(R.layout.payment_summary_fragment) {

    lateinit var recyclerView: RecyclerView

    lateinit var addVoucherView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.summary_list)
        addVoucherView = view.findViewById(R.id.add_voucher)
        addVoucherView.setOnClickListener {
            VoucherDialogFragment().show(childFragmentManager, "add_voucher_dialog")
        }
        val viewModel = ViewModelProvider(requireActivity())[OrderStepViewModel::class.java]
        viewModel.summary.observe(viewLifecycleOwner) { summary ->
            val hasAddVoucher = summary?.secondaryActions?.contains(PaymentSummarySecondaryAction.ADD_VOUCHER) == true
            addVoucherView.visibility = if (hasAddVoucher) View.VISIBLE else View.GONE
            recyclerView.adapter = VoucherAdapter(summary?.discountInfo?.discounts.orEmpty())
        }
    }

    /** The summary's vouchers and discounts, one row each with its name. */
    class VoucherAdapter(val discounts: List<Discount>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = discounts[position].name
        }

        override fun getItemCount(): Int = discounts.size
    }
}
