/*
 * Declares callback-based user creation calls. createRmvSmartUser, createSwissPassUser and
 * createUser each take a Draft and deliver the matching details type. createUserWithCode and
 * createUserWithCredentials take plain strings and deliver an AuthResponse or an OTPResponse.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails;
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails;
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl;

public interface UserCreationAdapter {
    void createRmvSmartUser(RmvSmartUserCreationDetails.Draft draft, HttpCallback<RmvSmartUserCreationDetails> httpCallback);

    void createSwissPassUser(SwissPassUserCreationDetails.Draft draft, HttpCallback<SwissPassUserCreationDetails> httpCallback);

    void createUser(UserDetailsImpl.Draft draft, HttpCallback<UserDetailsImpl> httpCallback);

    /**
     * The three String arguments are positional, so callers must keep the order str, str2, str3.
     */
    void createUserWithCode(String str, String str2, String str3, HttpCallback<com.zalririx.sdk.internal.adapters.https.model.AuthResponse> httpCallback);

    void createUserWithCredentials(String str, String str2, HttpCallback<com.zalririx.sdk.internal.adapters.https.model.OTPResponse> httpCallback);
}
