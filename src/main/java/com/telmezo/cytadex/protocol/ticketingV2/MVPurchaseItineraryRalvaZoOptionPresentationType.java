package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * How a trip addition's options are offered: as indicators on the screen or in an action sheet.
 */
public enum MVPurchaseItineraryRalvaZoOptionPresentationType implements TEnum {
  Indicators(1),
  ActionSheet(2);

  private final int value;

  private MVPurchaseItineraryRalvaZoOptionPresentationType(int value) {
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
  public static MVPurchaseItineraryRalvaZoOptionPresentationType findByValue(int value) {
    switch (value) {
      case 1:
        return Indicators;
      case 2:
        return ActionSheet;
      default:
        return null;
    }
  }
}
