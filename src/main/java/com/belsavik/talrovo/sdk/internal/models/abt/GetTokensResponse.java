/*
 * Groups an account status, an optional primary tap-and-ride token and the full token list into
 * one value. The fields are set once in the constructor, and equals and hashCode delegate to
 * AccountStatus and to AccountTokenInternal equality, so two responses match only when every
 * nested token matches field by field.
 */
package com.belsavik.talrovo.sdk.internal.models.abt;

import com.belsavik.talrovo.sdk.models.abt.AccountStatus;

import java.util.List;
import java.util.Objects;

/**
 * Represents a response listing the tokens of a Broker account.
 */
public class GetTokensResponse {
    private final AccountStatus accountStatus;
    /**
     * May be null: equals compares it with Objects.equals, so two responses with no primary token
     * still match.
     */
    private final AccountTokenInternal primaryTapAndRideToken;
    /**
     * Compared with a direct equals call, so this response needs a non-null list; an empty list is
     * allowed and matches only another empty list.
     */
    private final List<AccountTokenInternal> tokens;

    public GetTokensResponse(AccountStatus accountStatus,
                             AccountTokenInternal primaryTapAndRideToken,
                             List<AccountTokenInternal> tokens) {
        this.accountStatus = accountStatus;
        this.primaryTapAndRideToken = primaryTapAndRideToken;
        this.tokens = tokens;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final GetTokensResponse that = (GetTokensResponse) object;
        // Token list comparison is ordered and element-wise, so the same tokens in a different
        // order make the responses unequal.
        return Objects.equals(accountStatus, that.accountStatus) &&
                Objects.equals(primaryTapAndRideToken, that.primaryTapAndRideToken) &&
                tokens.equals(that.tokens);
    }

    public AccountStatus getAccountStatus() {
        return accountStatus;
    }

    public AccountTokenInternal getPrimaryTapAndRideToken() {
        return primaryTapAndRideToken;
    }

    public List<AccountTokenInternal> getTokens() {
        return tokens;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals; a null primary token simply contributes zero
        // inside Objects.hash.
        return Objects.hash(accountStatus, primaryTapAndRideToken, tokens);
    }
}
