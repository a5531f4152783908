package com.belsavik.talrovo.sdk.internal.models.storedvalue;

/**
 * The stored-value balances of an account; only the primary pot is used.
 */
public class StoredValuePots {

    private final Pot primary;

    public StoredValuePots(final Pot primary) {
        this.primary = primary;
    }

    public Pot getPrimary() {
        return primary;
    }
}
