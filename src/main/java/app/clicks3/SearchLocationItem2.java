/*
 * Immutable description of one search result row: the provider and id it comes from, plus its
 * type, image, title, subtitle captions, click action and distance in meters. Two items are equal
 * when provider id and id match, whatever the other fields hold. hashCode uses those same two
 * values, so items from different providers that share an id are not equal.
 */
package app.clicks3;

import androidx.annotation.NonNull;

import app.image.caption.ImageCaption;
import app.hashing.HashUtils;
import app.util.Preconditions2;

import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.search.SearchAction;

import java.util.Collections;
import java.util.List;

public final class SearchLocationItem2 {
    @NonNull
    public final String providerId;
    @NonNull
    public final String id;
    @NonNull
    public final String type;
    public final Image image;
    public final CharSequence title;
    public final List<ImageCaption> subtitleItems;
    public final SearchAction action;
    public final int distanceMeters;

    public SearchLocationItem2(@NonNull String providerId, @NonNull String id, @NonNull String type, ResourceImage image, CharSequence title, CharSequence subtitle, SearchAction action, int distanceMeters) {
        // A single subtitle becomes a one-caption list holding only text; a null subtitle leaves
        // the list null.
        this(providerId, id, type, image, title, subtitle != null ? Collections.singletonList(new ImageCaption(null, subtitle, null)) : null, action, distanceMeters);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchLocationItem2)) {
            return false;
        }
        SearchLocationItem2 other = (SearchLocationItem2) o;
        // Title, type, action and distance play no part, so an updated copy of an item equals the
        // old one.
        return this.providerId.equals(other.providerId) && this.id.equals(other.id);
    }

    @Override
    public final int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(this.providerId), HashUtils.safeHashCode(this.id));
    }

    public SearchLocationItem2(@NonNull String providerId, @NonNull String id, @NonNull String type, Image image, CharSequence title, List<ImageCaption> subtitleItems, SearchAction action, int distanceMeters) {
        // Provider id, id and type are checked for null; every other field may be null.
        Preconditions2.checkNotNull(providerId, "providerId");
        this.providerId = providerId;
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        Preconditions2.checkNotNull(type, "type");
        this.type = type;
        this.image = image;
        this.title = title;
        this.subtitleItems = subtitleItems;
        this.action = action;
        this.distanceMeters = distanceMeters;
    }
}
