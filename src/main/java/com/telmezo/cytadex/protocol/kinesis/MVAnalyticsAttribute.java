package com.telmezo.cytadex.protocol.kinesis;

/**
 * One attribute of a protocol analytics event: its key and its value as text.
 */
public class MVAnalyticsAttribute {
   public MVAnalyticsAttributeKey key;
   public String value;

   public MVAnalyticsAttribute(MVAnalyticsAttributeKey key, String value) {
      this.key = key;
      this.value = value;
   }
}
