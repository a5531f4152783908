/*
 * Immutable button model with a non-null id and label text. It is passed between Android
 * components as a Parcelable whose bytes QuestionButtonSerializer produces and consumes at version
 * 0.
 */
package com.cytadex.payment.registration.steps.question;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class QuestionButton implements Parcelable {

    /**
     * CREATOR and writeToParcel both use this instance, and QuestionInstructions also uses it to
     * read and write its optional buttons.
     */
    public static final QuestionButtonSerializer SERIALIZER = new QuestionButtonSerializer(0, QuestionButton.class);

    public static final Creator<QuestionButton> CREATOR = new Creator<QuestionButton>() {

        @Override
        public final QuestionButton createFromParcel(Parcel source) {
            return (QuestionButton) ParcelCodecReader.read(source, SERIALIZER);
        }

        @Override
        public final QuestionButton[] newArray(int size) {
            return new QuestionButton[size];
        }
    };

    @NonNull
    public final String id;

    @NonNull
    public final String text;

    /**
     * Both arguments are null-checked, so every instance, including one rebuilt from a parcel, has
     * id and text set.
     */
    public QuestionButton(@NonNull String id, @NonNull String text) {
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        Preconditions2.checkNotNull(text, "text");
        this.text = text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }
}
