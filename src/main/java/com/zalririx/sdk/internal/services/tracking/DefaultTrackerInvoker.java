/*
 * Kotlin no-argument function with no state. Each call returns
 * JourneyTrackingService.JourneyStateCollector.defaultValue().
 */
package com.zalririx.sdk.internal.services.tracking;

import kotlin.jvm.functions.Function0;

public final class DefaultTrackerInvoker implements Function0 {
  @Override
  public final Object invoke() {
    return JourneyTrackingService.JourneyStateCollector.defaultValue();
  }
}
