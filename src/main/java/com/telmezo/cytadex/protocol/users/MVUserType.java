package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TEnum;

/**
 * Whether the backend registers a new user as a regular user or as a developer.
 */
public enum MVUserType implements TEnum {
    Regular(1),
    Developer(2);

    private final int value;

    private MVUserType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * @return null if the value is not found.
     */
    public static MVUserType findByValue(int value) {
        switch (value) {
            case 1:
                return Regular;
            case 2:
                return Developer;
            default:
                return null;
        }
    }
}
