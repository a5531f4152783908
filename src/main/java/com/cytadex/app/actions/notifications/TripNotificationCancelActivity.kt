package com.cytadex.app.actions.notifications

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.CytadexAppActivity2
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import logging.Logger

class TripNotificationCancelActivity : CytadexAppActivity2(), AnalyticsRecordable {
    
    val viewModel: TripNotificationCancelViewModel by viewModels()

    var lineId: ServerId? = null
    var stopId: ServerId? = null

    override val analyticsRecorder = createFlowAnalyticsRecorder {
        AnalyticsFlowKey.TRIP_CANCEL_FLOW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        val liId = data?.getQueryParameter("")
        val stId = data?.getQueryParameter("")
        try {
            lineId = ServerId.parse(liId)

            stopId = ServerId.parse(stId)
        } catch (e: Exception) {
            Logger.error(
                "TripNotificationCancelActivity",
                "Failed to parse the ids: li=" + liId + "" + stId
            )
            finish()
        }

        setContentView(R.layout.trip_notification_cancel_dialog_activity)
        findViewById<Button>(R.id.positive_button).setOnClickListener(
            TripNotificationCancelClickListener(this)
        )
        findViewById<Button>(R.id.negative_button)
            .setOnClickListener { finish() }
    }

    fun logButtonClick(buttonValue: String) {
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, buttonValue)
                .putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
                .putServerId(AnalyticsAttributeKey.LINE_ID, lineId)
                .putServerId(AnalyticsAttributeKey.STOP_ID, stopId)
                .build()
        )
    }
}
