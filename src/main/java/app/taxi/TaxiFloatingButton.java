/*
 * Shows a taxi provider's floating button as a ViewFlipper of pages built from its config,
 * rotating every 2000 ms when there is more than one page. RealTimeEtaListener, held in
 * realTimeListener, handles ETA replies. A positive ETA adds or updates a page tagged realTime at
 * position 1, while an ETA of 0 or less, or any error, removes that page.
 */
package app.taxi;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import app.image.glide.ImageLoadHelper;
import app.util.AndroidUtils;
import app.util.Preconditions2;
import app.viewmodel.ComponentContextWrapper;

import com.bumptech.glide.RequestBuilder;
import com.cytadex.app.taxi.providers.TaxiFabConfig;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;
import com.cytadex.view.AnimationDrawableTextView;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

import targets.ViewTarget;

@SuppressLint("ViewConstructor")
public final class TaxiFloatingButton extends FrameLayout {

    @NonNull
    public final ServerId providerId;

    @NonNull
    public final TaxiFabConfig config;

    @NonNull
    public final ViewFlipper flipper;

    /**
     * Created with the field, before the constructor sets flipper; the listener reads flipper only
     * when a reply or error arrives.
     */
    public final RealTimeEtaListener realTimeListener = new RealTimeEtaListener(this);

    public TaxiFloatingButton(@NonNull ComponentContextWrapper componentContext, @NonNull ServerId providerId, @NonNull TaxiFabConfig config) {
        super(componentContext);
        Preconditions2.checkNotNull(providerId, "providerId");
        this.providerId = providerId;
        Preconditions2.checkNotNull(config, "config");
        this.config = config;

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS); // Neither this view nor its pages are exposed to accessibility services

        LayoutInflater inflater = LayoutInflater.from(componentContext);
        // Inflated straight into this view, so findViewById can find the flipper on the next line.
        inflater.inflate(R.layout.taxi_floating_button_layout, this, true);

        flipper = findViewById(R.id.flipper);
        List<TaxiFabConfig.TaxiFabPage> pages = config.pages;

        // Builds one TextView per config page, in config order, with that page's text, colour and
        // image. Each view is inflated without being attached and then added to the flipper
        // explicitly.
        for (TaxiFabConfig.TaxiFabPage page : pages) {
            TextView pageView = (TextView) inflater.inflate(R.layout.taxi_floating_button_page, flipper, false);
            pageView.setText(page.text);
            pageView.setTextColor(page.color.value);
            RequestBuilder pageImageRequest = ImageLoadHelper.requestViewDrawable(pageView, page.image);
            pageImageRequest.into(new ViewTarget(pageView));
            flipper.addView(pageView);
        }

        // With one page or none, auto-flipping stays off; three pages, for example, rotate one
        // every 2000 ms.
        if (pages.size() > 1) {
            flipper.setAutoStart(true);
            flipper.setFlipInterval(2000);
        }
    }

    /**
     * Keeps at most one real-time page in the flipper and finds it each time by its realTime tag
     * instead of storing it.
     */
    public final class RealTimeEtaListener extends ExceptionDelegatingListener {

        public final TaxiFloatingButton taxiFloatingButton;

        public RealTimeEtaListener(TaxiFloatingButton taxiFloatingButton) {
            this.taxiFloatingButton = taxiFloatingButton;
        }

        @Override
        public void onResponse(Request2 request, Response2 response) {

            // The response must be a TaxiEtaResponseHandler.
            TaxiEtaResponseHandler handler = ((TaxiEtaResponseHandler) response);

            int etaInMinutes = handler.etaMinutes;
            TaxiFloatingButton taxiFloatingButton = this.taxiFloatingButton;
            ViewFlipper flipper = taxiFloatingButton.flipper;
            // An ETA of 0 or less leaves nothing to show, so an existing real-time page is removed
            // and none is added.
            if (etaInMinutes <= 0) {
                ViewGroup realTimePage = (ViewGroup) flipper.findViewWithTag("realTime");
                if (realTimePage != null) {
                    flipper.removeView(realTimePage);
                }
                return;
            }

            ViewGroup realTimePage = (ViewGroup) flipper.findViewWithTag("realTime");
            // The page is built only on the first positive ETA; later replies reuse it and change
            // only its text.
            if (realTimePage == null) {
                realTimePage = (LinearLayout) LayoutInflater.from(taxiFloatingButton.getContext()).inflate(R.layout.taxi_floating_button_real_time_page, flipper, false);
                Image image = taxiFloatingButton.config.realTimeImage;
                // When the config has no realTimeImage, no image is requested for the page.
                if (image != null) {
                    RequestBuilder realTimeImageRequest = ImageLoadHelper.requestViewDrawable(realTimePage, image);
                    realTimeImageRequest.into(new ViewTarget(realTimePage));
                }
                AnimationDrawableTextView realTime = realTimePage.findViewById(R.id.realTime);
                realTime.setStartAnimatingDrawable(R.drawable.anim_real_time);
                // Index 1 puts the page right after the first config page, so the flipper must
                // already hold at least one child.
                flipper.addView(realTimePage, 1);

            }

            TextView realTime = realTimePage.findViewById(R.id.realTime);
            // The minutes are formatted in the app's locale; 7, for example, becomes the text 7 in
            // that locale's digits.
            realTime.setText(String.format(AndroidUtils.getLocale(realTime.getContext()), "%1$s", etaInMinutes));

        }

        @Override
        public boolean onError(Request2 request, Exception e) {
            TaxiFloatingButton taxiFloatingButton = this.taxiFloatingButton;
            ViewFlipper flipper = taxiFloatingButton.flipper;
            ViewGroup realTimePage = (ViewGroup) flipper.findViewWithTag("realTime");
            if (realTimePage != null) {
                flipper.removeView(realTimePage);
            }
            return true;
        }
    }
}
