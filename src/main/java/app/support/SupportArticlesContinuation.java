/*
 * Combines a finished section task and a finished articles task into one completed Task holding a
 * HelpSection for categoryId. It sorts articles into regular and troubleshooting lists by their
 * labels and converts each one through ZendeskHelper.toArticleModel.
 */
package app.support;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import help.center.HelpArticle;
import help.center.HelpSection;
import zendesk.support.Article;
import zendesk.support.Section;

public final class SupportArticlesContinuation implements com.google.android.gms.tasks.SuccessContinuation {

    public final Task sectionTask;
    public final Task articlesTask;
    public final long categoryId;

    public SupportArticlesContinuation(Task sectionTask, Task articlesTask, long categoryId) {
        this.sectionTask = sectionTask;
        this.articlesTask = articlesTask;
        this.categoryId = categoryId;
    }

    /**
     * Both sectionTask and articlesTask must already be complete, since Task.getResult throws
     * otherwise. A null section leaves the name and description null, and a null article list is
     * treated as empty.
     */
    @Override
    public Task then(Object results) {

        List<Article> sections = (List<Article>) results;
        Section section = (Section) sectionTask.getResult();
        String sectionName = section != null ? section.getName() : null;
        String description = section != null ? section.getDescription() : null;
        List<Article> articles = articlesTask.getResult() != null ? (List<Article>) articlesTask.getResult() : Collections.emptyList();
        // Each list is presized to the full article count, which is an upper bound for both.
        ArrayList<HelpArticle> helpArticles = new ArrayList<>(articles.size());
        ArrayList<HelpArticle> troubleshootingArticles = new ArrayList<>(articles.size());
        // An article with both labels goes into both lists, and one with neither label is dropped.
        // One without an id is skipped before its labels are read; for example, id 5 with the
        // label regular lands only in helpArticles.
        for(Article article : articles) {
            if (article.getId() == null)
                continue;

            if(article.getLabelNames().contains("regular"))
                helpArticles.add(ZendeskHelper.toArticleModel(article));
            if(article.getLabelNames().contains("troubleshooting"))
                troubleshootingArticles.add(ZendeskHelper.toArticleModel(article));
        }
        // Tasks.forResult returns a task that has already succeeded, so the next step in the chain
        // gets the HelpSection at once.
        return Tasks.forResult(new HelpSection(categoryId, sectionName, description, helpArticles, troubleshootingArticles));
    }
}
