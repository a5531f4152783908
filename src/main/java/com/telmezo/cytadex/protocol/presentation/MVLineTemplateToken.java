package com.telmezo.cytadex.protocol.presentation;

import org.apache.thrift.TEnum;

/**
 * The line values a template puts together into a line's text.
 */
public enum MVLineTemplateToken implements TEnum {
  Empty(0),
  RouteType(1),
  AgencyName(2),
  LineGroupCaption1(3),
  LineGroupCaption2(4),
  LineNumber(5),
  LineOrigin(6),
  LineDestination(7),
  LineLongName(8),
  LineSubGroupCaption(9);

  private final int value;

  private MVLineTemplateToken(int value) {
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
  public static MVLineTemplateToken findByValue(int value) {
    switch (value) {
      case 0:
        return Empty;
      case 1:
        return RouteType;
      case 2:
        return AgencyName;
      case 3:
        return LineGroupCaption1;
      case 4:
        return LineGroupCaption2;
      case 5:
        return LineNumber;
      case 6:
        return LineOrigin;
      case 7:
        return LineDestination;
      case 8:
        return LineLongName;
      case 9:
        return LineSubGroupCaption;
      default:
        return null;
    }
  }
}
