/*
 * Adapts the platform GpsStatus.Listener by passing every status event code, with the stored
 * strategy, to NativePositionStrategy.onGpsStatus.
 */
package com.zalririx.sdk.internal.services.position;

import android.location.GpsStatus;

public final class GpsStatusCallback implements GpsStatus.Listener {
  public final NativePositionStrategy strategy;

  public GpsStatusCallback(NativePositionStrategy strategy) {
    this.strategy = strategy;
  }

  @Override
  public final void onGpsStatusChanged(int event) {
    NativePositionStrategy.onGpsStatus(this.strategy, event);
  }
}
