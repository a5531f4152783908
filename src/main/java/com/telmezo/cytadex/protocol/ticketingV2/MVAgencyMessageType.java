package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * The kinds of message an agency shows on a ticket, from plain information to critical. Values are a
 * choice, in the order the app lists them.
 */
public enum MVAgencyMessageType implements TEnum {
  INFO(1),
  POSITIVE(2),
  ALERT(3),
  CRITICAL(4);

  private final int value;

  private MVAgencyMessageType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static MVAgencyMessageType findByValue(int value) {
    for (MVAgencyMessageType constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    return null;
  }
}
