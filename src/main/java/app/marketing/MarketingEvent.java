/*
 * Models a named marketing event with top-level attributes and a list of per-item attribute sets.
 * A mutable Builder gathers attributes and then hands the finished event to the marketing manager,
 * which it gets from the application's Hilt entry point. The event itself rejects writes: its
 * items list is wrapped as unmodifiable, and equality, hashing and text form all cover name,
 * attributes and items. Builder calls may set or remove attributes in any order, and each track
 * call builds a fresh event from the builder's current state.
 */
package app.marketing;

import app.analytics.convert.AppComponent;
import app.ui.misc.HashUtils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import dagger.hilt.EntryPoints;

import com.cytadex.core.common.util.Preconditions2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class MarketingEvent {

    @NonNull
    public final String name;

    @NonNull
    public final MarketingAttributes attributes;

    @NonNull
    public final List<MarketingAttributes> items;

    /**
     * Gives an event with an empty attribute map and no items.
     */
    public MarketingEvent(@NonNull String name) {
        this(name, new MarketingAttributes(Collections.emptyMap()), Collections.emptyList());
    }

    public MarketingEvent(
            @NonNull String name,
            @NonNull MarketingAttributes attributes,
            @NonNull List<MarketingAttributes> items) {
        Preconditions2.checkNotNull(name, "name");
        this.name = name;
        this.attributes = attributes;
        Preconditions2.checkNotNull(items, "items");
        // Callers get a read-only view, so an attempt to add or remove items on a built event
        // throws UnsupportedOperationException.
        this.items = Collections.unmodifiableList(items);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MarketingEvent)) {
            return false;
        }

        MarketingEvent that = (MarketingEvent) o;
        return this.name.equals(that.name)
                && this.attributes.equals(that.attributes)
                && this.items.equals(that.items);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so events that are equal also have
        // equal hash codes.
        return HashUtils.combine(
                HashUtils.hash(this.name),
                HashUtils.hash(this.attributes),
                HashUtils.hash(this.items));
    }

    @NonNull
    @Override
    public final String toString() {
        return "MarketingEvent{"
                + "name='"
                + name
                + '\''
                + ", attributes="
                + attributes
                + ", items="
                + items
                + '}';
    }

    /**
     * Builder for {@link MarketingEvent}s.
     */
    public static final class Builder {

        /**
         * The pattern gives millisecond precision and a numeric zone offset such as +0100, and
         * Locale.ENGLISH keeps the output independent of the device locale.
         */
        @NonNull public static final SimpleDateFormat dateFormat;

        static {
            //noinspection SpellCheckingInspection
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        }

        @NonNull public final String eventKey;

        @NonNull
        public final ArrayMap<String, Object> attributes;

        @NonNull public final ArrayList<MarketingAttributes> items;

        public Builder(@NonNull String eventKey) {
            Preconditions2.checkNotNull(eventKey, "eventKey");
            this.eventKey = eventKey;
            this.attributes = new ArrayMap<>();
            // Callers add per-item attribute sets directly to this public list, which starts with
            // capacity for two entries and grows as needed.
            this.items = new ArrayList<>(2);
        }

        @NonNull
        public MarketingEvent build() {
            // The event wraps this builder's map and list as views rather than copies, so leave
            // the builder unchanged after build if the event must stay fixed.
            MarketingAttributes attributes = new MarketingAttributes(this.attributes);
            return new MarketingEvent(eventKey, attributes, items);
        }

        public void putAttribute(Object value, @NonNull String key) {
            // Arguments come value first and then key; a null value removes the key, so putting
            // null clears an earlier value instead of storing null.
            if (value != null) {
                attributes.put(key, value);
            } else {
                attributes.remove(key);
            }
        }

        public void track(@NonNull Context context) {
            // Looks up the marketing manager from the application context's Hilt component on
            // every call, then tracks an event newly built from the current state.
            EntryPoints.get(context.getApplicationContext(), AppComponent.class).getMarketingManager().track(build());
        }

        /** The names callers also use: {@link #putAttribute}, and {@link #track} three times. */
        public void put(Object value, @NonNull String key) {
            putAttribute(value, key);
        }

        public void submit(@NonNull Context context) {
            track(context);
        }

        public void report(@NonNull Context context) {
            track(context);
        }

        public void send(@NonNull Context context) {
            track(context);
        }
    }
}
