/*
 * Unlinks the current payment account: it removes the account's four preference entries, commits
 * them, clears the token store's authentication info and the analytics account id, then sends the
 * deleted action.
 */
package app.home.clicks;

import android.content.SharedPreferences;

import com.cytadex.commons.utils.CallableRunnable;

import app.analytics3.FirebaseUserProperties;
import log.Logger2;

public final class DeletePaymentAccountRunnable implements CallableRunnable {
    public final PaymentAccountManager paymentAccountManager;

    public DeletePaymentAccountRunnable(PaymentAccountManager paymentAccountManager) {
        this.paymentAccountManager = paymentAccountManager;
    }

    @Override
    public final void runSafe() {
        Logger2.debug("PaymentAccountManager", "deletePaymentAccount()");
        PaymentAccountManager manager = this.paymentAccountManager;
        SharedPreferences.Editor edit = manager.getPreferences().edit();
        PaymentAccountManager.accountIdKey.remove(edit);
        edit.remove(PaymentAccountManager.accountNameKey.key);
        edit.remove(PaymentAccountManager.connectedKey.key);
        edit.remove(PaymentAccountManager.accountTypeKey.key);
        // commit() writes synchronously, so the entries are already gone by the time the deleted
        // action is sent below.
        edit.commit();
        manager.tokenStore.setAuthenticationInfo(null);
        FirebaseUserProperties.setPaymentAccountId(manager.context, null);
        manager.sendAction("com.cytadex.payment.account.action.deleted");
    }
}
