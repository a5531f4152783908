/*
 * Shows a ticket receipt's media, chosen by whether the current time is before, inside or after
 * the model's validity range, and counts down to the end of that range. onCreate loads the
 * countdown format strings, onCreateView finds the timer, media container and flip controls, and
 * bindView builds a primary and an optional secondary media view, adds them once both are ready
 * and then starts the timer. Images go through Glide, while other media are resolved to a URI off
 * the main thread, written to a cache file when bytes are inline, and played on the main thread.
 * The flip button swaps which view is visible, onStop cancels the running countdown, and onStart
 * rebuilds it.
 */
package c80;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.util.AndroidUtils;
import app.util.PlatformUtils;
import app.util.Preconditions2;
import app.util.Range;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.cytadex.ticketing.validation.receipt.media.MediaAlneViaContent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.resources7.LayoutIds;
import app.resources7.StringIds;
import app.resources7.ViewIds;

import app.io.FileUtils;

import ticketing.validation.CartSummary;
import ticketing.validation.ResultBinder;

public class MediaAlneViaFragment extends ResultBinder {

    /**
     * Both format strings receive the formatted remaining time as their one argument, one for the
     * visible text and one for the content description.
     */
    public String expiresInFormat;
    public String expiresInAccessibilityFormat;
    public TextView timerView;
    public FrameLayout mediaContainer;
    public ViewGroup flipContainer;
    /**
     * At most one countdown is kept here: refreshTimer cancels the old one before replacing it,
     * and onFinish clears the field.
     */
    public CountDownTimer countDownTimer = null;

    public MediaAlneViaFragment() {
        super(MediaAlneViaModel.class);
    }

    @NonNull
    public static Task<View> createMediaView(@NonNull ViewGroup containerView, @NonNull String url, byte[] data) {
        if (PlatformUtils.getMimeTypeFromUrl(url).contains("image")) {
            View view = LayoutInflater.from(containerView.getContext()).inflate(LayoutIds.receipt_media_image_view, containerView, false);
            ImageView imageView = (ImageView) view.findViewById(ViewIds.image);
            RequestManager glideRequest = Glide.with(imageView);
            // Inline bytes take precedence over the URL as the Glide model.
            Object model = data != null ? data : url;
            RequestBuilder<Drawable> drawableRequestBuilder = (RequestBuilder) ((RequestBuilder) glideRequest.as(Drawable.class).load(model).diskCacheStrategy(DiskCacheStrategy.ALL)).skipMemoryCache(true);
            drawableRequestBuilder.into(imageView);
            return Tasks.forResult(view);
        } else {
            Context context = containerView.getContext();
            ReceiptMediaLoader task = new ReceiptMediaLoader(context, url, data);
            // The cache-file write runs on the computation executor, and view work continues on
            // the main thread only if that load succeeded, otherwise the returned task fails.
            return Tasks.call(CytadexExecutors.COMPUTATION, task).onSuccessTask(CytadexExecutors.MAIN_THREAD, uri -> {
                View inflate = LayoutInflater.from(containerView.getContext()).inflate(LayoutIds.receipt_media_video_view, containerView, false);
                TextureView textureView = (TextureView) inflate.findViewById(ViewIds.video);
                AspectRatioMediaPlayer aspectRatioMediaPlayer = new AspectRatioMediaPlayer(context, uri, textureView);
                aspectRatioMediaPlayer.startPlayback();
                textureView.setSurfaceTextureListener(aspectRatioMediaPlayer);
                return Tasks.forResult(inflate);
            });
        }
    }

    @Override
    public final void bindView(
            @NonNull View itemView,
            @NonNull CartSummary screenRequest) {
        MediaAlneViaModel request = (MediaAlneViaModel) screenRequest;

        // Pick the content matching the current validity state
        long now = System.currentTimeMillis();
        Range range = request.validity;
        MediaAlneViaContent mediaAlneVia;
        // With validity from 1000 to 2000, a time of 900 picks the not-yet-valid content, a time
        // that contains accepts picks the valid content, and anything else, such as 2500, picks
        // the expired content.
        if (now < ((Long) range.min).longValue())
            mediaAlneVia = request.notYetValidContent;
        else if (range.contains(now))
            mediaAlneVia = request.validContent;
        else
            mediaAlneVia = request.expiredContent;

        String url = mediaAlneVia.url;
        byte[] data = mediaAlneVia.data;
        Task<View> urlImageResTask = createMediaView(mediaContainer, url, data);

        String secondaryUrl = mediaAlneVia.secondaryUrl;
        byte[] secondaryData = mediaAlneVia.secondaryData;
        Task<View> secondaryUrlImageResTask;
        if (secondaryUrl != null)
            secondaryUrlImageResTask = createMediaView(mediaContainer, secondaryUrl, secondaryData);
        else
            secondaryUrlImageResTask = Tasks.forResult(null);

        // whenAllSuccess waits for both tasks, and if either fails, no view is added and the timer
        // is not refreshed. Passing the activity scopes the listener to the activity's lifecycle.
        Tasks.whenAllSuccess(urlImageResTask, secondaryUrlImageResTask).addOnSuccessListener(requireActivity(), views -> {
            // The primary media shows first, the secondary one waits hidden for the flip button,
            // which shows only when there is something to flip to.
            int i = 0;
            for (Object media : views) {
                if (media != null) {
                    ((View) media).setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                    mediaContainer.addView((View) media);
                }
                i++;
            }
            // A primary alone leaves one child and hides the flip controls, while a primary plus a
            // secondary gives two children and shows them.
            flipContainer.setVisibility(mediaContainer.getChildCount() <= 1 ? View.GONE : View.VISIBLE);
            // The model is kept on the timer view's tag so that refreshTimer, which is also called
            // from onStart, can find it. Before the first bind the tag is null, so the timer is
            // hidden.
            timerView.setTag(ViewIds.view_tag_param1, request);
            refreshTimer();
        });
    }

    public final void refreshTimer() {
        // When app data is not ready, the timer view is left exactly as it is.
        if (!isAppDataReady()) {
            return;
        }

        MediaAlneViaModel request = (MediaAlneViaModel) timerView.getTag(ViewIds.view_tag_param1);
        if (request == null) {
            timerView.setVisibility(View.GONE);
            return;
        }

        Range range = request.validity;
        // A countdown starts only when the timer is enabled and the current time is inside the
        // range. Otherwise the timer is hidden, including before the range starts and after it
        // ends.
        if (request.timerEnabled && range.contains(System.currentTimeMillis())) {

            // Cancelling first keeps two timers from writing to the same view after repeated
            // refreshes.
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            Locale locale = AndroidUtils.getLocale(timerView.getContext());
            // If the range ends ten minutes from now, this gives 600000 ms, counted down in
            // one-second ticks.
            long millisecondsLeft = ((Long) range.max).longValue() - System.currentTimeMillis();
            this.countDownTimer = new CountDownTimer(millisecondsLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A tick with 65000 ms left becomes 65 seconds, which formatElapsedTime
                    // renders as "01:05" for the format string.
                    long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    String timerText = DateUtils.formatElapsedTime(totalSeconds);
                    String timerMessages = String.format(locale, expiresInFormat, timerText);

                    timerView.setText(timerMessages);

                    String timerAccessibilityMessage = String.format(locale, expiresInAccessibilityFormat, timerText);
                    timerView.setContentDescription(timerAccessibilityMessage);
                }

                @Override
                public void onFinish() {
                    // Clearing the field on finish means onStop has nothing left to cancel.
                    MediaAlneViaFragment.this.countDownTimer = null;
                    timerView.setVisibility(View.GONE);
                }
            };

            this.countDownTimer.start();
            timerView.setVisibility(View.VISIBLE);
        } else {
            timerView.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the media URI, writing inline media bytes to a cache file when present.
     */
    public static final class ReceiptMediaLoader implements Callable<Uri> {

        @NonNull
        public final Context context;
        @NonNull
        public final String url;
        /**
         * May be null, in which case call only parses the URL and writes no file.
         */
        public final byte[] data;

        public ReceiptMediaLoader(@NonNull Context context, @NonNull String url, byte[] data) {
            Preconditions2.checkNotNull(context, "context");
            this.context = context;
            Preconditions2.checkNotNull(url, "url");
            this.url = url;
            this.data = data;
        }

        @Override
        public final Uri call() throws Exception {
            String url = this.url;
            byte[] data = this.data;

            // Without inline bytes, the URL itself becomes the media URI.
            if (data == null) {
                return Uri.parse(url);
            }

            String extension = "." + MimeTypeMap.getFileExtensionFromUrl(url);
            // Each load gets its own cache file named with the URL's extension. An unrecognised
            // extension still produces a name ending in a dot.
            File file = File.createTempFile("media", extension, context.getCacheDir());
            // try-with-resources closes both streams, flushing the buffered output, before the
            // file URI is returned. If the copy throws, the exception fails the calling task.
            try (
                    InputStream inputStream = new ByteArrayInputStream(data);
                    OutputStream target = new BufferedOutputStream(new FileOutputStream(file));
            ) {
                FileUtils.copy(inputStream, target);
            }

            return Uri.fromFile(file);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context requireContext = requireContext();
        // Loaded once here and reused on every countdown tick.
        expiresInFormat = requireContext.getString(StringIds.payments_counter_expires_in);
        expiresInAccessibilityFormat = requireContext.getString(StringIds.voiceover_payments_counter_expires_in);
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.ticket_receipt_media_content, container, false);

        this.timerView = (TextView) view.findViewById(ViewIds.timer_view);
        this.mediaContainer = (FrameLayout) view.findViewById(ViewIds.media_container);
        this.flipContainer = (ViewGroup) view.findViewById(ViewIds.flip_container);

        // The flip button sits inside flipContainer, so hiding that container also hides the
        // button.
        Button secondaryButton = (Button) flipContainer.findViewById(ViewIds.flip_button);
        secondaryButton.setOnClickListener(v -> {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.setString(AnalyticsAttributeKey.TYPE, "flip_clicked");
            // The click event is submitted even when there is nothing to flip.
            submitEvent(builder.build());
            // The flip swaps the visibilities of the two media views.
            if (mediaContainer.getChildCount() > 1) {
                View mediaViewA = mediaContainer.getChildAt(0);
                View mediaViewB = mediaContainer.getChildAt(1);
                // Saving A's visibility first lets the two values swap, so visible and invisible
                // become invisible and visible.
                int visibilityA = mediaViewA.getVisibility();
                mediaViewA.setVisibility(mediaViewB.getVisibility());
                mediaViewB.setVisibility(visibilityA);
            }
        });

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The cast requires the host activity to be a TicketValidationActivity.
        TicketValidationActivity activity = (TicketValidationActivity) cytadexActivity;
        activity.setTitle(StringIds.ticket_details);

        // Rebuilds the countdown that onStop cancelled, using the model stored on the timer view's
        // tag.
        refreshTimer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (countDownTimer == null) {
            return;
        }

        // Cancelling leaves the field set, and the next refreshTimer cancels it again before
        // replacing it.
        countDownTimer.cancel();
    }
}
