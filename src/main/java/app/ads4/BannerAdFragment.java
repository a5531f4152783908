/*
 * Shows a banner ad for the AdSource passed in the fragment arguments. The source is read in
 * onCreate, the view is a CytadexBannerAdView built in code, and the source is handed to that view
 * once it exists.
 */
package app.ads4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cytadex.app.ads.AdSource;
import com.cytadex.app.ads.CytadexBannerAdView;
import com.passportparking.mobile.transit.jta.R;

public class BannerAdFragment extends Fragment {
    public AdSource adSource;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws if no arguments bundle was set; a bundle without the key yields
        // a null source.
        this.adSource = (AdSource) requireArguments().getSerializable("adSource");
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // No attribute set is passed because the view is built in code, so only the style
        // attribute supplies its defaults.
        return new CytadexBannerAdView(layoutInflater.getContext(), null, R.attr.cytadexBannerAdStyle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        // The cast below holds because onCreateView always returns a CytadexBannerAdView, and
        // onCreate has already filled adSource.
        super.onViewCreated(view, bundle);
        ((CytadexBannerAdView) view).setAdSource(this.adSource);
    }
}
