/*
 * Runs a purchase flow inside one fragment container. `onReady` (only when the container is empty)
 * and `onNewIntentReady` both call `startPurchase`. It reads or builds a purchase intent, loads
 * the error reporter and resolves the intent on the computation executor, then passes the result
 * to the view model on the main thread. The fragment that comes back goes to `showFragment`, and
 * any failure goes to `showError`. Dialog callbacks end the activity while the container is still
 * empty, so an error before the first fragment closes the flow.
 */
package com.cytadex.fentetix.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.CytadexFragment
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.location.LocationProvider2 as LocationSourceFactory
import com.cytadex.fentetix.purchase.error.FenteTixError
import com.cytadex.fentetix.purchase.intent.FenteTixPurchaseGenericIntent
import com.cytadex.fentetix.purchase.intent.FenteTixPurchaseIntent
import com.cytadex.extension.dismissWaitDialog as hideWaitDialog
import com.cytadex.extension.showWaitDialog
import com.cytadex.payment.gateway.AbstractPaymentGatewayActivity
import com.cytadex.request.UserRequestError
import app.bridge.ErrorMessageFactory
import app.location.LocationSource
import app.fentetix.ui.AnimationResources
import app.fentetix.ui.ErrorReporter
import com.passportparking.mobile.transit.jta.R.layout as PurchaseLayouts
import app.resources7.ViewIds as PurchaseViewIds
import purchasemodel.MicroMobilityPurchaseViewModel

/**
 * Hosts the fentetix purchase flow: resolves a purchase intent off the main thread, then
 * shows the fragment the view model produces.
 */
open class FenteTixPurchaseActivity : AbstractPaymentGatewayActivity() {
    /**
     * Assigned in `onReady`, and `startPurchase` reads it, so calling `startPurchase` before
     * `onReady` throws `UninitializedPropertyAccessException`.
     */
    lateinit var viewModel: MicroMobilityPurchaseViewModel

    fun showFragment(fragment: CytadexFragment<*>) {
        // Dismisses the wait dialog opened by `startPurchase`; the completion listener there
        // dismisses it again on every outcome.
        hideWaitDialog()
        val supportFragmentManager = supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // Animate and keep the back stack only when replacing an existing fragment
        if (supportFragmentManager.findFragmentById(PurchaseViewIds.fragment_container) != null) {
            transaction.setCustomAnimations(
                AnimationResources.slide_fragment_enter,
                AnimationResources.slide_fragment_exit,
                AnimationResources.slide_fragment_pop_enter,
                AnimationResources.slide_fragment_pop_exit
            )
            transaction.replace(PurchaseViewIds.fragment_container, fragment, null)
            transaction.addToBackStack(null)
        } else {
            transaction.replace(PurchaseViewIds.fragment_container, fragment, null)
        }
        // `commit()` is asynchronous and throws `IllegalStateException` if called after the
        // activity's state has been saved.
        transaction.commit()
    }

    fun startPurchase(intent: Intent) {
        showWaitDialog(null)
        // The key matches the one written by `createStartingIntent`. Without that extra, the
        // purchase is built from the device's last known location.
        val purchaseIntent: FenteTixPurchaseIntent = intent.getParcelableExtra("purchaseIntent")
            ?: FenteTixPurchaseGenericIntent(LatLonE6.fromLocation(LocationSourceFactory.get(this).lastKnownLocation))

        // The view model is copied into a local before the chain starts, so the main-thread step
        // uses the instance that exists at this call.
        val viewModel = viewModel
        val errorReporter = ErrorReporter.getInstance()
        val service = CytadexExecutors.COMPUTATION
        // The result of `load()` is fed into `resolve`. A failure in either step is reported, then
        // skips `viewModel.startPurchase` and still reaches `showError`. A failure thrown by
        // `viewModel.startPurchase` itself reaches `showError` without being reported.
        Tasks.call(service) { errorReporter.load() }.onSuccessTask(service) {
            purchaseIntent.resolve(it)
        }.addOnFailureListener(service) {
            ErrorReporter.getInstance().report(it)
        }.onSuccessTask(CytadexExecutors.MAIN_THREAD) {
            viewModel.startPurchase(it)
        }.addOnSuccessListener(this) { showFragment(it) }.addOnFailureListener(this) {
            showError(it)
        }.addOnCompleteListener(this) { hideWaitDialog() }
    }

    fun showError(e: Exception) {

        // User request errors get their own fentetix dialog; any other exception falls back
        // to the generic error dialog.
        if (e is UserRequestError)
            showAlertDialog(FenteTixError.createErrorDialog(this, e))
        else
            showAlertDialog(ErrorMessageFactory.createErrorDialog(this@FenteTixPurchaseActivity, null, e))
    }

    fun getLocationUpdatesStrategy(): LocationSource {
        return LocationSourceFactory.get(this).getPermissionAwareHighAccuracyFrequentUpdates()
    }

    final override fun onNewIntentReady(intent: Intent) {
        // Storing the new intent keeps `intent` current. The purchase restarts even when a
        // fragment is showing, so the result replaces it and adds a back stack entry.
        setIntent(intent)
        startPurchase(intent)
    }

    final override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)

        setContentViewWithWindowInsets(PurchaseLayouts.micro_mobility_purchase_activity)
        initializeDefaultActionBar()

        val viewModelStore = viewModelStore
        val defaultViewModelProviderFactory = defaultViewModelProviderFactory
        val defaultViewModelCreationExtras = defaultViewModelCreationExtras
        // The provider is bound to this activity's `ViewModelStore`, so the same view model is
        // returned again after a configuration change.
        val viewModelProvider = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        viewModel = viewModelProvider[MicroMobilityPurchaseViewModel::class]
        // After recreation the fragment manager restores the shown fragment, so the purchase is
        // not resolved a second time.
        if (supportFragmentManager.findFragmentById(PurchaseViewIds.fragment_container) == null) {
            startPurchase(intent)
        }
    }

    final override fun onAlertDialogButtonClicked(tag: String?, which: Int, args: Bundle): Boolean {
        // Fentetix error dialogs are handled first. Otherwise the base class handles the click,
        // but `true` is returned whatever it did.
        if (FenteTixError.onErrorDialogButtonClicked(this, tag, which)) return true

        super.onAlertDialogButtonClicked(tag, which, args)
        return true
    }

    final override fun onAlertDialogDismissed(tag: String?, args: Bundle) {
        // An empty container means the failure happened before any purchase screen was shown, so
        // the activity is finished instead of left empty.
        if (supportFragmentManager.findFragmentById(PurchaseViewIds.fragment_container) == null) {
            finish()
        } else {
            FenteTixError.onErrorDialogDismissed(this, tag)
        }
    }

    companion object {
        /** Opens the purchase of what the intent names (an item of a service, or none: the user's location). */
        @JvmStatic
        fun createStartingIntent(context: Context, purchaseIntent: FenteTixPurchaseIntent): Intent =
            Intent(context, FenteTixPurchaseActivity::class.java).putExtra("purchaseIntent", purchaseIntent)
    }
}
