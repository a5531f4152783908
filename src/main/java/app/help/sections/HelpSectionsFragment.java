/*
 * Lists the help center's sections from the activity-scoped view model, one row per section, and
 * opens a section's page on click. The observer rebuilds the rows on each result. Loading is
 * requested only while the model holds no result yet, so a returning view reuses the earlier list.
 */
package app.help.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.help.helpcenter.HelpCenterActivity;
import com.cytadex.app.help.helpcenter.model.HelpCenterSimpleSection;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;
import help.center.HelpCenterViewModel;

/**
 * The help center's sections; a click opens the section's articles (HelpCenterController with the
 * section's id and name as "ownerSectionId" and "ownerSectionName").
 */
public class HelpSectionsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return HelpCenterActivity.createPage(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The view from createPage is a ScrollView whose first child is the LinearLayout that
        // takes the rows.
        LinearLayout list = (LinearLayout) ((ScrollView) view).getChildAt(0);
        HelpCenterViewModel viewModel = new ViewModelProvider(requireActivity()).get(HelpCenterViewModel.class);
        viewModel.helpSections.observe(getViewLifecycleOwner(), result -> {
            // Clearing first keeps repeated results from stacking duplicate rows.
            list.removeAllViews();
            // A failure and a successful null list both show the error.
            if (!result.success || result.value == null) {
                HelpCenterActivity.addRow(list, getString(R.string.general_error_title), null);
                return;
            }
            for (HelpCenterSimpleSection section : result.value) {
                HelpCenterActivity.addRow(list, section.name, v -> openSection(section));
            }
        });
        // Any stored result counts as loaded, a failure included, so it is not requested again
        // here.
        if (viewModel.helpSections.getValue() == null) {
            viewModel.loadHelp();
        }
    }

    private void openSection(@NonNull HelpCenterSimpleSection section) {
        // The cast requires HelpCenterActivity as host. The click event is submitted first; then
        // HelpCenterController is pushed with the section's id and name as its arguments.
        HelpCenterActivity activity = (HelpCenterActivity) requireActivity();
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putString(AnalyticsAttributeKey.TYPE, "help_center_section_clicked");
        builder.putString(AnalyticsAttributeKey.ID, section.id);
        activity.submitEvent(builder.build());
        Bundle bundle = new Bundle();
        bundle.putLong("ownerSectionId", section.id);
        bundle.putString("ownerSectionName", section.name);
        HelpCenterController fragment = new HelpCenterController();
        fragment.setArguments(bundle);
        activity.showFragment(fragment, true);
    }
}
