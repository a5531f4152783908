/*
 * Packs many no-argument value factories into one Function0. The int fixed at construction picks
 * which static factory, constant or lookup runs on each invoke call. Nothing is cached, so every
 * invoke repeats its branch. Selectors 0 to 28 have their own branches, and any other value,
 * negative ones included, falls to the default.
 */
package com.zalririx.sdk.internal.domains;

import android.database.sqlite.SQLiteDatabase;

import com.braze.dispatch.e_2;
import com.braze.dispatch.f_2;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.f0_2;
import com.braze.managers.g_2;
import com.braze.managers.m_2;
import com.braze.managers.o_2;
import com.braze.managers.x_2;
import com.braze.models.inappmessage.InAppMessageBase;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;
import com.zalririx.sdk.internal.stateMachine.domains.JourneyStateMachineKt;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.carbon.TripConfirmationActivity;
import com.cytadex.app.usebutton.UseButtonActivity;
import com.cytadex.feature.accessibility.AccessibilityPreferencesActivity;
import com.cytadex.feature.tripplan.history.HistoryTripPlanActivity;
import com.cytadex.ticketing.quickpurchase.QuickPurchaseSelectionActivity;
import com.cytadex.ticketing.trips.TicketingTripSummaryActivity;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
   /**
    * Fixed for the life of the instance, so two suppliers built with the same value behave alike.
    */
   public final int selector;

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return TrackingEventSource.createLazyValue();
         case 1:
            return JourneyStateMachineKt.createLazyValue();
         case 2:
            return AnalyticsFlowKey.SHORTCUT;
         case 3:
            {
               // Reading the field initializes the activity class first.
               int initTrigger = AccessibilityPreferencesActivity.initTrigger;
               // The local is never used; only the read matters. This branch, like selector 5,
               // returns the core analytics model's AnalyticsFlowKey rather than the imported one,
               // so the key types differ across selectors.
               return com.cytadex.core.analytics.model.AnalyticsFlowKey.USER_ACCESSIBILITY_PREF_ACTIVITY;
            }
         case 4:
            // Returns a plain string rather than a key object, so callers must not assume one
            // result type across selectors.
            return "metro_area_country_divider";
         case 5:
            {
               int initTrigger = HistoryTripPlanActivity.initTrigger;
               return com.cytadex.core.analytics.model.AnalyticsFlowKey.TRIP_HISTORY_ACTIVITY;
            }
         case 6:
            {
               int initTrigger = QuickPurchaseSelectionActivity.initTrigger;
               return AnalyticsFlowKey.QUICK_PURCHASE_SELECTION_ACTIVITY;
            }
         case 7:
            {
               int initTrigger = TicketingTripSummaryActivity.initTrigger;
               return AnalyticsFlowKey.TICKETING_TRIP_SUMMARY_ACTIVITY;
            }
         case 8:
            return e_2.a();
         case 9:
            return f_2.g();
         case 10:
            return com.braze.events.a_2.c();
         case 11:
            return com.braze.events.a_2.u();
         case 12:
            return com.braze.events.a_2.S();
         case 13:
            Method method;
            try {
               // Returns the Method object itself and does not call it, so callers must invoke it
               // on a database.
               method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
               method.setAccessible(true);
            } catch (Throwable ignored) {
               // Any failure in the lookup or in setAccessible is swallowed, so selector 13 yields
               // null instead of throwing, and callers must check for null.
               method = null;
            }

            return method;
         case 14:
            {
               int initTrigger = TripConfirmationActivity.initTrigger;
               return AnalyticsFlowKey.TRIP_CONFIRMATION;
            }
         case 15:
            return TrackingEvent.createLazyValue();
         case 16:
            return io.ktor.util.date.a_2.b(null);
         case 17:
            return BrazeGeofenceManager.i();
         case 18:
            return BrazeGeofenceManager.m();
         case 19:
            return f0_2.f();
         case 20:
            return g_2.k();
         case 21:
            return m_2.a();
         case 22:
            return o_2.a();
         case 23:
            return o_2.s();
         case 24:
            return o_2.h();
         case 25:
            return x_2.a();
         case 26:
            return com.braze.models.a_2.b();
         case 27:
            return TelemetryEvent.Type.createLazyValue();
         case 28:
            {
               int initTrigger = UseButtonActivity.initTrigger;
               return AnalyticsFlowKey.USE_BUTTON;
            }
         default:
            // Reached for every selector outside 0 to 28, such as new ValueSupplier(29) or new
            // ValueSupplier(-1), so a mistyped selector returns this value instead of failing.
            return InAppMessageBase.b();
      }
   }

   public ValueSupplier(int selector) {
      // There is no range check here; the value only decides which branch invoke takes.
      this.selector = selector;
   }
}
