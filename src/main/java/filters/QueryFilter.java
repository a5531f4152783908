package filters;

import androidx.annotation.NonNull;

import app.collections3.Converter;

import java.util.List;

import search.QueryTokenizer;

/**
 * Keeps the items whose text holds each word of the query at the start of one of its words,
 * ignoring case and accents; the converter gives an item's text.
 */
public final class QueryFilter<T> {

    @NonNull
    public final Converter<T, CharSequence, RuntimeException> converter;

    /** The query that items are matched against */
    public volatile String query;

    public QueryFilter(@NonNull Converter<T, CharSequence, RuntimeException> converter) {
        this.converter = converter;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public boolean matches(T item) {
        String query = this.query;
        if (query == null) {
            return true;
        }
        CharSequence text = converter.convert(item);
        List<String> words = QueryTokenizer.tokenize(text == null ? "" : text.toString());
        for (String token : QueryTokenizer.tokenize(query)) {
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(token)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
