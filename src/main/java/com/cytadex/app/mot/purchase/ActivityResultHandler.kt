/*
 * Handles two outcomes for whichever object it is built with: a passenger-selection activity
 * result for a MotContactsFareSummeryFragment, and an activation failure for a
 * MotQrCodeActivationActivity. Each method casts the same owner to the type it needs, so an
 * instance serves only one of the two roles.
 */
package com.cytadex.app.mot.purchase

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.mot.activation2.MotQrCodeSuggestionsFragment
import com.google.android.gms.tasks.OnFailureListener
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.extension.dismissWaitDialog as hideLoadingWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.cytadex.transit.TransitType
import log.Logger2

/**
 * Shared callback: handles the passengers selection result of a [MotContactsFareSummeryFragment]
 * and the activation failure of a [MotQrCodeActivationActivity].
 */
class ActivityResultHandler(private val owner: Any) : ActivityResultCallback<ActivityResult?>, OnFailureListener {

    /**
     * The owner must be a MotContactsFareSummeryFragment, or this cast throws. A null result, a
     * non-OK code or a missing Intent all return without doing anything.
     */
    override fun onActivityResult(result: ActivityResult?) {
        val fragment = owner as MotContactsFareSummeryFragment
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val contactIds: List<String> = data.getStringArrayListExtra("contactIds") ?: emptyList()
                // A missing extra yields -1, and any negative count is clamped to 0. For example,
                // an absent extra gives anonymousCount 0.
                var anonymousCount = data.getIntExtra("anonymousCount", -1)
                if (anonymousCount < 0) {
                    anonymousCount = 0
                }
                Logger2.debug(
                    "MotContactsFareSummeryFragment",
                    "passengersSelectionResultLauncher: contactIds= $contactIds, anonymousCount= $anonymousCount"
                )
                // The wait dialog is shown before the prices update starts. The completion handler
                // hides it once the returned job ends, whether it completes normally or not.
                fragment.cytadexActivity?.showLoadingWaitDialog()
                val viewModel = fragment.viewModel
                val requestContext = fragment.requireActivity().getRequestContext2()
                val contactsPricesIntent = fragment.contactsPricesIntent
                viewModel.updateContactsPrices(contactIds, anonymousCount, requestContext, contactsPricesIntent)
                    .invokeOnCompletion { fragment.cytadexActivity?.hideLoadingWaitDialog() }
            }
        }
    }

    override fun onFailure(e: Exception) {
        // The owner must be a MotQrCodeActivationActivity, or this cast throws.
        val activity = owner as MotQrCodeActivationActivity
        if (activity.openScanOnFailure) {
            // Without a transitType extra, the method returns here and shows neither the scan
            // screen nor the suggestions.
            val transitType = activity.intent.getParcelableExtra<TransitType>("transitType") ?: return
            val intent = Intent(activity, MotQrCodeScanActivity::class.java)
            intent.putExtra("transitType", transitType)
            intent.putExtra("skipScan", false)
            activity.startActivity(intent)
            // Finishing after the start replaces this activity with the scan screen on the back
            // stack.
            activity.finish()
            return
        }
        // When openScanOnFailure is false, the failure is shown as the suggestions fragment inside
        // this activity.
        activity.showFragment(MotQrCodeSuggestionsFragment(), "suggestions", false)
    }
}
