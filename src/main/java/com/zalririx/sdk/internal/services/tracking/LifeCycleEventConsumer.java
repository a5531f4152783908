/*
 * Device listener that sends each life cycle event to one owner's static handler. Kind 0 goes to
 * TrackerProcessor.onLifeCycleEvent and every other kind goes to TrackersManager.onLifeCycleEvent.
 * The owner must match the kind, because it is cast only when an event arrives.
 */
package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.domains.events.LifeCycleEvent;
import com.zalririx.sdk.internal.services.device.DeviceListener;

/**
 * Forwards life cycle events to the owner selected by kind.
 */
public final class LifeCycleEventConsumer implements DeviceListener {

  public final Object owner;

  public final int kind;

  public LifeCycleEventConsumer(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onEvent(LifeCycleEvent event) {
    switch (this.kind) {
      case 0:
        TrackerProcessor.onLifeCycleEvent((TrackerProcessor) this.owner, (LifeCycleEvent) event);
        break;
      default:
        TrackersManager.onLifeCycleEvent((TrackersManager) this.owner, (LifeCycleEvent) event);
    }
  }
}
