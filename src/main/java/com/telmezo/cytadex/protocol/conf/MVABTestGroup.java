package com.telmezo.cytadex.protocol.conf;

import org.apache.thrift.TEnum;

/**
 * The wire values are 1 through 10, in declaration order. Because findByValue maps them back
 * explicitly, renumbering a constant changes how existing data is decoded.
 */
public enum MVABTestGroup implements TEnum {
	CONTROL(1),
	GROUP_A(2),
	GROUP_B(3),
	GROUP_C(4),
	GROUP_D(5),
	GROUP_E(6),
	GROUP_F(7),
	GROUP_G(8),
	GROUP_H(9),
	GROUP_I(10);

	private final int value;

	private MVABTestGroup(int value) {
	    this.value = value;
	}

	/**
	 * Get the integer value of this enum value, as defined in the Thrift IDL.
	 */
	public int getValue() {
	    return value;
	}

	/**
	 * Find a the enum type by its integer value, as defined in the Thrift IDL.
	 * @return null if the value is not found.
	 */
	public static MVABTestGroup findByValue(int value) { 
	  // Any value outside 1 to 10, including 0, returns null, so callers must handle an unknown
	  // group.
	  switch (value) {
	    case 1:
	      return CONTROL;
	    case 2:
	      return GROUP_A;
	    case 3:
	      return GROUP_B;
	    case 4:
	      return GROUP_C;
	    case 5:
	      return GROUP_D;
	    case 6:
	      return GROUP_E;
	    case 7:
	      return GROUP_F;
	    case 8:
	      return GROUP_G;
	    case 9:
	      return GROUP_H;
	    case 10:
	      return GROUP_I;
	    default:
	      return null;
	  }
	}
}
