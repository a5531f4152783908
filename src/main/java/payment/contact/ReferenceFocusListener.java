/*
 * Calls the text contact fragment's onInputFocusChanged on each focus gain or loss, passing on
 * neither the view nor the new state.
 */
package payment.contact;

import android.view.View;

public final class ReferenceFocusListener implements View.OnFocusChangeListener {

    public final TextContactFragment target;

    public ReferenceFocusListener(TextContactFragment textContactFragment) {
        this.target = textContactFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.target.onInputFocusChanged();
    }
}
