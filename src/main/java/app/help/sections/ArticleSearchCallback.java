package app.help.sections;

/**
 * The help center page that shows the search's results (ArticleSearchAdapter takes it, and the
 * merged click of a result, app/navigation/ui/OnClickDispatcher.kt's kind 2, opens the article in
 * it): HelpCenterController, the section's page.
 */
public interface ArticleSearchCallback {

    /** Shows the article with the given id over the page. */
    void openArticle(long articleId);
}
