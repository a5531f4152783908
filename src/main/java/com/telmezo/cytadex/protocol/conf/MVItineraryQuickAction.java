package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * The quick actions an itinerary can offer. Values are a choice, in the order the app lists them.
 */
public enum MVItineraryQuickAction implements TEnum {
  REPORT(1),
  SHARE(2),
  NAVIGATE(3),
  PURCHASE_TICKET(4),
  VALIDATE(5),
  NOTIFY_DRIVER(6),
  LIVE_LOCATION(7);

  private final int value;

  private MVItineraryQuickAction(int value) {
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
  public static MVItineraryQuickAction findByValue(int value) {
    for (MVItineraryQuickAction constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    return null;
  }
}
