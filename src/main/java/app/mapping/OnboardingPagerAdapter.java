/*
 * Pager adapter that shows one onboarding page per entry of a fixed list. Views come from the
 * cache in ViewCachePagerAdapter: createView inflates a page layout, and bindView resets that
 * layout and then fills it with the page's video or image, title and subtitle. finishUpdate starts
 * the video of page 0 once its view exists.
 */
package app.mapping;

import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.k0_2;

import app.pager.ViewCachePagerAdapter;
import app.ui.helpers.TextureVideoHelper;
import app.util.Preconditions2;
import utils.ResourceUris;

import com.cytadex.app.intro.onboarding.OnboardingPage;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.List;

import ui.ViewInflater;

public final class OnboardingPagerAdapter extends ViewCachePagerAdapter<View> {

    @NonNull
    public final List<OnboardingPage> pages;

    public OnboardingPagerAdapter(@NonNull List<OnboardingPage> pages) {
        Preconditions2.checkNotNull(pages, "pages");
        // The list is wrapped in a read-only view, so the adapter cannot change it. Changes the
        // caller makes to the underlying list still show through, and getCount reflects them.
        this.pages = Collections.unmodifiableList(pages);
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final void bindView(int position, @NonNull View view) {
        OnboardingPage page = pages.get(position);

        // A cached view may have shown another page before. The video view is therefore hidden and
        // its tag and listener are cleared, so an old helper cannot be found or started again.
        TextureView videoView = view.findViewById(R.id.video);
        videoView.setVisibility(View.GONE);
        videoView.setTag(null);
        videoView.setSurfaceTextureListener(null);

        final ImageView imageView = view.findViewById(com.appsflyer.R.id.image);
        imageView.setVisibility(View.GONE);

        // -1 marks a missing resource. The video takes precedence over the image, and if both are
        // -1, both views stay hidden.
        if (page.videoResId != -1) {
            Uri uri = ResourceUris.toUri(view.getContext().getResources(), page.videoResId);
            TextureVideoHelper helper = new TextureVideoHelper(view.getContext(), uri, false);
            // The helper is stored as the view's tag so that finishUpdate can find it and start
            // playback.
            videoView.setTag(helper);
            videoView.setSurfaceTextureListener(helper);
            videoView.setVisibility(View.VISIBLE);
        } else if (page.imageResId != -1) {
            imageView.setImageResource(page.imageResId);
            imageView.setVisibility(View.VISIBLE);
        }

        TextView titleView = view.findViewById(com.appsflyer.R.id.title);
        titleView.setText(page.title);
        k0_2.s(titleView, true);

        TextView subtitleView = view.findViewById(R.id.subtitle);
        subtitleView.setText(page.subtitle);
    }

    @Override
    public final @NonNull View createView(@NonNull ViewGroup group, int type) {
        // attachToRoot is false; the pager adds the view itself.
        return ViewInflater.inflate(group, R.layout.onboarding_page_view, group, false);
    }

    @Override
    public final void finishUpdate(@NonNull ViewGroup container) {
        // The base update runs first, so the cached view for position 0 is in place before it is
        // read.
        super.finishUpdate(container);

        // Starts the video of the first page, if that page's view is cached.
        View cachedView = views.get(0);
        if (cachedView != null) {
            TextureView videoView = cachedView.findViewById(R.id.video);
            TextureVideoHelper helper = (TextureVideoHelper) videoView.getTag();
            // The helper is null when page 0 has no video, because bindView cleared the tag.
            if (helper != null) {
                helper.startPlayback();
            }
        }
    }
}
