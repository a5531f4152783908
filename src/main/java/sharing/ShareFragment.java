package sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.analytics3.AnalyticsEvent;
import app.session.ItineraryShareViewModel;
import app.ui.tint.ButtonStyles;
import app.util.ActivityLauncher;
import app.util.TaskResult;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.actions.ItineraryProvider;
import com.cytadex.app.actions.QuickActionViewBinder;
import com.cytadex.app.share.ShareEntityLink;
import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.request.UserRequestError;
import com.passportparking.mobile.transit.jta.R;

/**
 * The itinerary screen's share action (QuickAction.ITINERARY2_SHARE): its click asks the app server
 * for the shown itinerary's share link (ItineraryShareViewModel) and offers it to the system's share
 * chooser.
 */
public final class ShareFragment extends QuickActionViewBinder {

    private ItineraryShareViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ItineraryShareViewModel.class);
        viewModel.shareLink.observe(this, this::onShareLink);
    }

    @Override
    public void bindButton(@NonNull Button button) {
        ButtonStyles.applyStyle(button, 0, R.attr.roundedButtonMediumStyle, R.style.Widget_Cytadex_RoundedButton_Medium);
        button.setText(R.string.share);
    }

    @Override
    public void bindView(@NonNull View v) {
        Itinerary itinerary = ((ItineraryProvider) requireActivity()).getItinerary();
        if (itinerary == null) {
            return;
        }
        // The new itinerary clears the link first, so the progress shows after it.
        viewModel.itinerary.setValue(itinerary);
        showProgress();
    }

    /** No link is at hand: the button leaves its progress. */
    public void showErrorState() {
        hideProgress();
    }

    /**
     * A share-link result either reports an error or opens the system share chooser; a null result
     * shows the error state, while a failed or empty result hides progress and shows a toast.
     */
    private void onShareLink(@Nullable TaskResult<ShareEntityLink> result) {
        if (result == null) {
            showErrorState();
            return;
        }
        ShareEntityLink link = result.value;
        if (!result.success || link == null) {
            Exception error = result.error;
            hideProgress();
            Context context = getContext();
            if (context != null) {
                // A UserRequestError means the shared entity is unavailable and carries its own
                // message; anything else is reported as a network error.
                boolean unavailable = error instanceof UserRequestError;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SHARED_ENTITY_ERROR_SHOWN);
                builder.putAttribute(AnalyticsAttributeKey.TYPE, unavailable ? "shared_entity_unavailable" : "network_error");
                AnalyticsBridgeKt.logEventFromFragment(this, builder.build());
                Toast.makeText(context, unavailable ? ((UserRequestError) error).getLongDescription() : getString(R.string.network_unavailable_error),
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The progress leaves a second after the chooser opens.
        state.button.postDelayed(this::hideProgress, 1000L);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (link.subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, link.subject);
        }
        if (link.text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) link.text);
        }
        ActivityLauncher.launch(requireContext(), Intent.createChooser(intent, getString(R.string.tripplan_itinerary_share_directions_title)));
    }
}
