/*
 * A predicate that delivers one line's service alert to a listener. invoke casts its argument to
 * LineAlertListener and calls onLineServiceAlert with the stored item, digest and selection flag.
 * The fragment's transit type and agency are read when invoke runs, not when the object is built,
 * so later changes to the fragment are seen.
 */
package app.adapters;

import app.util.Predicate;

import com.cytadex.home.lines.search.SearchLineFragment;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitType;

public final class LineAlertDispatch implements Predicate
{

    public final SearchLineFragment fragment;
    public final SearchLineItem item;
    public final LineServiceAlertDigest digest;
    public final boolean selected;

    public LineAlertDispatch(SearchLineFragment fragment, SearchLineItem item, LineServiceAlertDigest digest, boolean selected) {
        this.fragment = fragment;
        this.item = item;
        this.digest = digest;
        this.selected = selected;
    }

    @Override
    public final boolean invoke(Object t)
    {
        ((LineAlertListener) t).onLineServiceAlert(this.item, this.digest, this.fragment.transitType, this.fragment.transitAgency, this.selected);
        // Always returns true; a listener that keeps the interface's default onLineServiceAlert
        // throws UnsupportedOperationException before this line is reached.
        return true;
    }
}
