/*
 * Wallet home tab. It inflates its layout, wires an account button to the account activity class
 * supplied by the default line-map holder, and claims payment deep links. It shows the button only
 * while a payment account exists and is not pending. Visibility is recomputed on every start, so
 * account changes made on other screens appear when the user returns.
 */
package app.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.passportparking.mobile.transit.jta.R
import app.cyrazo.BaseHomeFragment
import linemap.DefaultLineMapHolder
import app.home.clicks.PaymentAccountManager

class WalletHomeFragment : BaseHomeFragment() {
    /**
     * Assigned in onCreateView and read in onStart, so onStart depends on the view having been
     * created first.
     */
    private lateinit var myAccountButton: ImageView

    override fun getToolbar(): Toolbar {
        return viewById(R.id.tool_bar)
    }

    override fun handleDeepLink(data: Uri): Boolean {
        return "payments".equals(data.host, ignoreCase = true) || "/payments".equals(
            data.path,
            ignoreCase = true
        )
    }

    /**
     * The account button opens the default line-map holder's account activity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.wallet_home_fragment, container, false)

        // The intent is built once per view creation and reused by every click.
        val goAppIntent =
            Intent().setClass(requireContext(), DefaultLineMapHolder.getInstance().accountActivityClass)
        myAccountButton = view.findViewById(R.id.my_account_button)
        myAccountButton.setOnClickListener { startActivity(goAppIntent) }

        return view
    }

    override fun onStart() {
        super.onStart()

        // GONE removes the button from layout when there is no account or the account is still
        // pending.
        myAccountButton.visibility =
            if (PaymentAccountManager.getInstance().hasPaymentAccount() && !PaymentAccountManager.getInstance()
                    .isPaymentAccountPending()
            )
                View.VISIBLE
            else
                View.GONE
    }
}
