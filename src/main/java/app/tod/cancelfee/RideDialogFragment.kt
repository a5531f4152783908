/*
 * Shows the cancel-fee dialog from three fragment arguments: the order id, the optional fee amount
 * and the dialog info built by GetCancelFeeResponse. onViewCreated fills in the image, title and
 * message, lists one button per cancel option, and shows a discard button only when close text
 * exists. Tapping an option reports the order, fee and option id to a CancelSubscriptionListener,
 * looked up first on the parent fragment and then on the activity, and then dismisses the dialog.
 */
package app.tod.cancelfee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.ActivityBoundFragment
import com.cytadex.CytadexActivity
import com.cytadex.app.tod.cancellation.TodCancelFeeDialogInfo
import com.cytadex.app.tod.cancellation.TodCancelOption
import com.cytadex.app.tod.cancellation.TodOrderId
import com.cytadex.commons.utils.UiUtils
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import app.image.glide.ImageLoadHelper
import ui.recycler.BaseListAdapter
import ui.recycler.SparseViewHolder
import views.ViewInflater

/**
 * A dialog fragment to cancel a ride.
 */
class RideDialogFragment : ActivityBoundFragment<CytadexActivity>(CytadexActivity::class.java) {
    /**
     * Read from the arguments on first use; the !! throws if the order id argument is missing.
     */
    val orderIdLazy: Lazy<TodOrderId> = lazy {
        requireArguments().getParcelable<TodOrderId>(ARG_ORDER_ID)!!
    }
    private val orderId: TodOrderId by orderIdLazy
    /**
     * Unlike the other two arguments, the fee may be absent; it then stays null and is passed on
     * as null.
     */
    val feeAmountLazy: Lazy<CurrencyAmount?> = lazy {
        requireArguments().getParcelable<CurrencyAmount>(ARG_FEE_AMOUNT)
    }
    private val feeAmount: CurrencyAmount? by feeAmountLazy
    /**
     * Required like the order id; onViewCreated reads it, so a missing argument fails when the
     * view is built.
     */
    val feeDialogInfo: TodCancelFeeDialogInfo by lazy {
        requireArguments().getParcelable<TodCancelFeeDialogInfo>(ARG_FEE_DIALOG_INFO)!!
    }
    /**
     * Its parameters match what CancelRideRequest takes besides the request context.
     */
    interface CancelSubscriptionListener {
        fun onCancel(orderId: TodOrderId, feeAmount: CurrencyAmount?, cancelOptionId: String)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.tod_cancel_order_dialog_fragment, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val image: ImageView = view.findViewById(com.appsflyer.R.id.image)
        ImageLoadHelper.loadImage(image, feeDialogInfo.image)
        val title: TextView = view.findViewById(com.appsflyer.R.id.title)
        UiUtils.setText(title, feeDialogInfo.title)
        val message: TextView = view.findViewById(com.appsflyer.R.id.message)
        UiUtils.setText(message, feeDialogInfo.message)
        
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = CancelOptionAdapter(feeDialogInfo.options)
        
        val discardButton: Button = view.findViewById(R.id.discard_button)
        val closeButtonText: String? = feeDialogInfo.closeButtonText
        // Without close text the discard button is gone and gets no dismiss listener.
        if (closeButtonText != null) {
            discardButton.text = closeButtonText
            discardButton.setOnClickListener { dismiss() }
            discardButton.visibility = View.VISIBLE
        } else {
            discardButton.visibility = View.GONE
        }
    }
    inner class CancelOptionAdapter(options: ArrayList<TodCancelOption>) : BaseListAdapter<TodCancelOption>(options) {
        /**
         * The view type is the layout id itself, which onCreateViewHolder inflates directly:
         * position 0 gets the contained-button layout and every later option gets the outlined
         * one.
         */
        override fun getItemViewType(position: Int) = if (position == 0)
            R.layout.tod_cancel_order_option_contained_button else R.layout.tod_cancel_order_option_outlined_button
        override fun onBindViewHolder(
            holder: SparseViewHolder,
            position: Int
        ) {
            val option: TodCancelOption = items[position]
            // The root view of each option layout must be a Button, otherwise this cast throws
            // ClassCastException.
            val button: Button = holder.itemView as Button
            button.text = option.name
            button.setOnClickListener { cancel(option.id) }
        }
        
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SparseViewHolder = SparseViewHolder(ViewInflater.inflate(parent, viewType, parent, false))
    }
    /**
     * If neither the parent fragment nor the activity implements the listener, the choice is
     * dropped silently, yet the dialog still dismisses.
     */
    private fun cancel(optionId: String) {
        (parentFragment as? CancelSubscriptionListener ?: activity as? CancelSubscriptionListener)?.onCancel(orderId, feeAmount, optionId)
        dismiss()
    }

    companion object {
        /**
         * Whoever creates this fragment must put values under these keys, with the types that the
         * lazy properties read.
         */
        private const val ARG_ORDER_ID: String = "orderId"
        private const val ARG_FEE_AMOUNT: String = "feeAmount"
        private const val ARG_FEE_DIALOG_INFO: String = "feeDialogInfo"
    }
}
