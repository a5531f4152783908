/*
 * The trip addition that shows a titled list of option items, with an optional subtitle and note,
 * in one of two sheet styles. Its versioned CODER writes the fields in a fixed order and reads
 * them back in the same order, and both parcel directions go through that CODER. createFragment
 * picks the sheet class from presentationType and stores this object as a parcelable argument, so
 * the sheet gets its data through the parcel path.
 */
package com.cytadex.ticketing.purchase.itinerary.additions.option;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tripadditions.RalvaZoFragments;

import ralvazo.option.ui.ActionSheetFragment;
import ralvazo.option.ui.IndicatorSheetFragment;

/**
 * A trip addition presenting a list of option items.
 */
public class RalvaZoOption extends RalvaZo {

    /**
     * Reads through CODER, the serializer writeToParcel writes with, so parcels and stored data
     * share one layout and version scheme.
     */
    public static final Parcelable.Creator<RalvaZoOption> CREATOR = new Parcelable.Creator<RalvaZoOption>() {
        @Override
        public final RalvaZoOption createFromParcel(Parcel parcel) {
            return ParcelCodecReader.readCoded(parcel, CODER);
        }

        @Override
        public final RalvaZoOption[] newArray(int size) {
            return new RalvaZoOption[size];
        }
    };

    /**
     * Writes version 1 and reads versions 0 and 1. The two versions differ only in how note is
     * coded.
     */
    public static final VersionedSerializer<RalvaZoOption> CODER = new VersionedSerializer<RalvaZoOption>(1, RalvaZoOption.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            return version >= 0 && version <= 1;
        }

        @NonNull
        @Override
        public final RalvaZoOption readBody(DataReader in, int version) throws IOException {
            String id = in.readString();
            String analyticKey = in.readString();
            String title = in.readString();
            String subtitle = in.readCharString();
            ArrayList<RalvaZoOptionItem> items = in.readList(RalvaZoOptionItem.CODER);
            // The branch follows the version passed in. A version 0 record holds note in plain
            // string coding, and a version 1 record holds it in the char-string coding that
            // writeBody emits. For example, version 0 takes readString.
            String note = (version >= 1) ? in.readCharString() : in.readString();
            // Read last in both versions, matching writeBody, so records of either version carry a
            // presentation type.
            PresentationType presentationType = PresentationType.CODER.read(in);
            return new RalvaZoOption(id, analyticKey, title, subtitle, items, note, presentationType);
        }

        @Override
        public final void writeBody(@NonNull RalvaZoOption value, DataWriter out) throws IOException {
            // The order must stay identical to readBody: id, analyticKey, title, subtitle, items,
            // note, presentationType. Note is always written as a char string, so new output is
            // always version 1 layout.
            out.writeString(value.id);
            out.writeString(value.analyticKey);
            out.writeString(value.title);
            out.writeCharString(value.subtitle);
            out.writeCollection(value.items, RalvaZoOptionItem.CODER);
            out.writeCharString(value.note);
            PresentationType.CODER.write(value.presentationType, out);
        }
    };

    @NonNull
    public final String title;

    @Nullable
    public final String subtitle;

    @NonNull
    public final List<RalvaZoOptionItem> items;

    @Nullable
    public final String note;

    @NonNull
    public final PresentationType presentationType;

    /**
     * The base constructor checks id and analyticKey first. Title, items and presentationType are
     * then checked here, and subtitle and note may be null.
     */
    public RalvaZoOption(@NonNull String id, @NonNull String analyticKey,
            @NonNull String title, @Nullable String subtitle,
            @NonNull ArrayList<RalvaZoOptionItem> items,
            @Nullable String note,
            @NonNull PresentationType presentationType) {
        super(id, analyticKey);
        Preconditions2.checkNotNull(title, "title");
        this.title = title;
        this.subtitle = subtitle;
        Preconditions2.checkNotNull(items, "items");
        // items is wrapped as a read-only view, not copied, so later changes to the caller's list
        // show through.
        this.items = Collections.unmodifiableList(items);
        this.note = note;
        Preconditions2.checkNotNull(presentationType, "presentationType");
        this.presentationType = presentationType;
    }

    /**
     * Builds the sheet that matches presentationType and passes this option to it under the
     * "ralvaZo" argument key.
     */
    @Override
    public final Object createFragment(@NonNull RalvaZoFragments.Host host) {
        switch (presentationType) {
            case INDICATORS:
                // Both branches build their sheet the same way. Only the fragment class differs,
                // and both store this object under the same argument key.
                Fragment indicatorSheetFragment = new IndicatorSheetFragment();
                Bundle arguments = new Bundle();
                // Putting this into the Bundle relies on writeToParcel and CREATOR staying in step
                // whenever the arguments are parcelled.
                arguments.putParcelable("ralvaZo", this);
                indicatorSheetFragment.setArguments(arguments);
                return indicatorSheetFragment;
            case ACTION_SHEET:
                Fragment actionSheetFragment = new ActionSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("ralvaZo", this);
                actionSheetFragment.setArguments(bundle);
                return actionSheetFragment;
            default:
                throw new IllegalArgumentException("Unknown presentation type: " + presentationType);
        }

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.writeCoded(parcel, this, CODER);
    }

}
