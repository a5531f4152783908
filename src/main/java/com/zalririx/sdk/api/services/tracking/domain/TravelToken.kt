/*
 * Three nested token kinds: barcode data with its barcode type, image data with its MIME type, and
 * plain string data.
 */
package com.zalririx.sdk.api.services.tracking.domain

/**
 * What a ticket shows to an inspector.
 */
interface TravelToken {
    interface Barcode : TravelToken {
        val data: String
        val barcodeType: String
    }

    interface Image : TravelToken {
        val data: String
        val mimeType: String
    }

    interface StringCode : TravelToken {
        val data: String
    }
}
