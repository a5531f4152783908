/*
 * Callback that receives a set of UserClientOption values in one call.
 */
package com.zalririx.sdk.internal.services.user;

import com.zalririx.sdk.api.domains.UserClientOption;
import java.util.Set;

public interface UserSetReceiver {
    void handleSet(Set<UserClientOption> users);
}
