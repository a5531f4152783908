package com.cytadex.payment.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.os.Parcelable
import app.home.clicks.PaymentAccountManager
import app.payment.PaymentRegistrationProfilesListRequest
import app.payment.PaymentRegistrationProfilesListResponse
import app.payment.SetProfileRequest
import app.payment.certificate.UploadCertificatesFragment
import app.payment.profiles.ProfileSelectionFragment
import app.payment.registration.PaymentEmailStepFragment
import app.payment.registration.PaymentNameStepFragment
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.extension.getRequestContext
import com.cytadex.payment.registration.steps.profile.PaymentProfile
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListRequest
import com.passportparking.mobile.transit.jta.R
import logging.Logger2
import verification.EmailVerificationFragment

/**
 * The payment-account registration screen, opened with the registration type and the payment
 * context it registers for. Its steps, the user's names, the email and the email's code check, fill
 * [registrationInfo] and report to [onStepCompleted] (the code check with the account it connected);
 * then the profiles that the server offers (if any) are shown, and the chosen ones are sent with
 * their certificates (SetProfileRequest).
 */
class PaymentRegistrationActivity : CytadexActivity(), ProfileSelectionFragment.ProfilesListener,
    UploadCertificatesFragment.UploadListener {

    @JvmField
    val registrationInfo = PaymentRegistrationInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registrationInfo.paymentContext = intent.getStringExtra("paymentContext")
        setContentViewWithWindowInsets(R.layout.payment_registration_activity)
        if (savedInstanceState == null) {
            showStep(PaymentNameStepFragment())
        }
    }

    private fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, step).commit()
    }

    /**
     * A step is done: the account it connected (if any) is stored as the user's payment account and
     * kept in the registration info, and the registration goes on to its next step.
     */
    fun onStepCompleted(step: Fragment, accountConnectInfo: AccountConnectInfo?) {
        val saved = if (accountConnectInfo != null) PaymentAccountManager.getInstance().setPaymentAccount(accountConnectInfo) else Tasks.forResult<Void>(null)
        saved.addOnSuccessListener(this) {
            Logger2.log("PaymentRegistrationActivity", "onStepCompleted: saved successfully, hasAccountConnectInfo=%s", accountConnectInfo != null)
            if (accountConnectInfo != null) {
                registrationInfo.accountId = accountConnectInfo.accountId
            }
            goToNextStep(step)
        }
    }

    /**
     * The names step is followed by the email step and its code check (which connects the account),
     * then by the profiles step when the server offers profiles; else the registration is done.
     */
    private fun goToNextStep(step: Fragment) {
        if (step is PaymentNameStepFragment) {
            showStep(PaymentEmailStepFragment())
            return
        }
        if (step is PaymentEmailStepFragment) {
            showStep(EmailVerificationFragment())
            return
        }
        if (step is EmailVerificationFragment) {
            showProfilesStep()
            return
        }
        finishRegistration()
    }

    private fun finishRegistration() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** Asks the server for the profiles the account may register for; with none the registration is done. */
    private fun showProfilesStep() {
        val requestContext = getRequestContext()
        Tasks.call(CytadexExecutors.IO) {
            val request = PaymentRegistrationProfilesListRequest(requestContext, R.string.server_path_app_server_secured_url,
                R.string.api_path_payment_account_get_available_profiles, true, PaymentRegistrationProfilesListResponse::class.java)
            request.setRequestBody(MVPaymentRegistrationProfilesListRequest())
            (request.call() as PaymentRegistrationProfilesListResponse).profiles
        }.addOnSuccessListener(this) { profiles ->
            if (profiles.isNullOrEmpty()) {
                finishRegistration()
            } else {
                @Suppress("UNCHECKED_CAST")
                showStep(ProfileSelectionFragment.newInstance(profiles as ArrayList<Parcelable>))
            }
        }.addOnFailureListener(this) { e ->
            Logger2.log("PaymentRegistrationActivity", "profiles: %s", e)
            finish()
        }
    }

    private var selectedProfiles: List<PaymentProfile> = emptyList()

    /** The chosen profiles; the certificates step asks for what the first one requires. */
    override fun onProfilesSelected(profiles: List<Parcelable>) {
        selectedProfiles = profiles.map { it as PaymentProfile }
        showStep(UploadCertificatesFragment.newInstance(selectedProfiles.first()))
    }

    /**
     * Sends the chosen profiles with the certificates' data; once the server has them the
     * account is fetched again where it is shown, and the registration is done.
     */
    override fun onUploadCertificates(certificates: List<ProfileCertificateData>) {
        val requestContext = getRequestContext()
        val profiles = selectedProfiles
        Tasks.call(CytadexExecutors.IO) {
            SetProfileRequest(requestContext, profiles, certificates, null).execute()
        }.addOnSuccessListener(this) {
            PaymentAccountManager.getInstance().invalidate()
            finishRegistration()
        }.addOnFailureListener(this) { e ->
            Logger2.log("PaymentRegistrationActivity", "set profile: %s", e)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, type: PaymentRegistrationType, paymentContext: String?): Intent =
            Intent(context, PaymentRegistrationActivity::class.java)
                .putExtra("type", type)
                .putExtra("paymentContext", paymentContext)

        /**
         * The registration that a payment needs first. Its instructions carry nothing that the app
         * reads (PaymentRegistrationInstructions), so the screen opens with no payment context.
         */
        @JvmStatic
        fun newBillingIntent(context: Context, type: PaymentRegistrationType, instructions: PaymentRegistrationInstructions): Intent =
            createIntent(context, type, null)
    }
}
