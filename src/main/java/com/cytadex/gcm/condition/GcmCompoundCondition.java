/*
 * Condition that combines a list of child conditions: it matches only when every child matches,
 * and it excludes as soon as any child excludes. Both checks walk the children in iteration order
 * and stop at the first child that decides the result, so later children are not evaluated. The
 * children are parceled as one collection through GcmCoders.CONDITION_CODER, which must handle
 * every child type. On reading, they come back as an ArrayList that is passed to the constructor.
 */
package com.cytadex.gcm.condition;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import coders.GcmCoders;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

/**
 * This class describe compound condition a collection of conditions which all conditions are true if message should be shown
 * to the user.
 */
public class GcmCompoundCondition implements GcmCondition {

    @NonNull
    public final Collection<GcmCondition> conditions;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it change what
     * this condition evaluates.
     */
    public GcmCompoundCondition(@NonNull ArrayList<GcmCondition> gcmConditions) {
        Preconditions2.checkNotNull(gcmConditions, "conditions");
        conditions = gcmConditions;
    }

    @Override
    public boolean excludes(@NonNull Context context) {
        // Logical OR of the children's excludes with an early return; an empty list excludes
        // nothing and gives false.
        for (GcmCondition condition : conditions)
            if (condition.excludes(context))
                return true;
        return false;
    }

    @Override
    public boolean matches(@NonNull Context context) {
        // Logical AND of the children's matches: for children returning true, false, true, the
        // second child ends the loop with false. An empty list gives true.
        for (GcmCondition condition : conditions)
            if (!condition.matches(context))
                return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final CompoundConditionWriter WRITER = new CompoundConditionWriter();

    public static final CompoundConditionCodec CODEC = new CompoundConditionCodec();

    public static final Parcelable.Creator<GcmCompoundCondition> CREATOR = new Parcelable.Creator<GcmCompoundCondition>() {
        @Override
        public GcmCompoundCondition createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, CODEC);
        }

        @Override
        public GcmCompoundCondition[] newArray(int size) {
            return new GcmCompoundCondition[size];
        }
    };

    static class CompoundConditionWriter extends VersionedWriter<GcmCompoundCondition> {

        public CompoundConditionWriter() {
            super(0);
        }

        @Override
        public void writeBody(GcmCompoundCondition gcmCondition, DataWriter out) throws IOException {
            // Each child is written with CONDITION_CODER, and readBody reads them back with the
            // same coder through readList.
            out.writeCollection(gcmCondition.conditions, GcmCoders.CONDITION_CODER);
        }
    }

    static class CompoundConditionCodec extends VersionedReader<GcmCompoundCondition> {

        public CompoundConditionCodec() {
            super(GcmCompoundCondition.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public GcmCompoundCondition readBody(DataReader in, int version) throws IOException {
            ArrayList<GcmCondition> conditions = in.readList(GcmCoders.CONDITION_CODER);
            return new GcmCompoundCondition(conditions);
        }
    }
}
