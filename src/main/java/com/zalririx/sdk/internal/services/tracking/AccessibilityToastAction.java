/*
 * Kotlin no-argument function whose behavior depends on which constructor built it. The manager
 * constructor sets kind 0, and invoke then returns TrackersManager.applyFlag on the stored
 * manager, data and flag. The context constructor sets kind 1, and invoke then handles the
 * accessible-route toggle and returns Unit.
 */
package com.zalririx.sdk.internal.services.tracking;

import android.content.Context;
import android.widget.Toast;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import com.cytadex.feature.accessibility.SetTripPlanAccessibleRouteEvent;
import com.cytadex.feature.accessibility.StringResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of two deferred actions, selected by kind.
 */
public final class AccessibilityToastAction implements Function0 {
  public final int kind;
  public final Object first;
  public final Object second;
  public final boolean flag;

  public AccessibilityToastAction(TrackersManager manager, TrackerData data, boolean flag) {
    this.kind = 0;
    this.first = manager;
    this.second = data;
    this.flag = flag;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return TrackersManager.applyFlag((TrackersManager)this.first, (TrackerData)this.second, this.flag);
      default:
        Context context = (Context)this.first;
        Function1 onEvent = (Function1)this.second;
        boolean checked = this.flag;
        // The event carries the negated flag. If the flag is false, a short confirmation toast is
        // shown (duration 0 is Toast.LENGTH_SHORT) and the event carries true. If the flag is
        // true, no toast is shown and the event carries false.
        boolean enabled = !checked;
        if (!checked) {
          Toast.makeText(context, StringResourceIds.settings_accessibility_routes_confirm, 0).show();
        }
        onEvent.invoke(new SetTripPlanAccessibleRouteEvent(enabled));
        return Unit.INSTANCE;
    }
  }

  public AccessibilityToastAction(boolean flag, Context context, Function1 onEvent) {
    this.kind = 1;
    this.flag = flag;
    this.first = context;
    this.second = onEvent;
  }
}
