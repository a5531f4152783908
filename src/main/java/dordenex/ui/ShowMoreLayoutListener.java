/*
 * Reveals the show-more button once the text is laid out over more than one line; it never hides
 * the button again.
 */
package dordenex.ui;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

public final class ShowMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView textView;
    public final Button showMoreButton;

    public ShowMoreLayoutListener(TextView textView, Button showMoreButton) {
        this.textView = textView;
        this.showMoreButton = showMoreButton;
    }

    @Override
    public final void onGlobalLayout() {
        // The layout is null until the text view has been laid out, so early callbacks do nothing.
        Layout layout = textView.getLayout();
        if (layout != null && layout.getLineCount() > 1) {
            showMoreButton.setVisibility(View.VISIBLE);
        }
    }
}
