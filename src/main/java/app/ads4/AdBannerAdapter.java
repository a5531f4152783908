/*
 * RecyclerView adapter that shows exactly one inline banner row. It inflates the banner container
 * layout and, on bind, hands the stored AdSource to the CytadexAdView at the root of that row.
 */
package app.ads4;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions2;

import com.cytadex.app.ads.AdSource;
import com.cytadex.app.ads.CytadexAdView;
import com.passportparking.mobile.transit.jta.R;

import inflation.ViewInflater;
import ui.recycler.SparseViewHolder;

public final class AdBannerAdapter extends RecyclerView.Adapter {
    @NonNull
    public final AdSource adSource;

    public AdBannerAdapter(@NonNull AdSource adSource) {
        Preconditions2.checkNotNull(adSource, "adSource");
        this.adSource = adSource;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports the same view type, so a ConcatAdapter that shares view types
        // reuses banner holders across positions.
        return R.id.ad_view_banner_view_type;
    }

    @Override
    public final int getItemCount() {
        // There is always one row, even when no other items are around it.
        return 1;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is used only to inflate the container layout.
        return new SparseViewHolder(ViewInflater.inflate(parent, R.layout.ads_inline_banner_container, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on ads_inline_banner_container having a CytadexAdView at its root.
        CytadexAdView adView = (CytadexAdView) ((SparseViewHolder) holder).itemView;
        adView.setAdSource(adSource);
    }
}
