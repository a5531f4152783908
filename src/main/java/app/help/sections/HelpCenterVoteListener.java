/*
 * Turns a check in the help article's vote toggle group into a vote on the fragment's article. For
 * the checked button it logs a button-click analytics event and sends an up- or down-vote through
 * the help center provider. It then asks the fragment to refresh its vote state. The vote task is
 * never awaited or kept, so the refresh runs right after the request is issued, not after the
 * server answers.
 */
package app.help.sections;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.passportparking.mobile.transit.jta.R;
import com.zendesk.service.ZendeskException;

import helpsections.HelpCenterArticleFragment;

import app.analytics3.AnalyticsEvent;
import app.support.ZendeskHelper;
import zendesk.support.ProviderStore;

public final class HelpCenterVoteListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final HelpCenterArticleFragment fragment;

    public HelpCenterVoteListener(HelpCenterArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button that a new check unchecks: only a check votes.
        if (isChecked) {
            a(checkedId);
        }
    }

    /**
     * Only vote_up_button upvotes; any other id that reaches here falls through to the downvote
     * path.
     */
    public final void a(int i) {
        if (i == R.id.vote_up_button) {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putAttribute(AnalyticsAttributeKey.TYPE, "help_center_up_vote_clicked");
            this.fragment.logEvent(builder.build());
            Context requireContext = this.fragment.requireContext();
            long articleId = this.fragment.articleId;
            ProviderStore store = ZendeskHelper.getProviderStore(requireContext);
            // Without a provider store no request is sent; a failed task is built but dropped, so
            // no error surfaces and the refresh still runs.
            if (store == null) {
                Tasks.forException(new ZendeskException());
            } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                // The callback wraps the completion source, so the provider's reply settles the
                // task returned by getTask.
                store.helpCenterProvider().upvoteArticle(articleId, new ZendeskHelper.ZendeskTaskCallback<>(source));
                source.getTask();
            }
            this.fragment.refreshVoteState();
            return;
        }
        AnalyticsEvent.AnalyticsEventBuilder builder2 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder2.putAttribute(AnalyticsAttributeKey.TYPE, "help_center_down_vote_clicked");
        this.fragment.logEvent(builder2.build());
        Context requireContext2 = this.fragment.requireContext();
        long articleId2 = this.fragment.articleId;
        ProviderStore store2 = ZendeskHelper.getProviderStore(requireContext2);
        if (store2 == null) {
            Tasks.forException(new ZendeskException());
        } else {
            TaskCompletionSource source2 = new TaskCompletionSource<>();
            store2.helpCenterProvider().downvoteArticle(articleId2, new ZendeskHelper.ZendeskTaskCallback<>(source2));
            source2.getTask();
        }
        this.fragment.refreshVoteState();
    }
}
