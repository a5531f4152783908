// Stand-in for Zendesk's support SDK (not served here): the articles that a search found.
package zendesk.support;

import java.util.List;

public final class SuggestedArticleResponse {

    private final List<SimpleArticle> results;

    SuggestedArticleResponse(List<SimpleArticle> results) {
        this.results = results;
    }

    public List<SimpleArticle> getResults() {
        return results;
    }
}
