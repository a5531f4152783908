package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.services.device.DeviceListener;

import kotlinx.coroutines.channels.k_2;

public final class ChannelLifeCycleSink implements DeviceListener {
  public final k_2 channel;

  public ChannelLifeCycleSink(k_2 channel) {
    this.channel = channel;
  }

  @Override
  public final void onEvent(LifeCycleEvent event) {
    // Every event is cast to LifeCycleEvent and then sent to the channel.
    JourneyTrackingService.LifeCycleCollector.send(this.channel, (LifeCycleEvent) event);
  }
}
