package com.telmezo.cytadex.protocol.ticketingV2;

import org.apache.thrift.TEnum;

/**
 * Ticket client engines, identified by fixed wire numbers that are not contiguous. ordinal()
 * cannot stand in for getValue().
 */
public enum MVTicketClinetEngine implements TEnum {
    BELSAVIK(3),
    XIMEDES(6),
    ZENSAREL(10);

    private final int value;

    MVTicketClinetEngine(int value) {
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
    public static MVTicketClinetEngine findByValue(int value) {
        // Any other number, such as 4, yields null, so callers must handle values this enum does
        // not list.
        switch (value) {
            case 3:
                return BELSAVIK;
            case 6:
                return XIMEDES;
            case 10:
                return ZENSAREL;
            default:
                return null;
        }
    }
}
