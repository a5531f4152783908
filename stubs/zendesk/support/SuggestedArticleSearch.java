// Stand-in for Zendesk's support SDK (not served here): a search of the help center's articles.
package zendesk.support;

/**
 * Built through its Builder to carry a query, a section id and label names; label names default to
 * an empty array, the others to null.
 */
public final class SuggestedArticleSearch {

    final String query;
    final Long sectionId;
    final String[] labelNames;

    SuggestedArticleSearch(String query, Long sectionId, String[] labelNames) {
        this.query = query;
        this.sectionId = sectionId;
        this.labelNames = labelNames;
    }

    public static final class Builder {
        private String query;
        private Long sectionId;
        private String[] labelNames = new String[0];

        public Builder withQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder withSectionId(Long sectionId) {
            this.sectionId = sectionId;
            return this;
        }

        public Builder withLabelNames(String... labelNames) {
            this.labelNames = labelNames;
            return this;
        }

        public SuggestedArticleSearch build() {
            return new SuggestedArticleSearch(query, sectionId, labelNames);
        }
    }
}
