package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * What a ticketing agency offers in the wallet (the app's TicketingAgencyCapability).
 */
public enum MVTicketingAgencyCapabilities implements TEnum {
  TICKETS(1),
  STORED_VALUE(2),
  PAY_AS_YOU_GO(3),
  INTERCITY(4);

  private final int value;

  private MVTicketingAgencyCapabilities(int value) {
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
  public static MVTicketingAgencyCapabilities findByValue(int value) {
    switch (value) {
      case 1:
        return TICKETS;
      case 2:
        return STORED_VALUE;
      case 3:
        return PAY_AS_YOU_GO;
      case 4:
        return INTERCITY;
      default:
        return null;
    }
  }
}
