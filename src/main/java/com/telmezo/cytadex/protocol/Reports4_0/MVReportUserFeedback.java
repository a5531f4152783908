package com.telmezo.cytadex.protocol.Reports4_0;

import org.apache.thrift.TEnum;

/**
 * The user's own feedback on a user report (app.clicks.MultiTypeHandler maps each to a
 * UserReportFeedback). The numeric values are a choice.
 */
public enum MVReportUserFeedback implements TEnum {
  None(1),
  Like(2),
  Notlike(3);

  private final int value;

  private MVReportUserFeedback(int value) {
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
  public static MVReportUserFeedback findByValue(int value) {
    for (MVReportUserFeedback v : values()) {
      if (v.value == value) {
        return v;
      }
    }
    return null;
  }
}
