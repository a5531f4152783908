package com.cytadex.payment.account.external.employee

import android.net.Uri
import android.os.Bundle
import app.core.RequestHolder
import app.home.clicks.PaymentAccountManager
import app.util.CompatUtils
import com.cytadex.CytadexActivity2
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.data.core.environment.Environment
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R

/**
 * The employee (verified business) account that the payment account screen's verified account item
 * opens, with no extras: its dashboard item opens the employer's employee dashboard in the web view,
 * for the user, the app and the account's phone number.
 */
class EmployeeAccountActivity : CytadexActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.employee_account_activity)
        findViewById<ListItemView>(R.id.dashboard_item).setOnClickListener {
            PaymentAccountManager.getInstance().getPaymentAccount(false)
                .addOnSuccessListener(this) { account -> openDashboard(account?.personalDetails?.phoneNumber) }
        }
    }

    /** Opens the dashboard of the app's environment in the web view. */
    fun openDashboard(phoneNumber: String?) {
        val application = AppLocator.get(this, CytadexApplication::class.java)
        val issuerId = (application.appDataManager.get("USER_CONTEXT") as RequestHolder?)?.request?.userId
        val currentLocale = CompatUtils.getLocale(resources.configuration).toLanguageTag()
        val allowedMask = application.appConfig.allowedMask
        val url = when (application.environmentState.stateFlow.value.environment) {
            Environment.STAGE -> buildDashboardUrl(allowedMask, "https://stg-portal.transit.example/mobile/employee/dashboard", issuerId, phoneNumber, currentLocale)
            Environment.QA -> buildDashboardUrl(allowedMask, "https://portal.b2b.qa.transit.example/mobile/employee/dashboard", issuerId, phoneNumber, currentLocale)
            else -> buildDashboardUrl(allowedMask, "https://portal.transit.example/mobile/employee/dashboard", issuerId, phoneNumber, currentLocale)
        }
        startActivity(com.cytadex.web.WebViewActivity.createIntent(this, getString(R.string.employers_employees_dashboard_header), url))
    }

    companion object {
        /** The dashboard's address: the base url with the app, the user, the phone number and the locale. */
        @JvmStatic
        fun buildDashboardUrl(appId: Int, baseUrl: String, issuerId: String?, phoneNumber: String?, locale: String): String =
            Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("appId", appId.toString())
                .appendQueryParameter("issuerId", issuerId ?: "")
                .appendQueryParameter("phoneNumber", phoneNumber ?: "")
                .appendQueryParameter("locale", locale)
                .build().toString()
    }
}
