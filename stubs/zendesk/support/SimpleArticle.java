// Stand-in for Zendesk's support SDK (not served here): an article found by a search.
package zendesk.support;

public final class SimpleArticle {

    private final Long id;
    private final String title;

    SimpleArticle(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
