package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * The status of a stored value balance (app.favorites.SwitchingCallback maps each to a
 * StoredValueStatus). The numeric values are a choice.
 */
public enum MVStoredValueStatus implements TEnum {
  OK(1),
  LOW_BALANCE(2),
  UNLIMITED(3);

  private final int value;

  private MVStoredValueStatus(int value) {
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
  public static MVStoredValueStatus findByValue(int value) {
    for (MVStoredValueStatus v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
