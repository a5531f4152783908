/*
 * Shows one ticket from the intent on a secure, fully bright window. A coroutine tries once to
 * load the app configuration and the payment account's personal details, then collects the view
 * model's tracking states; each distinct out-of-community flag rebinds the token image and the
 * name, birth date, fare and class rows. Failed loads yield null and hide the rows that need them.
 * Each start logs an impression.
 */
package com.cytadex.ticketing.zalririx.journey

import android.os.Bundle
import android.text.format.DateUtils
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.image.glide.ImageLoadHelper
import app.home.clicks.PaymentAccountManager
import app.resources7.LayoutIds
import app.resources7.StringIds
import app.resources7.ViewIds
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.commons.extension.getExtra
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.appDataManager
import com.cytadex.image.model.QrCodeImage
import com.cytadex.payment.account.model.PersonalDetails
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import com.cytadex.ticketing.zalririx.model.ZalririxTicket
import com.cytadex.ticketing.zalririx.model.ZalririxTicketToken
import barcode.BarcodeFormatMapper
import config.AppConfiguration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlin.LazyThreadSafetyMode

/**
 * Screen showing a single ZALRIRIX ticket passed in the intent, with its barcode token and the
 * holder's name, date of birth, fare type and class.
 */
class ZalririxTicketDetailsActivity : CytadexActivity2(), AnalyticsRecordable {

    /**
     * onStart logs the screen impression through this recorder, tagged with the ticket details
     * flow.
     */
    override val analyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.ZALRIRIX_TICKET_DETAILS }

    /**
     * Only its uiState is read here; the delegate scopes it to this activity so it outlives
     * configuration changes.
     */
    private val viewModel by viewModels<ZalririxJourneyViewModel>()

    /**
     * First read inside the state collector; NONE skips locking, so every read must stay on one
     * thread.
     */
    private val ticket by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "ticket" extra throws on first access rather than leaving the rows blank.
        intent?.getExtra<ZalririxTicket>("ticket", ZalririxTicket::class.java) ?: throw IllegalStateException("Have you used ZalririxTicketDetailsActivity.createStartIntent(...)?")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the barcode and personal details out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Full brightness for this window only; the attributes must be reassigned for the window
        // to apply the change.
        window.attributes = window.attributes.apply { screenBrightness = 1f }

        setContentViewWithWindowInsets(LayoutIds.zalririx_ticket_details_activity)
        initializeDefaultActionBar()

        // Load app data
        lifecycleScope.launch {
            // A failed load gives null, which later hides the name row.
            val configuration = appDataManager.loadCatching<AppConfiguration>("CONFIGURATION").getOrNull()
            // Any exception, or no account, yields null details, hiding both the name and date of
            // birth rows.
            val personalDetails = runCatching {
                PaymentAccountManager.getInstance().getPaymentAccount(false).await()?.personalDetails
            }.getOrNull()

            // Runs only after both loads above finish, so the collector captures fixed values.
            // Non-tracking states are dropped and repeated flags are skipped: states with flags
            // true, true, false rebind the screen twice. Until the first tracking state arrives
            // the layout keeps its defaults.
            viewModel.uiState.filterIsInstance<ZalririxJourneyState.Tracking>()
                .map { it.isOutOfCommunity }
                .distinctUntilChanged()
                .collectWhenStarted(this@ZalririxTicketDetailsActivity) { isOutOfCommunity ->
                    // Update token image
                    val tokenView = findViewById<ImageView>(ViewIds.token)
                    val token = ticket.token

                    when {
                        // Checked first, so the token is hidden here whatever its type.
                        isOutOfCommunity -> {
                            tokenView.isGone = true
                        }

                        token is ZalririxTicketToken.ZalririxTicketBarcodeToken -> {
                            val image = QrCodeImage(token.data)
                            val format = BarcodeFormatMapper.toFormat(token.format)

                            // The mapped format travels with the image request as an option for
                            // the loader.
                            ImageLoadHelper.requestViewDrawable(tokenView, image)
                                .override(-1, -1)
                                .set(QrCodeImage.BARCODE_FORMAT, format)
                                .into(tokenView)

                            tokenView.isVisible = true
                        }

                        else -> {
                            // Tokens other than barcodes have no image to show.
                            tokenView.isGone = true
                        }
                    }

                    // Update name
                    with(findViewById<ListItemView>(ViewIds.name)) {
                        // Both loads must have succeeded; either null hides the row.
                        val name = if (configuration != null && personalDetails != null) {
                            PersonalDetails.formatName(configuration, personalDetails)
                        } else {
                            null
                        }

                        // Hidden for null or empty names; the subtitle is still assigned.
                        isVisible = !name.isNullOrEmpty()
                        subtitle = name
                    }

                    // Update date of birth
                    with(findViewById<ListItemView>(ViewIds.date_of_birth)) {
                        // The date of birth is shown numerically with the year, for example
                        // 03/14/1990, depending on locale.
                        // A birth date of -1 is unknown and hides the row.
                        val dateOfBirth = personalDetails?.takeIf { it.birthDate != -1L }?.run {
                            // birthDate is read as epoch milliseconds and formatted in the
                            // device's time zone and locale.
                            DateUtils.formatDateTime(this@ZalririxTicketDetailsActivity, this.birthDate, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE)
                        }

                        isVisible = !dateOfBirth.isNullOrEmpty()
                        subtitle = dateOfBirth
                    }

                    // Update fare type
                    with(findViewById<ListItemView>(ViewIds.fare_type)) {
                        // Like the class row, this depends only on the ticket, so each flag change
                        // rebinds it to the same value.
                        isVisible = !ticket.fareTypeDisplayName.isNullOrEmpty()
                        subtitle = ticket.fareTypeDisplayName
                    }

                    // Update class type
                    with(findViewById<ListItemView>(ViewIds.class_type)) {
                        // Only FIRST and SECOND have labels; any other level hides the row.
                        val classType = when (ticket.classLevel) {
                            ZalririxClassLevel.FIRST -> context.getString(StringIds.class_choice_first)
                            ZalririxClassLevel.SECOND -> context.getString(StringIds.class_choice_second)
                            else -> null
                        }

                        isVisible = !classType.isNullOrEmpty()
                        subtitle = classType
                    }
                }
        }
    }

    /**
     * Runs on every start, so returning to the screen logs another impression.
     */
    override fun onStart() {
        super.onStart()

        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
            .addParam(AnalyticsAttributeKey.TYPE, "ticket_details_screen_impression")
            .build()
            .logAnalyticsEvent(analyticsRecorder)
    }
}
