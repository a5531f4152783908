package com.zalririx.sdk.internal.services.user;

import java.util.Set;

/**
 * Receives users as a Set.
 */
public interface UserSetReceiver {
    void handleSet(Set users);
}
