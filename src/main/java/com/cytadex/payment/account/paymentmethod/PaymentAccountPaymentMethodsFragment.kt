package com.cytadex.payment.account.paymentmethod

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ErrorMessageFactory
import app.home.clicks.PaymentAccountManager
import app.payment.DefaultPaymentMethodRequest
import app.payment.DefaultPaymentMethodResult
import app.payment.EnumConverters
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.CytadexFragment
import com.cytadex.design.view.list.ListItemView
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity
import com.cytadex.payment.clearance.CreditCardRequest
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.payments.MVDefaultPaymentMethodRequest
import ui.recycler.SparseViewHolder

/**
 * The payment methods stored on the user's payment account, from the account's answer: each card
 * with its brand and last digits, the account's default one marked so. A click on another one makes
 * it the account's default (the server's default payment method request), and the list is fetched
 * again. The add row below the list opens the card screen in the account's payment context; a card
 * added there is listed once the account is fetched again.
 */
open class PaymentAccountPaymentMethodsFragment :
    CytadexFragment<PaymentAccountActivity>(PaymentAccountActivity::class.java) {

    private lateinit var recyclerView: RecyclerView

    private lateinit var addView: ListItemView

    /** The payment context of the account's first context, in which a card is added. */
    private var paymentContext: String? = null

    /** The card screen's answer: a card added makes the account be fetched again. */
    private val addCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) loadPaymentMethods(true)
    }

    /** Reloads the list whenever the payment account is updated (registered between start and stop). */
    private val accountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = loadPaymentMethods()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(LayoutIds.payment_account_certificates_fragment, container, false)
        recyclerView = root.findViewById(ViewIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        addView = inflater.inflate(LayoutIds.payment_account_certificate_list_item, root as LinearLayout, false) as ListItemView
        addView.setTitle(getString(R.string.payment_my_account_add))
        addView.setOnClickListener { addPaymentMethod() }
        addView.visibility = View.GONE
        root.addView(addView)
        return root
    }

    /** Opens the card screen to add a card in the account's payment context. */
    fun addPaymentMethod() {
        val context = paymentContext ?: return
        addCardLauncher.launch(PaymentCreditCardActivity.createStartIntent(requireContext(), context, CreditCardInstructions(context),
            CreditCardRequest.Action.ADD, true, R.string.payment_my_account_add_title, R.string.payment_my_account_add_subtitle))
    }

    override fun onStart() {
        super.onStart()
        PaymentAccountManager.registerReceiver(requireContext(), accountUpdatesReceiver)
        loadPaymentMethods()
    }

    override fun onStop() {
        super.onStop()
        PaymentAccountManager.unregisterReceiver(requireContext(), accountUpdatesReceiver)
    }

    /** Shows the account's payment methods; forceRefresh asks the server again for the account. */
    private fun loadPaymentMethods(forceRefresh: Boolean = false) {
        if (view == null || !isAppDataFresh) return
        PaymentAccountManager.getInstance().getPaymentAccount(forceRefresh)
            .addOnSuccessListener(requireActivity()) { account ->
                val methods = account?.paymentMethods
                recyclerView.adapter = if (methods.isNullOrEmpty()) null else PaymentMethodsAdapter(methods)
                paymentContext = account?.contexts?.firstOrNull()?.id
                addView.visibility = if (paymentContext != null) View.VISIBLE else View.GONE
            }
            .addOnFailureListener(requireActivity()) { recyclerView.adapter = null }
    }

    /**
     * Makes the payment method the account's default one. The request is sent only when it is not
     * the default already (the method marked default, else the first one).
     */
    fun setDefaultPaymentMethod(methods: List<PaymentMethod>, paymentMethodId: PaymentMethodId) {
        val current = methods.firstOrNull { it.isDefault } ?: methods.firstOrNull()
        if (paymentMethodId == current?.paymentMethodId) return
        val application = requireActivity().application as CytadexApplication<*, *, *>
        Tasks.call(CytadexExecutors.IO) {
            val request = DefaultPaymentMethodRequest(application.requestContextProvider.requestContext,
                StringIds.server_path_app_server_secured_url, StringIds.api_path_default_payment_method, true,
                DefaultPaymentMethodResult::class.java)
            request.setRequestBody(MVDefaultPaymentMethodRequest(EnumConverters.toProtocolPaymentMethod(paymentMethodId)))
            request.send()
        }.addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                loadPaymentMethods(true)
            } else {
                showAlertDialog(ErrorMessageFactory.createErrorDialog(requireContext(), null, task.exception))
            }
        }
    }

    /** The rows of the account's payment methods. */
    inner class PaymentMethodsAdapter(private val methods: List<PaymentMethod>) : RecyclerView.Adapter<SparseViewHolder>() {

        override fun getItemCount() = methods.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SparseViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.payment_account_certificate_list_item, parent, false))

        override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
            val method = methods[position]
            val itemView = holder.itemView as ListItemView
            if (method is CreditCardPaymentMethod) {
                itemView.setIcon(method.preview.creditCardType.iconResId)
                itemView.setIconTint(null)
                itemView.setTitle(getString(R.string.format_last_digits, method.preview.lastDigits))
                itemView.setSubtitle(method.preview.expiration)
            }
            itemView.setAccessoryText(if (method.isDefault) getString(R.string.payment_method_default) else null)
            itemView.setOnClickListener { setDefaultPaymentMethod(methods, method.paymentMethodId) }
        }
    }
}
