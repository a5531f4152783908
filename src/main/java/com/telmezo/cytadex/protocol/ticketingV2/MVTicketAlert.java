package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * An alert the server raises on a ticket.
 */
public enum MVTicketAlert implements TEnum {
  EXPIRING(1),
  PASSBOOK_LOW_TRIP(2),
  PURCHASE_FAILURE(3);

  private final int value;

  private MVTicketAlert(int value) {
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
  public static MVTicketAlert findByValue(int value) {
    switch (value) {
      case 1:
        return EXPIRING;
      case 2:
        return PASSBOOK_LOW_TRIP;
      case 3:
        return PURCHASE_FAILURE;
      default:
        return null;
    }
  }
}
