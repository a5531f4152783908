package com.telmezo.cytadex.protocol.share;

import org.apache.thrift.TEnum;

/**
 * The kinds of entity that the server makes share links for; the app asks only for itineraries.
 */
public enum MVShareEntityType implements TEnum {
  ITINERARY(1);

  private final int value;

  MVShareEntityType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static MVShareEntityType findByValue(int value) {
    switch (value) {
      case 1:
        return ITINERARY;
      default:
        return null;
    }
  }
}
