package app.help.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.help.helpcenter.HelpCenterActivity;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;
import app.util.TaskResult;
import help.center.HelpArticle;
import help.center.HelpCenterViewModel;
import help.center.HelpSection;
import helpsections.HelpCenterArticleFragment;

/**
 * A help center section ("ownerSectionId", "ownerSectionName"): its name, description, regular
 * articles and troubleshooting articles; a click opens the article.
 */
public class HelpCenterController extends Fragment {

    public String sectionName;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return HelpCenterActivity.createPage(inflater.getContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) ((ScrollView) view).getChildAt(0);
        long sectionId = requireArguments().getLong("ownerSectionId");
        sectionName = requireArguments().getString("ownerSectionName");
        HelpCenterViewModel viewModel = new ViewModelProvider(requireActivity()).get(HelpCenterViewModel.class);
        MutableLiveData<TaskResult<HelpSection>> section = viewModel.sectionLiveData.get(sectionId);
        if (section == null) {
            section = new MutableLiveData<>();
            viewModel.sectionLiveData.put(sectionId, section);
        }
        section.observe(getViewLifecycleOwner(), result -> {
            list.removeAllViews();
            if (!result.success || result.value == null) {
                HelpCenterActivity.addRow(list, getString(R.string.general_error_title), null);
                return;
            }
            HelpSection helpSection = result.value;
            sectionName = helpSection.name;
            HelpCenterActivity.addRow(list, helpSection.name, null);
            if (helpSection.description != null && !helpSection.description.isEmpty()) {
                HelpCenterActivity.addRow(list, helpSection.description, null);
            }
            for (HelpArticle article : helpSection.articles) {
                HelpCenterActivity.addRow(list, article.title, v -> openArticle(article));
            }
            for (HelpArticle article : helpSection.subsections) {
                HelpCenterActivity.addRow(list, article.title, v -> openArticle(article));
            }
        });
        viewModel.loadSection(sectionId);
    }

    private void openArticle(@NonNull HelpArticle article) {
        HelpCenterActivity activity = (HelpCenterActivity) requireActivity();
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "help_center_article_clicked");
        builder.put(AnalyticsAttributeKey.ID, article.id);
        activity.submitEvent(builder.build());
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", article.id);
        bundle.putString("ownerSectionName", sectionName);
        HelpCenterArticleFragment fragment = new HelpCenterArticleFragment();
        fragment.setArguments(bundle);
        activity.showFragment(fragment, true);
    }
}
