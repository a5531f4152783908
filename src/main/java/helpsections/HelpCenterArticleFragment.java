/*
 * Shows one help center article and takes the user's vote on it. onViewCreated reads the id, binds
 * the views, and gets or makes this article's live data in the activity's shared view model. It
 * observes that live data, then starts the load. Each result either fills the title, body and vote
 * buttons, or puts an error text in the title. refreshVoteState and logEvent work only after
 * onViewCreated has run.
 */
package helpsections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cytadex.CytadexActivity;
import com.cytadex.util.Text;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.passportparking.mobile.transit.jta.R;
import com.zendesk.service.ZendeskException;

import app.analytics3.AnalyticsEvent;
import app.help.sections.HelpCenterVoteListener;
import app.util.TaskResult;
import help.center.HelpArticle;
import help.center.HelpCenterViewModel;

/**
 * A help center article ("articleId"): its title, its HTML body and, once it is shown, whether it
 * helped (HelpCenterVoteListener sends the vote). The section's list already holds it; it is
 * asked again from the help center.
 */
public class HelpCenterArticleFragment extends Fragment {

    /**
     * Read from the "articleId" argument in onViewCreated; a Bundle gives 0 when the key is
     * absent.
     */
    public long articleId;

    public TextView titleView;

    public TextView descriptionView;

    public MaterialButtonToggleGroup votesView;

    private HelpCenterViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_center_article_fragment, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        articleId = requireArguments().getLong("articleId");
        titleView = view.findViewById(R.id.help_center_article_title);
        descriptionView = view.findViewById(R.id.help_center_article_description);
        votesView = view.findViewById(R.id.help_center_article_votes);
        votesView.addOnButtonCheckedListener(new HelpCenterVoteListener(this));
        // Scoped to the activity, so this article's live data outlives the fragment's view and is
        // shared with other fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(HelpCenterViewModel.class);
        MutableLiveData<TaskResult<HelpArticle>> article;
        // The map is locked for the whole get-or-put, so code that locks the same map cannot put a
        // second live data for the same id between the lookup and the put.
        synchronized (viewModel.articleLiveData) {
            article = viewModel.articleLiveData.get(articleId);
            if (article == null) {
                article = new MutableLiveData<>();
                viewModel.articleLiveData.put(articleId, article);
            }
        }
        // The view's lifecycle owner drops this observer when the view is destroyed; a new view's
        // observer at once gets the last result the live data holds.
        article.observe(getViewLifecycleOwner(), result -> {
            // A success with no value goes on to the error branch; there a null error also fails
            // the instanceof test and shows the general error title.
            if (result.success && result.value != null) {
                titleView.setText(result.value.title);
                Text.setText(descriptionView, result.value.description);
                votesView.setVisibility(View.VISIBLE);
                return;
            }
            // Only a ZendeskException's own message reaches the user.
            titleView.setText(result.error instanceof ZendeskException
                    ? result.error.getMessage() : getString(R.string.general_error_title));
        });
        viewModel.loadArticle(articleId);
    }

    /**
     * The hosting activity must be a CytadexActivity; any other activity makes this cast throw.
     */
    public void logEvent(@NonNull AnalyticsEvent event) {
        ((CytadexActivity) requireActivity()).submitEvent(event);
    }

    /** Asks the article again, with its votes. */
    public void refreshVoteState() {
        // Any new result posted to this article's live data passes through the observer set up in
        // onViewCreated, which sets the title and body again.
        viewModel.loadArticle(articleId);
    }
}
