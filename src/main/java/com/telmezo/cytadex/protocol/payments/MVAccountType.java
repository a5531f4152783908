package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * The kind of a payment account: a regular one or an anonymous one.
 */
public enum MVAccountType implements TEnum {
  REGULAR(1),
  ANONYMOUS(2);

  private final int value;

  private MVAccountType(int value) {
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
  public static MVAccountType findByValue(int value) {
    switch (value) {
      case 1:
        return REGULAR;
      case 2:
        return ANONYMOUS;
      default:
        return null;
    }
  }
}
