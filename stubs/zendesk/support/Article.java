// Stand-in for Zendesk's support SDK (not served here): a help center article.
package zendesk.support;

import java.util.List;

/**
 * Holds an article's id, title, body, vote counts and label names, set once by the package-private
 * constructor and then only read.
 */
public final class Article {

    private final Long id;
    private final String title;
    private final String body;
    private final int voteCount;
    private final int upvoteCount;
    private final List<String> labelNames;

    Article(Long id, String title, String body, int voteCount, int upvoteCount, List<String> labelNames) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.voteCount = voteCount;
        this.upvoteCount = upvoteCount;
        this.labelNames = labelNames;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public int getUpvoteCount() {
        return upvoteCount;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }
}
