package com.belsavik.talrovo.sdk.models.common;

/**
 * Immutable pair of text values; either may be null.
 */
public class TextBlock {

    private final String body;
    private final String title;

    public TextBlock(final String body, final String title) {
        this.body = body;
        this.title = title;
    }

    /**
     * Get the body of the text block.
     *
     * @return the text body of the block
     */
    public String getBody() {
        return body;
    }

    /**
     * Get the title of the text block.
     *
     * @return the title of the block
     */
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final TextBlock textBlock = (TextBlock) obj;
        // A null body matches only a null body; otherwise String equality decides.
        if (body != null ? !body.equals(textBlock.body) : textBlock.body != null) {
            return false;
        }
        return title != null ? title.equals(textBlock.title) : textBlock.title == null;

    }

    @Override
    public int hashCode() {
        // A null field contributes 0 to the hash, and 31 weights the body before the title.
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
