/*
 * Holds one help-center article as an immutable value: id, title, description text, position and
 * size. Equality and hashing use only the id, so two articles with the same id but different text
 * count as equal.
 */
package help.center;

import static app.util.Preconditions2.checkNotNull;

import androidx.annotation.NonNull;

import com.cytadex.util.Text;

import app.hashing.HashUtils;

public final class HelpArticle {
    public final long id;

    @NonNull
    public final String title;

    @NonNull
    public final Text description;

    public final int position;

    public final int size;

    public HelpArticle(
            long id,
            @NonNull String title,
            @NonNull Text description,
            int position,
            int size
    ) {
        this.id = id;

        // Only the title is null-checked; description is stored as given.
        checkNotNull(title, "title");
        this.title = title;

        this.description = description;

        this.size = size;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelpArticle)) {
            return false;
        }
        HelpArticle that = (HelpArticle) obj;

        // Only the id is compared, which matches hashCode's use of the id alone.
        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashLong(id);
    }
}
