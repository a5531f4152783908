package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TEnum;

/**
 * The app that a push token belongs to: its value is the App-Id that the app's configuration
 * (AppConfig.allowedMask) gives and the app's requests carry in their App-Id header.
 */
public enum MVAppId implements TEnum {
    Transitco(127);

    private final int value;

    private MVAppId(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * @return null if the value is not found.
     */
    public static MVAppId findByValue(int value) {
        for (MVAppId appId : values()) {
            if (appId.value == value) return appId;
        }
        return null;
    }
}
