package com.belsavik.talrovo.sdk.ui.features.barcode

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag

/**
 * Small NFC adapter to kill NFC events when the barcode fragment is being displayed.
 */
class NFCSuppression(private val activity: Activity) : NfcAdapter.ReaderCallback {
    override fun onTagDiscovered(tag: Tag) {
        // Do nothing
    }

    fun enableSuppression() {
        // Devices without NFC return null, and nothing happens.
        NfcAdapter.getDefaultAdapter(activity)?.let { nfcAdapter ->
            nfcAdapter.enableReaderMode(
                activity,
                this,
                // Reader mode flags, see NfcAdapter.FLAG_READER_*
                // ** See https://developer.android.com/reference/android/nfc/NfcAdapter#enableReaderMode(android.app.Activity,%20android.nfc.NfcAdapter.ReaderCallback,%20int,%20android.os.Bundle)
                // We don't want any traffic here
                0x9F,
                null
            )
        }
    }

    fun disableSuppression() {
        // Also does nothing on devices without NFC. Pairs with enableSuppression from onStart.
        NfcAdapter.getDefaultAdapter(activity)?.disableReaderMode(activity)
    }
}
