/*
 * Routes a keyboard editor action to one of three screens, picking the screen by the kind given at
 * construction rather than by the action that arrives. Kind 0 submits an email, kind 1 finishes a
 * favorite location edit, and any other kind submits a text input screen.
 */
package app.home.clicks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity;
import com.cytadex.payment.account.PaymentAccountUpdateEmailActivity;
import com.cytadex.view.cc.EmptyTextChecker;

import app.input.TextInputScreen;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Holds the dispatch kind chosen by the creator, not an IME action; it selects both the switch
     * branch and the cast applied to target, while the incoming action arrives as actionId2.
     */
    public final int actionId;
    public final Object target;

    public EditorActionListener(Object obj, int kind) {
        this.actionId = kind;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId2, KeyEvent keyEvent) {
        int actionId1 = this.actionId;
        Object target = this.target;
        // Each case handles one editor's IME action (4 = send, 6 = done, 2 = go); the event is never consumed.
        switch (actionId1) {
            case 0: {
                PaymentAccountUpdateEmailActivity activity = (PaymentAccountUpdateEmailActivity) target;
                int i = PaymentAccountUpdateEmailActivity.DEFAULT_INDEX;
                if (actionId2 == 4) {
                    activity.submitEmail();
                }
                return false;
            }
            case 1: {
                FavoriteLocationEditorActivity activity = (FavoriteLocationEditorActivity) target;
                if (actionId2 == 6) {
                    // onDone runs only while the on-screen done button is enabled, so the
                    // keyboard's done action has effect only when the button itself could be
                    // pressed.
                    if (activity.doneButton.isEnabled()) {
                        activity.onDone();
                    }
                } else {
                    int i2 = FavoriteLocationEditorActivity.DEFAULT_INDEX;
                }
                return false;
            }
            default: {
                TextInputScreen screen = (TextInputScreen) target;
                if (actionId2 == 2) {
                    // The go action submits only when EmptyTextChecker.check accepts the current
                    // text; otherwise it is ignored.
                    if (EmptyTextChecker.check(screen.editText.getText())) {
                        screen.onSubmit();
                    }
                }
                return false;
            }
        }
    }
}
