/*
 * Builds a dialog from a layout holding title, message, content frame and button bar views, and
 * shows or hides each part as it is filled. Each setter looks its view up by id in the content
 * view, so the layout must hold those ids or the lookups fail. Button clicks go through
 * DialogButtonClickListener, and every setButton call rechecks whether the bar should show.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.LayoutResources;
import app.core.TripPlanUiStateHolder;
import app.core.ViewIds;

@Deprecated
public class ButtonDialog extends Dialog implements DialogInterface {

    /**
     * It holds no state, so this one shared instance can close any dialog when passed as a button
     * listener.
     */
    public static final DismissClickListener dismissListener = new DismissClickListener();

    public ButtonDialog(@NonNull Context context) {
        this(context, TripPlanUiStateHolder.ThemeOverlay_Cytadex_Dialog, LayoutResources.std_dialog);
    }
    public ButtonDialog(@NonNull Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        // Window features must be requested before setContentView or the platform throws, and the
        // bar check needs the views that setContentView inflates.
        requestWindowFeature(1);
        setContentView(layoutResId);
        updateButtonsVisibility();
    }

    /**
     * A null text falls back to the string resource textResId, and which is handed back to the
     * listener so one listener can tell buttons apart.
     */
    public final void setButton(int buttonTextViewId, int which, CharSequence text, int textResId, DialogInterface.OnClickListener listener) {
        TextView button = (TextView) findViewById(buttonTextViewId);
        if (text == null) {
            text = getContext().getText(textResId);
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new DialogButtonClickListener(this, listener, which));
        updateButtonsVisibility();
    }

    public final void setCustomView(View view) {
        FrameLayout localLayout = findViewById(ViewIds.content);
        localLayout.removeAllViews();
        if (view == null) {
            localLayout.setVisibility(View.GONE);
        } else {
            localLayout.addView(view);
            localLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void setMessage(CharSequence message) {
        TextView messageView = findViewById(ViewIds.message);
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        View messageContainer = findViewById(ViewIds.message_container);
        if (messageContainer != null) {
            // The container is optional and mirrors the message view, so a null message hides
            // both.
            messageContainer.setVisibility(messageView.getVisibility());
        }
    }

    // The button bar is shown only while at least one of its buttons is visible.
    public final void updateButtonsVisibility() {
        ViewGroup buttons = (ViewGroup) findViewById(ViewIds.buttons);
        int childCount = buttons.getChildCount();
        // Walks the children from last to first and stops at the first visible one, so with four
        // buttons of which only the last is visible the bar shows after one check.
        while (childCount-- > 0) {
            if (buttons.getChildAt(childCount).getVisibility() == View.VISIBLE) {
                buttons.setVisibility(View.VISIBLE);
                return;
            }
        }
        buttons.setVisibility(View.GONE);
    }

    @Override
    public final void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        TextView titleView = findViewById(ViewIds.title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
