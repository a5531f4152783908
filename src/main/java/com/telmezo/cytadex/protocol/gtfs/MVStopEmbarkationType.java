package com.telmezo.cytadex.protocol.gtfs;

import org.apache.thrift.TEnum;

/**
 * Whether riders may get on or off at a stop, and how.
 */
public enum MVStopEmbarkationType implements TEnum {
  Regular(1),
  None(2),
  ContactAgency(3),
  ContactDriver(4);

  private final int value;

  private MVStopEmbarkationType(int value) {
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
  public static MVStopEmbarkationType findByValue(int value) {
    switch (value) {
      case 1:
        return Regular;
      case 2:
        return None;
      case 3:
        return ContactAgency;
      case 4:
        return ContactDriver;
      default:
        return null;
    }
  }
}
