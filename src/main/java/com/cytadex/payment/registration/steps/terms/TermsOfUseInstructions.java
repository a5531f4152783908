/*
 * Carries a terms-of-use screen: an optional image, title and subtitle, the required terms text, a
 * version number and a list of links. Unlike the other step models, it parcels itself field by
 * field with Parcel methods. The Parcel constructor must therefore read in exactly the order
 * writeToParcel writes. Equality covers every field, with links checked through
 * sameElementsInOrder.
 */
package com.cytadex.payment.registration.steps.terms;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;
import app.util.MiscUtils;

import com.cytadex.commons.utils.LinkedText;
import com.cytadex.image.model.Image;

import app.collections3.CollectionUtils2;

import app.hashing.HashUtils;

import java.util.ArrayList;
import java.util.List;

public class TermsOfUseInstructions implements Parcelable {

    public static final Creator<TermsOfUseInstructions> CREATOR = new Creator<TermsOfUseInstructions>() {

        @Override
        public final TermsOfUseInstructions createFromParcel(Parcel source) {
            return new TermsOfUseInstructions(source);
        }

        @Override
        public final TermsOfUseInstructions[] newArray(int size) {
            return new TermsOfUseInstructions[size];
        }
    };

    public final Image image;

    public final String title;

    public final String subtitle;

    @NonNull
    public final LinkedText termsOfUse;

    public final int version;

    public final List<LinkedText> links;

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show through links.
     */
    public TermsOfUseInstructions(Image image, String title, String subtitle,
                                  @NonNull LinkedText termsOfUse, int version, ArrayList<LinkedText> links) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.termsOfUse = termsOfUse;
        this.version = version;
        this.links = links;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TermsOfUseInstructions)) {
            return false;
        }

        TermsOfUseInstructions termsOfUseInstructions = (TermsOfUseInstructions) o;

        return MiscUtils.equalsNullSafe(image, termsOfUseInstructions.image) &&
                MiscUtils.equalsNullSafe(title, termsOfUseInstructions.title) &&
                MiscUtils.equalsNullSafe(subtitle, termsOfUseInstructions.subtitle) &&
                termsOfUse.equals(termsOfUseInstructions.termsOfUse) &&
                version == termsOfUseInstructions.version &&
                CollectionUtils2.sameElementsInOrder(links, termsOfUseInstructions.links);

    }

    @Override
    public final int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(image), HashUtils.safeHashCode(title),
                HashUtils.safeHashCode(subtitle), HashUtils.safeHashCode(termsOfUse),
                version, HashUtils.safeHashCode(links));
    }

    /**
     * Writes the image, title, subtitle, terms, version and links in that order, and the Parcel
     * constructor reads them back in the same sequence. Changing the order on either side corrupts
     * every field after it.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeParcelable(termsOfUse, flags);
        dest.writeInt(version);
        dest.writeList(links);
    }

    /**
     * Rebuilds an instance for CREATOR. The terms text is null-checked after reading because it is
     * required, while the image, title and subtitle may come back null.
     */
    public TermsOfUseInstructions(Parcel in) {
        image = in.readParcelable(Image.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        LinkedText termsOfUse = in.readParcelable(LinkedText.class.getClassLoader());
        Preconditions2.checkNotNull(termsOfUse, "termsOfUse");
        this.termsOfUse = termsOfUse;
        version = in.readInt();
        // links always starts here as a new empty ArrayList that readList fills, so a rebuilt
        // instance has a non-null list.
        links = new ArrayList<>();
        in.readList(links, LinkedText.class.getClassLoader());
    }
}
