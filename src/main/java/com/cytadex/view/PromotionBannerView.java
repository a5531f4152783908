package com.cytadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.passportparking.mobile.transit.jta.R;

/**
 * A promotion banner: a click on it is the listener's banner click; its dismiss button hides it
 * and tells the listener.
 */
public class PromotionBannerView extends FrameLayout {

    /** What the banner's host hears of it. */
    public interface PromotionListener {
        void onJoinBannerClicked();

        void onJoinBannerDismissed();
    }

    @Nullable
    public PromotionListener listener;

    public PromotionBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onJoinBannerClicked();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.dismiss_button).setOnClickListener(view -> {
            setVisibility(View.GONE);
            if (listener != null) {
                listener.onJoinBannerDismissed();
            }
        });
    }

    public void setListener(@Nullable PromotionListener listener) {
        this.listener = listener;
    }
}
