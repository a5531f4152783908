/*
 * Maps the Thrift wire integers 1 and 2 to FIRST and LAST; findByValue returns null for any other
 * integer, and getValue gives the number back.
 */
package com.telmezo.cytadex.protocol.tripplanner;

import org.apache.thrift.TEnum;

public enum MVMultiModalCarLeg implements TEnum {
   FIRST(1),
   LAST(2);

   private final int value;

   private MVMultiModalCarLeg(int value) {
      this.value = value;
   }

   @Override
   public int getValue() {
      return this.value;
   }

   public static MVMultiModalCarLeg findByValue(int value) {
      switch(value) {
      case 1:
         return FIRST;
      case 2:
         return LAST;
      default:
         return null;
      }
   }
}
