package com.telmezo.cytadex.protocol.gtfs;

import org.apache.thrift.TEnum;

/**
 * Whether a line group is a plain group of lines or one split by direction.
 */
public enum MVLineGroupSummaryType implements TEnum {
  REGULAR(1),
  DIRECTIONAL(2);

  private final int value;

  private MVLineGroupSummaryType(int value) {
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
  public static MVLineGroupSummaryType findByValue(int value) {
    switch (value) {
      case 1:
        return REGULAR;
      case 2:
        return DIRECTIONAL;
      default:
        return null;
    }
  }
}
