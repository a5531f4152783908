/*
 * Packs three untyped slots and a kind selector into a no-argument function, so one class can
 * stand in for several deferred calls. invoke casts the slots to the types the chosen kind expects
 * and makes that one call. Kinds 0 and 1 return Unit, while kind 2 and every other kind return
 * whatever the called method returns. A slot holding the wrong type fails with ClassCastException
 * only when invoke runs, not when the object is built.
 */
package com.cytadex.app.actions.notifications

import android.widget.Button
import android.widget.ProgressBar
import com.braze.Braze
import com.braze.models.inappmessage.IInAppMessage
import com.braze.requests.d_2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent as AnalyticsEventInfo
import com.cytadex.core.analytics.model.AnalyticsEventKey
import app.analytics2.EventListener2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class DeferredAction(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when(kind) {
            0 -> { this.first as TripNotificationsEntryPointHelper
                   this.second as Button
                   this.third as ProgressBar
                   this.first.chooseLineAndActivate(this.second, this.third)
                   Unit }

            1 -> { this.first as EventListener2
                   this.second as Function1<Any?, Any?>
                   this.third as Function0<*>
                   // Kind 1 logs the negative-button click first, then calls the second slot with
                   // null, and finally calls the third slot.
                   val negativeBuilder = AnalyticsEventInfo.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                   negativeBuilder.putString(AnalyticsAttributeKey.TYPE, "dialog_negative_btn");
                   this.first.logEvent(negativeBuilder.build());

                   this.second.invoke(null);
                   this.third.invoke();
                   Unit }

            2 -> { this.first as d_2
                   this.second as IInAppMessage
                   this.third as String
                   d_2.a(this.first, this.second, this.third) }

            else -> { this.first as String
                      this.second as String
                      this.third as Braze
                      Braze.y(this.third, this.first, this.second) } }
    }


}
