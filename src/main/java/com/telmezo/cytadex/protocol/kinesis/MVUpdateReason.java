/*
 * Two update reasons, each carrying a fixed integer wire value; findByValue maps an integer back
 * to its constant.
 */
package com.telmezo.cytadex.protocol.kinesis;

import org.apache.thrift.TEnum;

public enum MVUpdateReason implements TEnum {
   PERIODIC(1),
   PROPERTIES_CHANGED(2);

   private final int value;

   private MVUpdateReason(int value) {
      this.value = value;
   }

   @Override
   public int getValue() {
      return this.value;
   }

   /**
    * Integers other than 1 or 2 return null instead of throwing.
    */
   public static MVUpdateReason findByValue(int value) {
      switch(value) {
      case 1:
         return PERIODIC;
      case 2:
         return PROPERTIES_CHANGED;
      default:
         return null;
      }
   }
}
