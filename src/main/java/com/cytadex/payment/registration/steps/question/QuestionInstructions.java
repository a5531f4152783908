/*
 * Describes a question step screen: a required question id plus an optional image, title, subtitle
 * and two optional buttons. Parceling runs through the anonymous version-0 SERIALIZER, which nests
 * the image coder and QuestionButton.SERIALIZER for the nullable parts. Equality and hashing use
 * the question id alone, so two instances with the same id but different texts or buttons count as
 * equal.
 */
package com.cytadex.payment.registration.steps.question;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import java.io.IOException;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public class QuestionInstructions implements Parcelable {

    /**
     * Fields go out in the order questionId, image, title, subtitle, positive button, negative
     * button, and readBody reads them back in that same order. Reordering on one side only would
     * shift every later field.
     */
    public static final VersionedSerializer SERIALIZER = new VersionedSerializer(0, QuestionInstructions.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public final Object readBody(DataReader in, int version) throws IOException {
            String questionId = in.readString();
            Image image = in.readNullable(ImageCoders.getInstance().imageCoder);
            String title = in.readCharString();
            String subtitle = in.readCharString();
            // The two button reads tell positive from negative only by position, since both use
            // the same serializer and either may be null.
            QuestionButton positiveButton = (QuestionButton) in.readNullable(QuestionButton.SERIALIZER);
            QuestionButton negativeButton = (QuestionButton) in.readNullable(QuestionButton.SERIALIZER);
            return new QuestionInstructions(questionId, image, title, subtitle, positiveButton, negativeButton);
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
            QuestionInstructions question = (QuestionInstructions) value;
            out.writeString(question.questionId);
            out.writeNullable(question.image, ImageCoders.getInstance().imageCoder);
            out.writeCharString(question.title);
            out.writeCharString(question.subtitle);
            out.writeNullable(question.positiveButton, QuestionButton.SERIALIZER);
            out.writeNullable(question.negativeButton, QuestionButton.SERIALIZER);
        }
    };

    public static final Creator<QuestionInstructions> CREATOR = new Creator<QuestionInstructions>() {

        @Override
        public final QuestionInstructions createFromParcel(Parcel source) {
            return (QuestionInstructions) ParcelCodecReader.read(source, SERIALIZER);
        }

        @Override
        public final QuestionInstructions[] newArray(int size) {
            return new QuestionInstructions[size];
        }
    };

    @NonNull
    public final String questionId;

    public final Image image;

    public final String title;

    public final String subtitle;

    public final QuestionButton positiveButton;

    public final QuestionButton negativeButton;

    /**
     * Only questionId is checked; every other argument may be null and is stored as given.
     */
    public QuestionInstructions(@NonNull String questionId, Image image, String title, String subtitle,
                                QuestionButton positiveButton, QuestionButton negativeButton) {
        Preconditions2.checkNotNull(questionId, "questionId");
        this.questionId = questionId;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares questionId only. The constructor guarantees it is non-null, so calling equals on it
     * cannot throw.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof QuestionInstructions)) {
            return false;
        }

        QuestionInstructions questionInstructions = (QuestionInstructions) o;
        return questionId.equals(questionInstructions.questionId);
    }

    /**
     * Hashes the same single field that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public final int hashCode() {
        return HashUtils.safeHashCode(questionId);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }
}
