package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TEnum;

/**
 * The screen density bucket the client draws at, named by its dpi.
 */
public enum MVClientResolution implements TEnum {
    Android_160(1),
    Android_240(2),
    Android_320(3),
    Android_480(4),
    Android_640(5);

    private final int value;

    private MVClientResolution(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * @return null if the value is not found.
     */
    public static MVClientResolution findByValue(int value) {
        switch (value) {
            case 1:
                return Android_160;
            case 2:
                return Android_240;
            case 3:
                return Android_320;
            case 4:
                return Android_480;
            case 5:
                return Android_640;
            default:
                return null;
        }
    }
}
