package com.telmezo.cytadex.protocol.reports;

import org.apache.thrift.TEnum;

/**
 * How often a navigation reports its progress (app.navigation.protocol.NavigationResponseProcessor:
 * Always asks for accurate navigation). The app names only Always. The numeric value is a choice.
 */
public enum MVReportMode implements TEnum {
  Always(1);

  private final int value;

  private MVReportMode(int value) {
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
  public static MVReportMode findByValue(int value) {
    for (MVReportMode v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
