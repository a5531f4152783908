package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * Where a ticket stands in its life (the app's Ticket.Status).
 */
public enum MVTicketStatus implements TEnum {
  VALID(1),
  ACTIVE(2),
  EXPIRED(3),
  NOT_YET_VALID(4),
  PENDING(5),
  PENDING_APPROVAL(6),
  VALID_AUTO_MANAGED(7);

  private final int value;

  private MVTicketStatus(int value) {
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
  public static MVTicketStatus findByValue(int value) {
    switch (value) {
      case 1:
        return VALID;
      case 2:
        return ACTIVE;
      case 3:
        return EXPIRED;
      case 4:
        return NOT_YET_VALID;
      case 5:
        return PENDING;
      case 6:
        return PENDING_APPROVAL;
      case 7:
        return VALID_AUTO_MANAGED;
      default:
        return null;
    }
  }
}
