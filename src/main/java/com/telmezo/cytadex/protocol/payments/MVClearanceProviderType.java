package com.telmezo.cytadex.protocol.payments;

import org.apache.thrift.TEnum;

/**
 * The clearance provider that holds a payment method.
 */
public enum MVClearanceProviderType implements TEnum {
    SPREEDLY(1),
    CREDITGUARD(2),
    PAYLINE(3);

    private final int value;

    private MVClearanceProviderType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * @return null if the value is not found.
     */
    public static MVClearanceProviderType findByValue(int value) {
        switch (value) {
            case 1:
                return SPREEDLY;
            case 2:
                return CREDITGUARD;
            case 3:
                return PAYLINE;
            default:
                return null;
        }
    }
}
