/*
 * Kotlin no-argument function that acts on up to three stored objects, chosen by kind. Kind 0
 * returns TrackersManager.onTrackingPhase for a manager, tracker data and a phase. Kind 1 returns
 * a new s_2 built from the r_2's d field, a Function2 and the third object. Kind 2 sets two values
 * and returns Unit.
 */
package com.zalririx.sdk.internal.services.tracking;

import androidx.compose.runtime.m1_2;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import com.google.maps.android.compose.r_2;
import com.google.maps.android.compose.s_2;
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode;
import com.cytadex.feature.tripplan.model.TripPlanParamLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import feature.tripplan.action.TripPlanContentAction;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class TrackingLambda implements Function0 {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public TrackingLambda(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return TrackersManager.onTrackingPhase((TrackersManager)this.first, (TrackerData)this.second, (TrackerStateProvider.TrackingPhase)this.third);
      case 1:
        r_2 source = (r_2)this.first;
        Function2 content = (Function2)this.second;
        return new s_2(source.d, content, this.third);
      // The second object is written into the first m1_2 before the third m1_2 is set to false.
      case 2:
        ((m1_2)this.first).setValue(this.second);
        ((m1_2)this.third).setValue(Boolean.FALSE);
        return Unit.INSTANCE;
      // Any kind other than 0 to 2 lands here. The Function1 in first receives a ChangeDestination
      // built from the ui mode and location in second and third.
      default:
        ((Function1)this.first).invoke(new TripPlanContentAction.ChangeDestination((TripPlanContentUiMode)this.second, (TripPlanParamLocation)this.third));
        return Unit.INSTANCE;
    }
  }
}
