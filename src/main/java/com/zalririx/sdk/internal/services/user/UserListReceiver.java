/*
 * Callback that receives a list of user strings in a single call.
 */
package com.zalririx.sdk.internal.services.user;

import java.util.List;

public interface UserListReceiver {
    void handleList(List<String> users);
}
