/*
 * One-argument Kotlin function whose only state is its kind. Kind 0 casts the argument to Boolean
 * and converts it with DocklessRouteLeg.Converter.fromBoolean. Any other kind casts it to
 * TrackerData and returns TrackerService.checkInStationNameOf.
 */
package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import kotlin.jvm.functions.Function1;

/**
 * Applies one of two mappings, selected by kind.
 */
public final class PredicateFunction implements Function1 {
  public final int kind;

  public PredicateFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.kind) {
      case 0:
        return DocklessRouteLeg.Converter.fromBoolean((Boolean)value);
      default:
        return TrackerService.checkInStationNameOf((TrackerData)value);
    }
  }
}
