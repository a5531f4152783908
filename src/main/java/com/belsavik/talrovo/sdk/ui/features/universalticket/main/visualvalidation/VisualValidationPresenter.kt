/*
 * Builds the date-time text and colours shown for visual validation on a ticket. The constructor
 * takes a colours generator, three format strings and a layout preset, and the init block builds
 * the formatters from them. A layoutPreset of "VISVAL_FIRST" uses the line-1 and line-2 formats;
 * any other preset uses the single format and drops the second line. Null or invalid formats fall
 * back to the defaults in TicketDisplayConfiguration. update() swaps in new settings and rebuilds
 * the formatters, returning whether the active patterns changed.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main.visualvalidation

import android.annotation.SuppressLint
import android.graphics.Color
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration
import com.belsavik.talrovo.sdk.jobs.visval.VisualValidationColoursGenerator
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Handles business logic for visual validation.
 */
@SuppressLint("SimpleDateFormat")
class VisualValidationPresenter(
        private var coloursGenerator: VisualValidationColoursGenerator?,
        visualValidationDateTimeFormat: String?,
        visualValidationDateTimeFormatLine1: String?,
        visualValidationDateTimeFormatLine2: String?,
        private var layoutPreset: String
) {

    /**
     * Pulls the generator and all four configuration values out of the bundle, as
     * update(TicketDisplayBundle) does.
     */
    constructor(
            ticketDisplayBundle: TicketDisplayBundle
    ) : this(ticketDisplayBundle.visualValidationColoursGenerator,
            ticketDisplayBundle.ticketDisplayConfiguration.visualValidationDateTimeFormat,
            ticketDisplayBundle.ticketDisplayConfiguration.visualValidationDateTimeFormatLine1,
            ticketDisplayBundle.ticketDisplayConfiguration.visualValidationDateTimeFormatLine2,
            ticketDisplayBundle.ticketDisplayConfiguration.layoutPreset)

    /**
     * Placeholder with an empty pattern, because updateDateTimeFormatters reads toPattern() on
     * this field before it builds the real formatter.
     */
    private var dateFormatterForLine1 = SimpleDateFormat("")
    /**
     * Null means the text is a single line with no second line.
     */
    private var dateFormatterForLine2: SimpleDateFormat? = null

    /**
     * Runs after the two property initializers above, since Kotlin runs initializers and init
     * blocks in declaration order; the Boolean result is ignored here.
     */
    init {
        updateDateTimeFormatters(
                visualValidationDateTimeFormat,
                visualValidationDateTimeFormatLine1,
                visualValidationDateTimeFormatLine2
        )
    }

    /**
     * Calculates 3 colours to use for visual validation.
     */
    internal fun calculateColours(): List<Int> {

        // The generator can be null, and then no colours are produced.
        val colours = coloursGenerator?.calculateColours()

        return if (colours == null) {
            // The fallback is three black colours; a non-null list from the generator is returned
            // unchanged.
            listOf(Color.BLACK, Color.BLACK, Color.BLACK)
        } else {
            colours
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun isDateTimeFormatValid(dateTimeFormat: String): Boolean {
        // The SimpleDateFormat constructor throws IllegalArgumentException for a malformed
        // pattern, such as an unknown pattern letter.
        val simpleDateFormat: SimpleDateFormat = try {
            SimpleDateFormat(dateTimeFormat)
        } catch (exception: IllegalArgumentException) {
            return false
        }
        // A pattern that parses but produces no characters for the current time is also treated as
        // invalid.
        return simpleDateFormat.format(Date()).isNotEmpty()
    }

    @SuppressLint("SimpleDateFormat")
    private fun updateDateFormattersForBarcodeFirst(
            visualValidationDateTimeFormat: String?
    ) {
        // A null or invalid single format falls back to the default pattern.
        dateFormatterForLine1 =
                if (visualValidationDateTimeFormat != null &&
                        isDateTimeFormatValid(visualValidationDateTimeFormat)) {
                    SimpleDateFormat(visualValidationDateTimeFormat)
                } else {
                    SimpleDateFormat(TicketDisplayConfiguration.DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT)
                }

        // The barcode-first layout never shows a second line.
        dateFormatterForLine2 = null
    }

    @SuppressLint("SimpleDateFormat")
    private fun updateDateFormattersForVisValFirst(
            visualValidationDateTimeFormatLine1: String?,
            visualValidationDateTimeFormatLine2: String?
    ) {
        if ((visualValidationDateTimeFormatLine1 == null ||
                        !isDateTimeFormatValid(visualValidationDateTimeFormatLine1))) {
            dateFormatterForLine1 =
                    SimpleDateFormat(
                            TicketDisplayConfiguration.DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT_LINE_1
                    )
            dateFormatterForLine2 =
                    SimpleDateFormat(
                            TicketDisplayConfiguration.DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT_LINE_2
                    )
            return
        }

        if (visualValidationDateTimeFormatLine2 == null) {
            dateFormatterForLine1 = SimpleDateFormat(visualValidationDateTimeFormatLine1)
            dateFormatterForLine2 = null
            return
        }

        // Both formats are used only when each is valid.
        if (isDateTimeFormatValid(visualValidationDateTimeFormatLine2)) {
            dateFormatterForLine1 = SimpleDateFormat(visualValidationDateTimeFormatLine1)
            dateFormatterForLine2 = SimpleDateFormat(visualValidationDateTimeFormatLine2)
            return
        }

        dateFormatterForLine1 =
                SimpleDateFormat(
                        TicketDisplayConfiguration.DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT_LINE_1
                )
        dateFormatterForLine2 =
                SimpleDateFormat(
                        TicketDisplayConfiguration.DEFAULT_VISUAL_VALIDATION_DATE_TIME_FORMAT_LINE_2
                )
    }

    /**
     * Returns if the format has changed
     */
    private fun updateDateTimeFormatters(
            visualValidationDateTimeFormat: String?,
            visualValidationDateTimeFormatLine1: String?,
            visualValidationDateTimeFormatLine2: String?
    ): Boolean {
        // Snapshots both patterns before the rebuild so the result can report a change.
        val lastDateTimeFormat = dateFormatterForLine1.toPattern()
        val lastDateTimeFormatLine1 = dateFormatterForLine2?.toPattern()

        // Only the exact string "VISVAL_FIRST" selects the two-line path.
        when (layoutPreset) {
            "VISVAL_FIRST" -> {
                updateDateFormattersForVisValFirst(
                        visualValidationDateTimeFormatLine1,
                        visualValidationDateTimeFormatLine2
                )
            }

            else -> {
                updateDateFormattersForBarcodeFirst(visualValidationDateTimeFormat)
            }
        }
        val currentDateTimeFormat = dateFormatterForLine1.toPattern()
        val currentDateTimeFormatLine1 = dateFormatterForLine2?.toPattern()

        return lastDateTimeFormat != currentDateTimeFormat ||
                lastDateTimeFormatLine1 != currentDateTimeFormatLine1
    }

    /**
     * Gets the text for visual validation date and time.
     *
     * @param date Optional parameter for the date to use. Defaults to [Date] with the current time.
     */
    internal fun getVisualValidationDateTimeText(date: Date = Date()): String {

        // Both lines are formatted from the same millisecond value, so they always describe the
        // same instant.
        val timeInMillis = date.time
        val firstLine = dateFormatterForLine1.format(timeInMillis)
        val secondLine = dateFormatterForLine2?.format(timeInMillis)
        // With a line-2 formatter the result is two lines joined by a newline; without one it is
        // just the first line.
        return secondLine?.let { "%s\n%s".format(firstLine, it) } ?: firstLine
    }

    /**
     * Uses the same preset check as the formatter choice, so the two-line layout gets the larger
     * size.
     */
    internal fun getTextSize(): Float {
        return when (layoutPreset) {
            "VISVAL_FIRST" -> 30f
            else -> 20f
        }
    }

    /**
     * @return true if the date and time format has changed
     */
    internal fun update(ticketDisplayBundle: TicketDisplayBundle): Boolean {
        // Unpacks the bundle and delegates to the overload below.
        val coloursGenerator = ticketDisplayBundle.visualValidationColoursGenerator
        val visualValidationDateTimeFormat =
                ticketDisplayBundle.ticketDisplayConfiguration.visualValidationDateTimeFormat
        val visualValidationDateTimeFormatLine1 =
                ticketDisplayBundle.ticketDisplayConfiguration.visualValidationDateTimeFormatLine1
        val visualValidationDateTimeFormatLine2 =
                ticketDisplayBundle.ticketDisplayConfiguration.visualValidationDateTimeFormatLine2
        val layoutPreset =
                ticketDisplayBundle.ticketDisplayConfiguration.layoutPreset

        return update(coloursGenerator,
                visualValidationDateTimeFormat,
                visualValidationDateTimeFormatLine1,
                visualValidationDateTimeFormatLine2,
                layoutPreset)
    }

    internal fun update(coloursGenerator: VisualValidationColoursGenerator?,
                        visualValidationDateTimeFormat: String?,
                        visualValidationDateTimeFormatLine1: String?,
                        visualValidationDateTimeFormatLine2: String?,
                        layoutPreset: String): Boolean {

        // The preset must be stored before the formatters are rebuilt, because
        // updateDateTimeFormatters branches on layoutPreset.
        this.coloursGenerator = coloursGenerator
        this.layoutPreset = layoutPreset
        return updateDateTimeFormatters(visualValidationDateTimeFormat,
                visualValidationDateTimeFormatLine1,
                visualValidationDateTimeFormatLine2)
    }
}
