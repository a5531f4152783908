package com.telmezo.cytadex.protocol.twitterservicealerts;

import org.apache.thrift.TEnum;

/**
 * What a Twitter service-alert feed belongs to: an agency or a line.
 */
public enum MVTwitterFeedType implements TEnum {
  AGENCY(1),
  LINE(2);

  private final int value;

  private MVTwitterFeedType(int value) {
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
  public static MVTwitterFeedType findByValue(int value) {
    switch (value) {
      case 1:
        return AGENCY;
      case 2:
        return LINE;
      default:
        return null;
    }
  }
}
