package genies;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.genies.Genie;
import com.passportparking.mobile.transit.jta.R;

/**
 * Shows genies: a tip under the view it points at, with an arrow towards it and a close button.
 * A genie shows once; showing it marks it as seen.
 */
public final class GenieController {

    public static final GenieController instance = new GenieController();

    public void show(@NonNull Genie genie, @Nullable View anchor, @Nullable Activity host) {
        show(genie, anchor, host, 0, 0);
    }

    /**
     * Shows the genie under the anchor, moved by the given offsets; nothing shows when the genie
     * was seen, when there is no anchor or host, or when the host is finishing or the anchor is not
     * on screen.
     */
    public void show(@NonNull Genie genie, @Nullable View anchor, @Nullable Activity host, int xOffset, int yOffset) {
        if (anchor == null || host == null || host.isFinishing() || !anchor.isAttachedToWindow() || genie.isSeen(host)) {
            return;
        }
        genie.setSeen(host);

        LinearLayout content = new LinearLayout(host);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(arrowBackground(anchor));
        TextView text = new TextView(host);
        text.setId(R.id.genie_text);
        text.setText(genie.textResId);
        content.addView(text);
        Button close = new Button(host);
        close.setId(R.id.genie_close_btn);
        close.setText(R.string.close);
        content.addView(close);

        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        close.setOnClickListener(view -> popup.dismiss());
        popup.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * The arrow points left, to the middle or right, by the third of the screen that holds the
     * anchor's centre.
     */
    private static int arrowBackground(@NonNull View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int centre = location[0] + anchor.getWidth() / 2;
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        if (centre < screenWidth / 3) {
            return R.drawable.genie_bg_arrow_top_left;
        }
        if (centre > 2 * screenWidth / 3) {
            return R.drawable.genie_bg_arrow_top_right;
        }
        return R.drawable.genie_bg_arrow_top_center;
    }
}
