package linesearch;

import androidx.annotation.NonNull;

import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;

import java.util.Map;

/**
 * The line groups that the line search finds in one metro revision, by their ids.
 */
public final class SearchLinesIndex {

    @NonNull
    public final Map<ServerId, SearchLineItem> lineItems;

    public SearchLinesIndex(@NonNull Map<ServerId, SearchLineItem> lineItems) {
        this.lineItems = lineItems;
    }
}
