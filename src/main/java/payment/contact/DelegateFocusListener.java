/*
 * Relays every focus change, whether gained or lost, to the fragment's onInputFocusChanged; the
 * view and focus flag are not passed on.
 */
package payment.contact;

import android.view.View;

public final class DelegateFocusListener implements View.OnFocusChangeListener {

    public final PhoneWithDisclaimerContactFragment target;

    public DelegateFocusListener(PhoneWithDisclaimerContactFragment phoneWithDisclaimerContactFragment) {
        this.target = phoneWithDisclaimerContactFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.target.onInputFocusChanged();
    }
}
