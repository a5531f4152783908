/*
 * Holds one help-center section as an immutable value, with its id, name, description, articles
 * and subsections. The lists are unmodifiable views over the ArrayLists passed in, so later
 * changes to those lists still show through. Equality and hashing depend only on the id.
 */
package help.center;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.hashing.HashUtils;

public final class HelpSection {
    public final long id;
    public final String name;
    public final String description;

    @NonNull
    public final List<HelpArticle> articles;

    @NonNull
    public final List<HelpArticle> subsections;

    public HelpSection(
            long id,
            String name,
            String description,
            @NonNull ArrayList<HelpArticle> articles,
            @NonNull ArrayList<HelpArticle> subsections
    ) {
        this.id = id;
        this.name = name;
        this.description = description;
        // Articles and subsections are kept in separate lists even though both hold HelpArticle
        // values.
        this.articles = Collections.unmodifiableList(articles);
        this.subsections = Collections.unmodifiableList(subsections);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelpSection)) {
            return false;
        }
        HelpSection that = (HelpSection) obj;

        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        return HashUtils.hashLong(id);
    }
}
