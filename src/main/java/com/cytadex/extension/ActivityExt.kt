/*
 * Helpers for activities that build analytics recorders and manage one wait dialog found by a
 * shared tag. The show helper either updates a dialog already found under that tag or adds a new
 * one, and it logs and reports any failure while adding it. The dismiss helper looks for the same
 * tag after pending transactions have run.
 */
package com.cytadex.extension

import analytics.ActivityAnalyticsModel
import app.analytics3.AnalyticsRecordable
import analytics.AnalyticsRecorder
import android.os.Bundle
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.design.view.ProgressView
import crash.CrashReporter
import com.passportparking.mobile.transit.jta.R
import dialog.WaitDialogFragment
import logging.Logger

private const val WAIT_DIALOG_TAG = "WAIT_DIALOG_FRAGMENT"
private const val KEYS_MESSAGE = "message"

/**
 * The type bounds require the receiver to be both the base activity and recordable. The recorder
 * takes a supplier of the application context and this activity's lifecycle.
 */
fun <A> A.createAnalyticsRecorder(activityAnalyticsModel: ActivityAnalyticsModel): AnalyticsRecorder where A : CytadexBaseComponentActivity, A : AnalyticsRecordable =
    AnalyticsRecorder(
        contextProducer = { applicationContext },
        lifecycle = lifecycle,
        analyticsModel = activityAnalyticsModel,
    )

/**
 * Builds the model from this activity and the key producer, then delegates to
 * createAnalyticsRecorder.
 */
fun <A> A.createFlowAnalyticsRecorder(flowKeyProducer: () -> AnalyticsFlowKey): AnalyticsRecorder where A : CytadexBaseComponentActivity, A : AnalyticsRecordable =
    createAnalyticsRecorder(activityAnalyticsModel = ActivityAnalyticsModel(this, flowKeyProducer))

fun CytadexBaseComponentActivity.dismissWaitDialog() {
    // showWaitDialog's show is committed later: a dialog still waiting to be added is found only
    // once pending transactions have run.
    supportFragmentManager.executePendingTransactions()
    val fragment = supportFragmentManager.findFragmentByTag(WAIT_DIALOG_TAG)
    // A fragment under this tag that is not a WaitDialogFragment is left in place.
    if (fragment != null && fragment is WaitDialogFragment) {
        fragment.dismissAllowingStateLoss()
    }
}

/** Dismisses the wait dialog, then runs [onDismissed]. */
fun CytadexBaseComponentActivity.dismissWaitDialog(onDismissed: () -> Unit) {
    dismissWaitDialog()
    onDismissed()
}

fun CytadexBaseComponentActivity.showWaitDialog(message: CharSequence? = null) {
    val fragment = supportFragmentManager.findFragmentByTag(WAIT_DIALOG_TAG)
    if (fragment != null && fragment is WaitDialogFragment) {
        fragment.message = message
        val view = fragment.view
        // If the dialog's view does not exist yet, only the fragment's message field is updated.
        if (view != null) {
            view.findViewById<ProgressView>(R.id.loading_view).setText(message)
        }
    } else runCatching {
        WaitDialogFragment().apply {
            // The message, which may be null, goes into the arguments under the message key.
            arguments = Bundle()
                .also { it.putCharSequence(KEYS_MESSAGE, message) }
        }.show(supportFragmentManager, WAIT_DIALOG_TAG)
    }.onFailure {
        Logger.warn(javaClass.simpleName, it, "Unable to show wait dialog!")
        CrashReporter.getInstance().report(it)
    }
}

fun CytadexBaseComponentActivity.showLoadingWaitDialog() {
    showWaitDialog(getText(R.string.loading))
}
