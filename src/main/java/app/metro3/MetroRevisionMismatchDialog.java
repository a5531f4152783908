/*
 * Fragment bound to CytadexActivity that shows the metro-revision-mismatch alert layout and offers
 * one positive button.
 */
package app.metro3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.LayoutResources;

import com.cytadex.ActivityBoundFragment;
import com.cytadex.CytadexActivity;
import com.cytadex.CytadexApplication;
import com.cytadex.design.view.AlertMessageView;

public class MetroRevisionMismatchDialog extends ActivityBoundFragment<CytadexActivity> {
    public MetroRevisionMismatchDialog() {
        super(CytadexActivity.class);
        // Back presses and outside taps cannot close it, so the positive button is the only way
        // out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.metro_rev_mismatch_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast relies on the inflated layout's root being an AlertMessageView.
        AlertMessageView amv = (AlertMessageView) view;
        amv.setPositiveButtonClickListener(v -> {
            CytadexActivity hostActivity = (CytadexActivity) getActivity();
            // The app restarts on the metro's new revision only while the host is still started,
            // but the dialog is dismissed in every case.
            if (hostActivity != null && hostActivity.isStarted()) {
                CytadexApplication.getInstance().startActivity(null, hostActivity, null);
            }
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // once the host has saved its state.
            dismissAllowingStateLoss();
        });
    }
}
