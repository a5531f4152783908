/*
 * State-machine event carrying one flag that records whether the check-out came from a warning;
 * equality, hashing and text all depend only on that flag.
 */
package com.zalririx.sdk.internal.stateMachine.domains;

public final class CheckOutState implements StateMachineEvent {
    private final boolean fromWarning;

    public CheckOutState(boolean fromWarning) {
        this.fromWarning = fromWarning;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CheckOutState)) return false;
        // Any other type, including null, is unequal; two CheckOutState instances match exactly
        // when fromWarning matches.
        return fromWarning == ((CheckOutState) other).fromWarning;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal flags always produce equal hashes.
        return Boolean.hashCode(fromWarning);
    }

    @Override
    public String toString() {
        return "CheckOut(fromWarning=" + fromWarning + ")";
    }
}
