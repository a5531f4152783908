package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TEnum;

@SuppressWarnings("all") public enum MVPhoneOsTypes implements TEnum {
    /**
     * These numbers go on the wire, so changing one breaks peers that already use it.
     */
    Android(1);

    private final int value;

    private MVPhoneOsTypes(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value.
     */
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Find the enum type by its integer value.
     * @return null if the value is not found.
     */
    public static MVPhoneOsTypes findByValue(int value) {
        switch (value) {
            case 1:
                return Android;
            default:
                return null;
        }
    }
}
