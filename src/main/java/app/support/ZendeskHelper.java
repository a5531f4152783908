/*
 * Sets up the Zendesk SDK and its Support module on demand and exposes what callers need from
 * them. That means the provider store, a conversion from SDK articles to HelpArticle, and a
 * callback that completes a Play services task. getProviderStore runs initZendesk first and
 * returns null when setup fails, so callers must handle null.
 */
package app.support;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.AndroidUtils;
import app.util.TextUtilities;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.util.Text;
import com.cytadex.util.TextFormat;
import com.zendesk.service.ZendeskException;

import org.json.JSONObject;

import help.center.HelpArticle;
import logging.Logger;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.Article;
import zendesk.support.ProviderStore;
import zendesk.support.Support;

/**
 * A helper class for initializing and accessing the zendesk module.
 */
public final class ZendeskHelper {

    @NonNull
    public static HelpArticle toArticleModel(@NonNull Article article) {
        return new HelpArticle(article.getId(), TextUtilities.toNonNullString(article.getTitle()), new Text(article.getBody(), TextFormat.HTML, null), article.getVoteCount(), article.getUpvoteCount());
    }

    public static ProviderStore getProviderStore (@NonNull Context context) {
        if (!initZendesk(context))
            return null;

        return Support.INSTANCE.provider();
    }

    /**
     * Sets up Zendesk and Support once, from the JSON in the "com.cytadex.zendesk.config" app
     * meta-data entry; later calls return true at once.
     */
    public static boolean initZendesk(@NonNull Context context) {
        Zendesk zendesk = Zendesk.INSTANCE;
        // Setup is skipped only when both flags are set; if just Zendesk is initialized, init runs
        // again for both.
        if(zendesk.isInitialized() && Support.INSTANCE.isInitialized())
            return true;
        try {

            // Uses the application context. Setup throws, and is caught below, when the meta-data
            // entry is missing, the JSON is malformed, or the url, app_id or client_id key is
            // absent.
            JSONObject obj = new JSONObject(AndroidUtils.getAppMetaData(context.getApplicationContext()).getString("com.cytadex.zendesk.config"));
            String url = obj.getString("url");
            String appId = obj.getString("app_id");
            String clientId = obj.getString("client_id");
            zendesk.init(context.getApplicationContext(), url, appId, clientId);
            // An anonymous identity is set only when none exists, so an identity set earlier is
            // kept.
            if (zendesk.getIdentity() == null)
                zendesk.setIdentity(new AnonymousIdentity());
            Support support = Support.INSTANCE;
            support.init(zendesk);
        } catch (Exception e) {
            // Every exception thrown during setup is logged under this message and reported as
            // false.
            Logger.i("ZendeskHelper", e, "Zendesk application keys are missing!");
            return false;
        }
        // Checks both flags again instead of assuming that init succeeded.
        return (zendesk.isInitialized() && Support.INSTANCE.isInitialized());
    }

    /**
     * Adapts a Zendesk callback to a TaskCompletionSource, so an SDK call can be consumed as a
     * Play services Task. Success sets the result, and an error response sets a ZendeskException.
     * A TaskCompletionSource can be completed only once, so each instance serves one call.
     */
    public static final class ZendeskTaskCallback<R> extends com.zendesk.service.ZendeskCallback<R> {

        @NonNull
        public final TaskCompletionSource<R> taskSource;

        public ZendeskTaskCallback(@NonNull TaskCompletionSource<R> taskSource) {
            this.taskSource = taskSource;
        }

        @Override
        public void onSuccess(R r) {
            taskSource.setResult(r);
        }

        @Override
        public void onError(com.zendesk.service.ErrorResponse error) {
            taskSource.setException(new ZendeskException(error));
        }
    }
}
