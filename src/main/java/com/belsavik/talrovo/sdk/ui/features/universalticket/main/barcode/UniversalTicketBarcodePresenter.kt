/*
 * Prepares barcode display state for a ticket screen. The companion factory builds the presenter
 * from a display bundle, a mutable index records whether the first or second barcode summary is
 * selected, and getBarcode asks the generator for that barcode and turns the result into a
 * displayable Barcode or an error number. With fewer than two summaries the index is ignored and
 * the primary barcode is requested. Generator failures are logged unless they match the error
 * checked in getBarcode, and binary Aztec payloads are Base64-decoded before being returned.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main.barcode

import android.util.Base64

import com.belsavik.talrovo.sdk.internal.models.ticket.SelectedForValidationConfiguration
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration
import com.belsavik.talrovo.sdk.jobs.barcode.BarcodeInternalGenerator
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger
import com.belsavik.talrovo.sdk.jobs.ticket.state.SelectedForValidationPredicate
import com.belsavik.talrovo.sdk.models.ticket.Barcode
import com.belsavik.talrovo.sdk.models.ticket.BarcodeSummary

import java.nio.charset.StandardCharsets

import kotlin.Pair

class UniversalTicketBarcodePresenter private constructor(
    private val barcodeGenerator: BarcodeInternalGenerator,
    private val ticketDisplayConfiguration: TicketDisplayConfiguration,
    private val barcodeSummaries: List<BarcodeSummary>,
    internal val selectedForValidationPredicate: SelectedForValidationPredicate,
    internal val primaryBarcodeName: String,
    private val errorLogger: ErrorLogger
) {

    /**
     * Index into barcodeSummaries, set only to 0 or 1 by the select methods, so summaries beyond
     * the second are never chosen here.
     */
    private var currentBarcodeIndex = 0

    internal val hasSingleBarcode: Boolean
        get() = barcodeSummaries.size < 2

    internal val primaryBarcodeSelected: Boolean
        get() = currentBarcodeIndex == 0

    internal val productNameBackgroundColour: Int
        get() = ticketDisplayConfiguration.productNameBackgroundColour

    internal val secondaryBarcodeName: String
        get() {
            // With zero or one summary there is no second entry to read, so the configured default
            // name is used; a null name on the second summary also falls back to it.
            if (barcodeSummaries.size < 2) {
                return ticketDisplayConfiguration.defaultSecondaryBarcodeName
            }

            return when (val name = barcodeSummaries[1].name) {
                null -> ticketDisplayConfiguration.defaultSecondaryBarcodeName
                else -> ticketDisplayConfiguration.getSecondaryBarcodeName(name)
            }
        }

    internal fun selectPrimaryBarcode() {
        currentBarcodeIndex = 0
    }

    internal fun selectSecondaryBarcode() {
        currentBarcodeIndex = 1
    }

    internal val selectedForValidationConfiguration: SelectedForValidationConfiguration
        get() = ticketDisplayConfiguration.selectedForValidationConfiguration

    /**
     * Returns (barcode, null) on success or (null, number) on failure: 2 when the selected summary
     * has no name, 1 for a logged generator error. A failure matching the check below gives (null,
     * null), so the caller gets neither a barcode nor an error number.
     */
    internal fun getBarcode(selectedForValidation: Boolean): Pair<Barcode?, Int?> {
        val barcodeGenerationResult = if (hasSingleBarcode) {
            barcodeGenerator.getPrimaryBarcode(selectedForValidation)
        } else {
            val barcodeName = barcodeSummaries[currentBarcodeIndex].name
                ?: return Pair(null, 2)
            barcodeGenerator.getBarcode(barcodeName, selectedForValidation)
        }

        if (barcodeGenerationResult.hasFailed()) {
            val error = barcodeGenerationResult.error
            // Errors with this domain and code are neither logged nor reported with an error
            // number.
            val errorMessageResource = if (error.containsError("ticket.validation", 101)) {
                null
            } else {
                errorLogger.logSDKError(error)
                1
            }
            return Pair(null, errorMessageResource)
        }

        val barcode = barcodeGenerationResult.barcode
        // A binary Aztec payload is passed on as the equivalent Latin-1 encoded String.
        val str: String = if (barcode.encodingFormat == "BINARY" && barcode.symbology == "AZTEC") {
            // Latin-1 maps each byte 0–255 to exactly one char, so the decoded bytes survive
            // one-to-one; byte 0xE9 becomes char U+00E9.
            String(
                Base64.decode(barcode.payload, Base64.DEFAULT),
                StandardCharsets.ISO_8859_1
            )
        } else {
            barcode.payload
        }

        // Every field is copied from the generated barcode except the payload, which is replaced
        // by str.
        return Pair(
            Barcode(
                str,
                barcode.encodingType,
                barcode.encodingFormat,
                barcode.symbology,
                barcode.name,
                barcode.isPrimary,
                barcode.isDynamic
            ),
            null
        )
    }

    companion object {
        /**
         * Returns null when the bundle has no barcode generator; the bundle's brandName becomes
         * primaryBarcodeName.
         */
        internal fun create(
            ticketDisplayBundle: TicketDisplayBundle,
            errorLogger: ErrorLogger
        ): UniversalTicketBarcodePresenter? {
            val barcodeGenerator = ticketDisplayBundle.barcodeGenerator ?: return null
            val ticketDisplayConfiguration = ticketDisplayBundle.ticketDisplayConfiguration
            val barcodeSummaries = ticketDisplayBundle.ticketDetails.barcodeSummaries
            val selectedForValidationPredicate = ticketDisplayBundle.selectedForValidationPredicate
            val brandName = ticketDisplayBundle.brandName

            return UniversalTicketBarcodePresenter(
                barcodeGenerator,
                ticketDisplayConfiguration,
                barcodeSummaries,
                selectedForValidationPredicate,
                brandName,
                errorLogger
            )
        }
    }
}
