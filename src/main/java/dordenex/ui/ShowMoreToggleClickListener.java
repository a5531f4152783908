/*
 * Toggles a text view between one line and no line limit, and swaps the button's label and icon to
 * match.
 */
package dordenex.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.ButtonIconUtils;

import com.passportparking.mobile.transit.jta.R;

public final class ShowMoreToggleClickListener implements View.OnClickListener {

    public final Drawable lessIcon;
    public final Drawable moreIcon;
    public final TextView textView;
    public final Button toggleButton;

    public ShowMoreToggleClickListener(TextView textView, Button toggleButton, Drawable lessIcon, Drawable moreIcon) {
        this.textView = textView;
        this.toggleButton = toggleButton;
        this.lessIcon = lessIcon;
        this.moreIcon = moreIcon;
    }

    @Override
    public final void onClick(View v) {
        // A single visible line means the text is collapsed
        if (textView.getMaxLines() == 1) {
            // Integer.MAX_VALUE lifts the line limit so the full text shows.
            textView.setMaxLines(Integer.MAX_VALUE);
            toggleButton.setText(R.string.show_less);
            ButtonIconUtils.setButtonIcon(toggleButton, lessIcon, 4);
        } else {
            // Any max-lines value other than 1 counts as expanded, so this branch collapses the
            // text back to one line with the show-more label and icon.
            textView.setMaxLines(1);
            toggleButton.setText(R.string.show_more);
            ButtonIconUtils.setButtonIcon(toggleButton, moreIcon, 4);
        }
    }
}
