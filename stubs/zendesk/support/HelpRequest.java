// Stand-in for Zendesk's support SDK (not served here): which categories' contents to ask for.
package zendesk.support;

import java.util.List;

/**
 * Built through its Builder to carry category ids and label names; label names default to an empty
 * array, category ids to null.
 */
public final class HelpRequest {

    final List<Long> categoryIds;
    final String[] labelNames;

    HelpRequest(List<Long> categoryIds, String[] labelNames) {
        this.categoryIds = categoryIds;
        this.labelNames = labelNames;
    }

    public static final class Builder {
        private List<Long> categoryIds;
        private String[] labelNames = new String[0];

        public Builder withCategoryIds(List<Long> categoryIds) {
            this.categoryIds = categoryIds;
            return this;
        }

        public Builder withLabelNames(String... labelNames) {
            this.labelNames = labelNames;
            return this;
        }

        public HelpRequest build() {
            return new HelpRequest(categoryIds, labelNames);
        }
    }
}
