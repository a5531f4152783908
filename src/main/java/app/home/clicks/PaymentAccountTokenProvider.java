package app.home.clicks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.auth.model.AuthenticationInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The access token of the user's payment account, which the payment server's sign-in issues and
 * which partner services (the journey-tracking SDK) take as proof of the account. A plain stand-in
 * for that sign-in: for the stored account it hands out the access token that the account's
 * registration brought (setAuthenticationInfo), else an opaque random token of its own, kept for
 * the life of the process and handed out again until the stored account changes; with no stored
 * account the task fails.
 */
public final class PaymentAccountTokenProvider {

    @NonNull
    private final PaymentAccountManager manager;

    private String tokenAccountId;
    private String token;
    @Nullable
    private AuthenticationInfo authenticationInfo;

    PaymentAccountTokenProvider(@NonNull PaymentAccountManager manager) {
        this.manager = manager;
    }

    @NonNull
    public synchronized Task<String> getAccessToken() {
        String accountId = manager.getPaymentAccountId();
        if (accountId == null) {
            return Tasks.forException(new IllegalStateException("No payment account"));
        }
        if (authenticationInfo != null && authenticationInfo.getAccessToken() != null) {
            return Tasks.forResult(authenticationInfo.getAccessToken().getToken());
        }
        if (!accountId.equals(tokenAccountId)) {
            tokenAccountId = accountId;
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(token);
    }

    /** Keeps the account's sign-in tokens (null drops them); true once kept. */
    public synchronized boolean setAuthenticationInfo(@Nullable AuthenticationInfo authenticationInfo) {
        this.authenticationInfo = authenticationInfo;
        return true;
    }
}
