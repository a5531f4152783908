package com.telmezo.cytadex.protocol.kinesis;

import java.util.List;

/**
 * A protocol analytics event: its key, the time it happened and its attributes.
 */
public class MVAnalyticsEvent {
   public MVAnalyticsEventKey eventKey;
   public long timestamp;
   public List<MVAnalyticsAttribute> attributes;

   public MVAnalyticsEvent(MVAnalyticsEventKey eventKey, long timestamp, List<MVAnalyticsAttribute> attributes) {
      this.eventKey = eventKey;
      this.timestamp = timestamp;
      this.attributes = attributes;
   }
}
