/*
 * Device listener that feeds life cycle events into a coroutine SendChannel. It hands each event,
 * together with the stored channel, to JourneyTrackingService.LifeCycleCollector.send.
 */
package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.services.device.DeviceListener;

import kotlinx.coroutines.channels.SendChannel;

public final class ChannelLifeCycleSink implements DeviceListener {
  public final SendChannel<LifeCycleEvent> channel;

  public ChannelLifeCycleSink(SendChannel<LifeCycleEvent> channel) {
    this.channel = channel;
  }

  @Override
  public final void onEvent(LifeCycleEvent event) {
    // Every event is sent to the channel.
    JourneyTrackingService.LifeCycleCollector.send(this.channel, event);
  }
}
