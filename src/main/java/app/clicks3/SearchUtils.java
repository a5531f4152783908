/*
 * Shared helpers for location search: building the text an item is searched by, cleaning and
 * highlighting caption lists, measuring distances from a point, and grouping points into grid
 * keys. A click listener opens the current results on a map. Highlighting compiles the query into
 * a regular expression, keeps the last ten compiled patterns in an LRU cache and bolds the first
 * match with a shared bold span. The static fields are set once, in the static initializer at the
 * end.
 */
package app.clicks3;

import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import app.analytics3.AnalyticsEvent;
import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.collections3.Converter;
import app.image.caption.ImageCaption;
import app.locations.LocationCache;
import app.util.MathUtils;
import app.util.Preconditions2;
import app.util.TextUtilities;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchLocationViewModel;
import com.cytadex.transit.LocationDescriptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchUtils {
    public static final StyleSpan boldSpan;
    @NonNull
    public static final LruCache<String, Pattern> patternCache;
    public static final LocationCache locationCache;
    /** An item's searched text: its title and its subtitle lines */
    @NonNull
    public static final Converter<SearchLocationItem2, CharSequence, RuntimeException> SEARCH_TEXT_CONVERTER = item -> {
        // A null title starts the text empty, and each caption with text is appended after a
        // space, so title A with captions B and C gives A B C.
        StringBuilder text = new StringBuilder(item.title == null ? "" : item.title);
        if (item.subtitleItems != null) {
            for (ImageCaption caption : item.subtitleItems) {
                if (caption.hasText()) {
                    text.append(' ').append(caption.text);
                }
            }
        }
        return text;
    };

    /** The captions that hold text, or null when none does */
    public static List<ImageCaption> normalizeItems(List<ImageCaption> captions) {
        List<ImageCaption> result = new ArrayList<>();
        if (captions != null) {
            for (ImageCaption caption : captions) {
                if (caption.hasText()) {
                    result.add(caption);
                }
            }
        }
        // Returns null rather than an empty list, so callers only need to test for null.
        return result.isEmpty() ? null : result;
    }

    @NonNull
    public static Map<LocationDescriptor, Integer> computeDistances(LatLonE6 source, List<LocationDescriptor> locations) {
        if (source == null || CollectionUtils2.isNullOrEmpty(locations)) {
            return Collections.emptyMap();
        }
        // Identity keys: lookups must use the same descriptor objects as the list, and equal but
        // distinct descriptors get separate entries.
        Map<LocationDescriptor, Integer> distances = new IdentityHashMap<>(locations.size());
        for (LocationDescriptor loc : locations) {
            LatLonE6 location = loc.getLocation();
            // Locations without coordinates get no entry, which later reads as an unknown
            // distance.
            if (location != null) {
                distances.put(loc, Integer.valueOf(Math.round(source.distanceTo(location))));
            }
        }
        return distances;
    }

    @NonNull
    public static String toGridKey(@NonNull LatLonE6 point) {
        // Both E6 coordinates are rounded down to a multiple of 1000, so latitudeE6 32085123 and
        // longitudeE6 34781456 give 32085000_34781000. Points in the same cell share a key.
        return MathUtils.roundDownToMultiple(point.latitudeE6, 1000) + "_" + MathUtils.roundDownToMultiple(point.longitudeE6, 1000);
    }

    public static CharSequence highlightMatch(CharSequence text, @NonNull String param) {
        if (!TextUtilities.isEmpty2(text)) {
            Pattern pattern = null;
            if (!TextUtilities.isEmpty2(param)) {
                // Compiled patterns are cached by query text, so repeated highlights of the same
                // query skip compilation.
                Pattern cachedPattern = patternCache.get(param);
                if (cachedPattern == null) {
                    try {
                        // The query is compiled with the flags given. A query that fails to
                        // compile is not cached and is tried again on the next call.
                        pattern = Pattern.compile(param, 82);
                    } catch (Throwable e) {
                        // An uncompilable pattern leaves the text unchanged
                    }
                    if (pattern != null) {
                        patternCache.put(param, pattern);
                    }
                } else {
                    pattern = cachedPattern;
                }
            }
            if (pattern != null) {
                Matcher matcher = pattern.matcher(text);
                // Only the first match is bolded.
                if (matcher.find()) {
                    SpannableString spannableString = new SpannableString(text);
                    // Wrapping gives each use its own span object, so the single shared bold span
                    // can be attached to many texts.
                    spannableString.setSpan(CharacterStyle.wrap(boldSpan), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
            }
        }
        // Every case without a match returns the very object passed in, which highlightCaptions
        // relies on.
        return text;
    }

    /**
     * text is the query and items are the captions to highlight; a null or empty list comes back
     * as given.
     */
    public static List<ImageCaption> highlightCaptions(@NonNull String text, List<ImageCaption> items) {
        if (CollectionUtils2.isNullOrEmpty(items)) {
            return items;
        }
        List<ImageCaption> result = new ArrayList<>(items.size());
        for (ImageCaption item : items) {
            if (item.hasText()) {
                CharSequence caption = item.text;
                CharSequence renderedText = highlightMatch(caption, text);
                // Identity tells whether a match was bolded; unmatched captions are kept as they
                // are.
                if (caption == renderedText) {
                    result.add(item);
                } else {
                    result.add(new ImageCaption(renderedText, null));
                }
            } else {
                result.add(item);
            }
        }
        return result;
    }

    public static List<ImageCaption> normalizeCaptions(List<ImageCaption> items) {
        if (CollectionUtils2.isNullOrEmpty(items)) {
            return items;
        }
        ArrayList<ImageCaption> listNormalized = new ArrayList<>(items.size());
        // Caption text is turned into a plain String, which drops any spans such as earlier
        // bolding; captions without text are copied unchanged.
        CollectionConverters.mapInto(items, null, caption -> caption.hasText() ? new ImageCaption(caption.image, caption.text.toString(), caption.caption) : caption, listNormalized);
        return listNormalized;
    }

    public static final class ShowOnMapClickListener implements View.OnClickListener {
        @NonNull
        public final LocationSearchProvider provider;
        /**
         * Held weakly so the listener does not keep a finished activity alive; a click after the
         * activity is gone does nothing.
         */
        @NonNull
        public final WeakReference<SearchLocationActivity> hostRef;
        @NonNull
        public final ArrayList locations;

        public ShowOnMapClickListener(@NonNull LocationSearchProvider provider, @NonNull WeakReference<SearchLocationActivity> hostRef, @NonNull ArrayList locations) {
            this.provider = provider;
            Preconditions2.checkNotNull(hostRef, "hostRef");
            this.hostRef = hostRef;
            this.locations = locations;
        }

        @Override
        public final void onClick(View view) {
            SearchLocationActivity activity = hostRef.get();
            if (activity != null) {
                // A button-click analytics event of type show_on_map_clicked is sent before the
                // map task starts.
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "show_on_map_clicked");
                activity.submitEvent(builder.build());
                // Only one show-on-map task runs at a time
                AsyncTask task = activity.showOnMapTask;
                if (task != null) {
                    // Cancelling with false does not interrupt a task that is already running.
                    task.cancel(false);
                    activity.showOnMapTask = null;
                }
                ShowOnMapTask showOnMapTask = new ShowOnMapTask(activity, provider, locations);
                // Runs on the view model's shared executor, and is stored so the next click can
                // cancel it.
                showOnMapTask.executeOnExecutor(SearchLocationViewModel.EXECUTOR, new Void[0]);
                activity.showOnMapTask = showOnMapTask;
            }
        }
    }

    static {
        boldSpan = new StyleSpan(1);
        // At most ten compiled query patterns are kept, and the least recently used is evicted
        // first.
        patternCache = new LruCache<>(10);
        locationCache = new LocationCache(6);
    }
}
