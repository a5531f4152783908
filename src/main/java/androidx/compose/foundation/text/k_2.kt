/*
 * Implements a no-argument function whose body is picked by a at each call, using the two captured
 * values b and c. Most branches cast b and c to the types their target expects, forward them to a
 * single static or companion call and return its result. The remaining branches update state, run
 * callbacks or log analytics, and return Unit. Any a outside 0 to 21 falls through to Braze.b1. If
 * a constructor call pairs a with values of the wrong types, the failure shows up only when the
 * function is invoked, as a ClassCastException.
 */
package androidx.compose.foundation.text

import app.analytics2.AnalyticsSession
import app.analytics2.EventListener2
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.m1_2
import androidx.compose.ui.text.input.f0_2
import com.braze.Braze
import com.braze.enums.DataStoreKey
import com.braze.images.DefaultBrazeImageLoader
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.models.outgoing.BrazeProperties
import com.braze.models.push.BrazeNotificationPayload
import com.braze.storage.DataStoreProvider
import com.braze.support.WebContentUtils
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.cytadex.app.actions.notifications.TripNotificationStopAndLines
import com.cytadex.app.time.TimeDescriptionBottomSheetDialogFragment
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.data.gtfs.metroareas.MetroArea2
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.model.TripPlanResultItem.PromotionBannerResultItem
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import events.Dispatcher
import events.Event
import feedback.FeedbackPerformer
import welvirio.WelviRioData
import app.analytics.convert.AnalyticsManager
import textutil.TextRanges

import java.io.File

/**
 * No-argument lambdas; [a] selects the body that runs, [b] and [c] hold the captured values.
 */
class k_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val newValue = b as f0_2
                val state = c as m1_2
                // The state is written only when the new value's b differs from the current one
                // under TextRanges.areEqual, or its c differs by equals. An equal value therefore
                // leaves the state untouched and causes no write.
                if (!TextRanges.areEqual(newValue.b, (state.value as f0_2).b)
                    || newValue.c != (state.value as f0_2).c
                ) {
                    state.value = newValue
                }
                return Unit
            }

            1 -> {
                val dispatcher = b as Dispatcher
                val ev = c as Event
                dispatcher.handler.invoke(ev)
                return Unit
            }

            2 -> return com.braze.triggers.managers.a_2.a(
                b as com.braze.triggers.actions.a_2,
                c as String
            )
            3 -> return BackgroundInAppMessagePreparer.a(
                b as IInAppMessageZippedAssetHtml,
                c as String
            )

            4 -> return com.zalririx.sdk.internal.services.beout.f_2.d(
                b as com.zalririx.sdk.internal.services.beout.f_2,
                c as BeOutAbortReason
            )

            5 -> return TimeDescriptionBottomSheetDialogFragment.createTripOnMapDataProvider(
                b as ServerId,
                c as List<*>
            )

            6 -> {
                val f = b as Function1<Any?, *>
                f(c as MetroArea2)
                return Unit
            }

            7 -> {
                val listener = b as FeedbackPerformer
                val onClick = c as Function0<*>
                // perform(1) on the feedback performer runs before the click callback, so the
                // feedback call still happens if onClick throws.
                listener.perform(1)
                onClick()
                return Unit
            }

            8 -> return com.braze.events.d_2.b(b as Class<*>, c)
            9 -> return DefaultBrazeImageLoader.b(
                b as String,
                c as DefaultBrazeImageLoader
            )

            10 -> return DefaultBannerWebViewClientListener.a(
                b as Uri,
                c as String
            )

            11 -> return com.braze.managers.f_2.a(b as com.braze.managers.c_2, c as String)
            12 -> return com.braze.models.outgoing.event.a_2.n(b as String, c as String)
            13 -> {
                val listener = b as Function1<Any?, *>
                val tripAction = c as PromotionBannerResultItem
                // The promotion item becomes an OpenDeepLink action that carries its deep link and
                // analytic, with false as the third value, and the action is passed to the
                // listener.
                listener(
                    TripPlanAction.OpenDeepLink(
                        tripAction.deepLink,
                        tripAction.analytic,
                        false
                    )
                )
                return Unit
            }

            14 -> {
                val key = b as String
                // The argument order is the reverse of the captures: the Bundle from c comes first
                // and the key from b second.
                return BrazeNotificationPayload.Companion.a(
                    c as Bundle,
                    key
                )
            }

            15 -> {
                val eventListener = b as EventListener2
                val onConfirm = c as Function0<*>
                // A BUTTON_CLICK event tagged with TYPE download_taxi_clicked is logged before
                // onConfirm runs, so the event is recorded even if the callback throws.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(
                    AnalyticsAttributeKey.TYPE,
                    "download_taxi_clicked"
                )
                eventListener.logEvent(builder.build())
                onConfirm()
                return Unit
            }

            16 -> {
                val self = b as AnalyticsSession
                val f = c as Function0<*>
                // The event supplier f is called only while a record is open; with no current
                // record, nothing is built, added or reported. After addEvent the record is read
                // again, reported to the AnalyticsManager held by uploader when it is present, and
                // then cleared, so a single call reports a record at most once.
                if (self.currentRecord != null) {
                    self.addEvent(f() as AnalyticsEvent)
                    val record = self.currentRecord
                    if (record != null) {
                        (self.uploader.value as AnalyticsManager).report(record)
                    }
                    self.currentRecord = null
                }
                return Unit
            }

            17 -> {
                val eventListener = b as EventListener2
                eventListener.logEvent(c as AnalyticsEvent)
                return Unit
            }

            // Cases 18, 19 and 21 forward b and c to storage and web-content helpers and return
            // their results.
            18 -> return DataStoreProvider.b(b as DataStoreKey, c)
            19 -> return com.braze.storage.b1_2.d(b as String, c)
            20 -> {
                val stop = b as TransitStop
                val scheduleData = c as WelviRioData
                // The notification data keeps the stop and only the lines list from the schedule
                // data.
                return TripNotificationStopAndLines(stop, scheduleData.lines)
            }

            21 -> return WebContentUtils.j(b as File, c as String)
            else -> return Braze.b1(b as String, c as BrazeProperties)
        }
    }
}
