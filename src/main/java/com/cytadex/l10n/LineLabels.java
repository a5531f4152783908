package com.cytadex.l10n;

import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;

/**
 * Line labels outside list rows.
 */
public final class LineLabels {

    private LineLabels() {
    }

    /** Keeps the title a line template makes of a line as its label ({@link #text}), null when it made none. */
    public static final class CharSequenceHolder implements LineTemplateFormatter.Part {

        @Nullable
        public CharSequence text;

        @Override
        public void setIcon(@Nullable Image image) {
        }

        @Override
        public void setTitle(@Nullable CharSequence title) {
            text = title;
        }

        @Override
        public void setSubtitle(@Nullable CharSequence subtitle) {
        }

        @Override
        public void setContentDescription(@Nullable CharSequence contentDescription) {
        }
    }
}
