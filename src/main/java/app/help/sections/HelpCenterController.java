/*
 * Shows one help center section, with a search field above it. onCreateView builds the column of
 * views, and onViewCreated finds each one by its child position. The section comes from a view
 * model entry keyed by the section id. The view observes that entry, asks the model to load it,
 * and rebuilds the rows on each result. A search asks the same model for matching articles, and a
 * click on a row or a result goes through openArticle.
 */
package app.help.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * articles and troubleshooting articles; a click opens the article. A search field above them lists
 * the section's articles that the help center finds for the query; a result's click opens it too.
 */
public class HelpCenterController extends Fragment implements ArticleSearchCallback {

    /**
     * Starts as the "ownerSectionName" argument and is then replaced by the loaded section's name;
     * openArticle passes it to the article page as its "ownerSectionName".
     */
    public String sectionName;

    /** The section's search results (the view model's searchArticles with the section's id). */
    public final ArticleSearchAdapter searchAdapter = new ArticleSearchAdapter(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child order (search field at 0, results at 1, page at 2) must stay fixed, because
        // onViewCreated reads the views back by those indexes.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(inflater.getContext());
        search.setHint(R.string.search);
        search.setSingleLine();
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        root.addView(search);
        RecyclerView results = new RecyclerView(inflater.getContext());
        results.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        results.setAdapter(searchAdapter);
        root.addView(results);
        // A height of zero with weight 1 lets the page fill whatever height the search field and
        // the result list leave.
        root.addView(HelpCenterActivity.createPage(inflater.getContext()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) view;
        // Relies on createPage returning a ScrollView whose first child is the LinearLayout that
        // holds the rows.
        LinearLayout list = (LinearLayout) ((ScrollView) root.getChildAt(2)).getChildAt(0);
        long sectionId = requireArguments().getLong("ownerSectionId");
        sectionName = requireArguments().getString("ownerSectionName");
        HelpCenterViewModel viewModel = new ViewModelProvider(requireActivity()).get(HelpCenterViewModel.class);
        MutableLiveData<TaskResult<HelpSection>> section = viewModel.sectionLiveData.get(sectionId);
        // The entry is created when missing so the observer can attach before any load. It lives
        // in the activity's view model, so a recreated view finds the same entry and its last
        // result.
        if (section == null) {
            section = new MutableLiveData<>();
            viewModel.sectionLiveData.put(sectionId, section);
        }
        section.observe(getViewLifecycleOwner(), result -> {
            // Clearing first makes each new result replace the rows instead of adding to them.
            list.removeAllViews();
            // A failed load, or a successful one that carries no section, shows a single error
            // row.
            if (!result.success || result.value == null) {
                HelpCenterActivity.addRow(list, getString(R.string.general_error_title), null);
                return;
            }
            HelpSection helpSection = result.value;
            sectionName = helpSection.name;
            HelpCenterActivity.addRow(list, helpSection.name, null);
            // The description row is skipped when the text is null or empty.
            if (helpSection.description != null && !helpSection.description.isEmpty()) {
                HelpCenterActivity.addRow(list, helpSection.description, null);
            }
            for (HelpArticle article : helpSection.articles) {
                HelpCenterActivity.addRow(list, article.title, v -> openArticle(article.id));
            }
            for (HelpArticle article : helpSection.subsections) {
                HelpCenterActivity.addRow(list, article.title, v -> openArticle(article.id));
            }
        });
        viewModel.loadSection(sectionId);
        if (viewModel.searchResults == null) {
            viewModel.searchResults = new MutableLiveData<>();
        }
        // Each result replaces the adapter's whole list and redraws it, so a result with no
        // articles clears the earlier matches.
        viewModel.searchResults.observe(getViewLifecycleOwner(), result -> {
            searchAdapter.articles.clear();
            searchAdapter.articles.addAll(result.articles);
            searchAdapter.notifyDataSetChanged();
        });
        ((EditText) root.getChildAt(0)).setOnEditorActionListener((field, actionId, event) -> {
            // Any editor action runs the search, whatever its id, using the field's current text
            // and this section's id. Returning true consumes the action.
            viewModel.searchArticles(sectionId, field.getText().toString());
            return true;
        });
    }

    @Override
    public void openArticle(long articleId) {
        // The cast requires the host to be HelpCenterActivity; the click event is submitted before
        // the article page is shown.
        HelpCenterActivity activity = (HelpCenterActivity) requireActivity();
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "help_center_article_clicked");
        builder.put(AnalyticsAttributeKey.ID, articleId);
        activity.submitEvent(builder.build());
        Bundle bundle = new Bundle();
        bundle.putLong("articleId", articleId);
        bundle.putString("ownerSectionName", sectionName);
        HelpCenterArticleFragment fragment = new HelpCenterArticleFragment();
        fragment.setArguments(bundle);
        activity.showFragment(fragment, true);
    }
}
