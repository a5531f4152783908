package com.telmezo.cytadex.protocol.users;

import org.apache.thrift.TEnum;

/**
 * Where an external web page shows in the app: in the menu or on the dashboard.
 */
public enum MVExternalWebPageType implements TEnum {
    MENU(1),
    DASHBOARD(2);

    private final int value;

    private MVExternalWebPageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * @return null if the value is not found.
     */
    public static MVExternalWebPageType findByValue(int value) {
        switch (value) {
            case 1:
                return MENU;
            case 2:
                return DASHBOARD;
            default:
                return null;
        }
    }
}
