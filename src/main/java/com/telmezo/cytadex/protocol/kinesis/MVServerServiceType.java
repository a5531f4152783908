package com.telmezo.cytadex.protocol.kinesis;

import org.apache.thrift.TEnum;

/**
 * Protocol id of a server service, reported with the analytics of a request to it. Each value is
 * what is sent on the wire.
 */
public enum MVServerServiceType implements TEnum {
   STOPS_SCHEDULE(1),
   TAXI_REGISTRATION_PHONE_NUMBER(2);

   private final int value;

   private MVServerServiceType(int value) {
      this.value = value;
   }

   @Override
   public int getValue() {
      return this.value;
   }
}
