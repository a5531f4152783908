package com.cytadex.payment.registration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.auth.model.AuthenticationInfo;

/**
 * A payment account that a registration step connected: how it was authenticated, its id and type,
 * the registration steps it still misses and its sign-in tokens (null when the server sent none).
 */
public final class AccountConnectInfo {

    @NonNull
    public final AccountAuthType authType;

    public final String accountId;

    @NonNull
    public final AccountType accountType;

    public final boolean isMigratedUser;

    @Nullable
    public final PaymentRegistrationInstructions instructions;

    @Nullable
    public final AuthenticationInfo authenticationInfo;

    public AccountConnectInfo(@NonNull AccountAuthType authType, String accountId, @NonNull AccountType accountType,
                              boolean isMigratedUser, @Nullable PaymentRegistrationInstructions instructions,
                              @Nullable AuthenticationInfo authenticationInfo) {
        this.authType = authType;
        this.accountId = accountId;
        this.accountType = accountType;
        this.isMigratedUser = isMigratedUser;
        this.instructions = instructions;
        this.authenticationInfo = authenticationInfo;
    }
}
