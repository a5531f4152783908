/*
 * Shows or hides one menu row that opens the subscription screen, based on whether the payment
 * account has a subscription product. resolvePaymentActivityIntent reads the app configuration
 * and, if payment accounts are enabled, fetches the account. That check runs at each onStart and
 * again on each broadcast the receiver gets between onStart and onStop. Each result either sets
 * the row's click listener and shows it, or hides it.
 */
package com.cytadex.payment.account.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.cytadex.CytadexActivity
import com.cytadex.CytadexFragment
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.appDataManager
import com.cytadex.payment.account.model.PaymentAccountProductType
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.home.clicks.PaymentAccountManager
import config.AppConfiguration
import config.ConfigKeys
import app.resources.LayoutIds
import app.resources.ViewIds

class AccountSubscriptionMenuItemFragment : CytadexFragment<CytadexActivity>(CytadexActivity::class.java) {
    private lateinit var menuItem: ListItemView
    private val paymentAccountUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch {
                val intent = resolvePaymentActivityIntent().getOrNull()

                if (intent != null) {
                    menuItem.setOnClickListener { startActivity(intent) }
                    menuItem.visibility = View.VISIBLE
                } else {
                    menuItem.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Any exception while awaiting the configuration or account tasks, or from requireContext,
     * becomes a failed Result; callers use getOrNull, so a failure hides the row just like a null
     * intent.
     */
    private suspend fun resolvePaymentActivityIntent(): Result<Intent?> = runCatching {
        val appContext: Context = requireContext()
        val appConfiguration = appContext.appDataManager
            .getTask<AppConfiguration>("CONFIGURATION")
            .await()

        // When this flag is false, no account is fetched and paymentAccount stays null, which
        // leads to a null intent.
        val paymentAccount = if (appConfiguration.getBoolean(ConfigKeys.PAYMENT_ACCOUNT_ENABLED)) {
            PaymentAccountManager.getInstance().getPaymentAccount(false).await()
        } else {
            null
        }

        // A null account or null products list makes the chain null, and null == true is false, so
        // only a list with at least one SUBSCRIPTION entry yields an intent.
        if (paymentAccount?.products
                ?.any { it.type == PaymentAccountProductType.SUBSCRIPTION } == true
        ) {
            AccountMySubscriptionActivity.createIntent(requireContext())
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentView = inflater.inflate(
            LayoutIds.account_subscription_menu_item_fragment,
            container,
            false
        )

        menuItem = fragmentView.findViewById(ViewIds.menu_item)

        return fragmentView
    }

    override fun onStart() {
        super.onStart()

        PaymentAccountManager.registerReceiver(
            requireContext(),
            paymentAccountUpdatesReceiver
        )

        lifecycleScope.launch {
            val intent = resolvePaymentActivityIntent().getOrNull()

            if (intent != null) {
                menuItem.setOnClickListener { startActivity(intent) }
                menuItem.visibility = View.VISIBLE
            } else {
                menuItem.visibility = View.GONE
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // This pairs with the registration in onStart, so broadcasts stop reaching the fragment
        // while it is stopped.
        PaymentAccountManager.unregisterReceiver(
            requireContext(),
            paymentAccountUpdatesReceiver
        )
    }
}
