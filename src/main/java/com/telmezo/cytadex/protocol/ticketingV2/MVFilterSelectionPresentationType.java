package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * Enum 'MVFilterSelectionPresentationType' values
 */
public enum MVFilterSelectionPresentationType implements TEnum {
  /**
   * Ordinals 0 and 1 are the wire values, so reordering or inserting constants here must keep
   * these numbers, and findByValue must be updated to match.
   */
  Indicators(0),
  Cards(1)
  ;

  private final int value;

  private MVFilterSelectionPresentationType(int value) {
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
  public static MVFilterSelectionPresentationType findByValue(int value) {
    // Any unknown wire value, such as one added by a newer peer, yields null rather than throwing,
    // so callers must handle null.
    switch (value) {
      case 0:
        return Indicators;
      case 1:
        return Cards;
      default:
        return null;
    }
  }
}
