/*
 * Names two barcode symbologies, QR and Aztec; the companion object is empty.
 */
package com.belsavik.talrovo.sdk.ui.configuration.screens.ticket

internal enum class BarcodeFormat {
    QR,
    AZTEC;

    companion object
}
