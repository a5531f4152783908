/*
 * Stores a newly connected payment account: it hands any authentication info to the token
 * provider, writes the account id, name, connected flag and type into preferences, commits them,
 * records the id as an analytics user property and then sends the created action.
 */
package app.home.clicks;

import android.content.SharedPreferences;

import com.cytadex.auth.model.AuthenticationInfo;
import com.cytadex.commons.utils.CallableRunnable;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.AccountType;

import app.analytics3.FirebaseUserProperties;
import preferences.PackageSectionTypes;
import log.Logger2;

public final class SetPaymentAccountRunnable implements CallableRunnable {
    public final PaymentAccountManager paymentAccountManager;
    public final AccountConnectInfo accountConnectInfo;

    public SetPaymentAccountRunnable(PaymentAccountManager paymentAccountManager, AccountConnectInfo accountConnectInfo2) {
        this.paymentAccountManager = paymentAccountManager;
        this.accountConnectInfo = accountConnectInfo2;
    }

    @Override
    public final void runSafe() {
        Logger2.debug("PaymentAccountManager", "setPaymentAccount: accountConnectInfo=%s", this.accountConnectInfo);
        AuthenticationInfo authenticationInfo = this.accountConnectInfo.authenticationInfo;
        AccountType accountType = this.accountConnectInfo.accountType;
        // The account name is taken from accountId, so the id key and the name key receive the
        // same value.
        String accountName = this.accountConnectInfo.accountId;
        PaymentAccountManager manager = this.paymentAccountManager;
        if (authenticationInfo != null) {
            Logger2.debug("PaymentAccountManager", "setPaymentAccountAuthInfo: isSuccess=%s", manager.tokenProvider.setAuthenticationInfo(authenticationInfo));
        }
        SharedPreferences.Editor edit = manager.getPreferences().edit();
        PaymentAccountManager.accountIdKey.write(edit, this.accountConnectInfo.accountId);
        PaymentAccountManager.accountNameKey.write(edit, accountName);
        PackageSectionTypes.BooleanKey packageSectionTypes = PaymentAccountManager.connectedKey;
        // The account counts as connected only when authentication info came with it; an id
        // without it is stored with the flag false.
        boolean z = authenticationInfo != null;
        // getClass() throws NullPointerException if connectedKey is null, before anything is
        // committed.
        packageSectionTypes.getClass();
        edit.putBoolean(packageSectionTypes.getKey(), z);
        PaymentAccountManager.accountTypeKey.write(edit, accountType);
        // The same account type is written under both the type key and the extra type key.
        PaymentAccountManager.accountTypeExtraKey.write(edit, accountType);
        edit.commit();
        FirebaseUserProperties.setPaymentAccountId(manager.context, accountName);
        manager.sendAction("com.cytadex.payment.account.action.created");
    }
}
