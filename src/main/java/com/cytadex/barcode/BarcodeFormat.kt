package com.cytadex.barcode

import android.os.Parcelable
import app.serialization.EnumValueCoder
import kotlinx.parcelize.Parcelize

/**
 * The symbology a ticket's code is drawn in.
 */
@Parcelize
enum class BarcodeFormat : Parcelable {
    QR_CODE,
    AZTEC;

    companion object {
        /** Codes each format by its position here, so new formats go at the end. */
        @JvmStatic
        val CODER: EnumValueCoder<BarcodeFormat> = EnumValueCoder(BarcodeFormat::class.java, *values())
    }
}
