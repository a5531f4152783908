/*
 * Wraps a map of attribute names to values in a value object whose equality, hash code and text
 * form all come from the map's contents.
 */
package app.marketing;

import app.ui.misc.HashUtils;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.Preconditions2;

import java.util.Collections;
import java.util.Map;

public final class MarketingAttributes {

    @NonNull
    public final Map<String, Object> attributes;

    public MarketingAttributes(@NonNull Map<String, Object> attributes) {
        Preconditions2.checkNotNull(attributes, "attributes");
        // Null is rejected before wrapping, and the unmodifiable view makes any put or remove
        // through this field throw UnsupportedOperationException.
        this.attributes = Collections.unmodifiableMap(attributes);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof MarketingAttributes)) {
            return false;
        }

        MarketingAttributes that = (MarketingAttributes) o;
        return this.attributes.equals(that.attributes);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(this.attributes);
    }

    @NonNull
    @Override
    public final String toString() {
        return "MarketingAttributes{" + "attributes=" + attributes + '}';
    }
}
