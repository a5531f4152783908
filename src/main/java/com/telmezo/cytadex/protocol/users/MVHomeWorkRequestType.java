package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TEnum;

@SuppressWarnings("all") public enum MVHomeWorkRequestType implements TEnum {
    /**
     * These numbers go on the wire, so changing one breaks peers that already use it.
     */
    CAR_POOL(1),
    AUTO_TP(2);

    private final int value;

    private MVHomeWorkRequestType(int value) {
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
    public static MVHomeWorkRequestType findByValue(int value) { 
        // Unknown numbers give null rather than throwing, so callers must check for null.
        switch (value) {
            case 1:
                return CAR_POOL;
            case 2:
                return AUTO_TP;
            default:
                return null;
        }
    }
}
