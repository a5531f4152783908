package com.telmezo.cytadex.protocol.fentetix;

import org.apache.thrift.TEnum;

/**
 * What the app can do with a micro-mobility vehicle: open the provider's app, reserve or unlock it.
 */
public enum MVFenteTixIntegrationFlow implements TEnum {
  DEEP_LINK(1),
  RESERVE(2),
  UNLOCK(3);

  private final int value;

  private MVFenteTixIntegrationFlow(int value) {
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
  public static MVFenteTixIntegrationFlow findByValue(int value) {
    switch (value) {
      case 1:
        return DEEP_LINK;
      case 2:
        return RESERVE;
      case 3:
        return UNLOCK;
      default:
        return null;
    }
  }
}
