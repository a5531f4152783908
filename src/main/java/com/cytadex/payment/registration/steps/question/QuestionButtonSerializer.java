/*
 * Versioned codec for QuestionButton that accepts only version 0. The body is the id followed by
 * the text, both written as strings.
 */
package com.cytadex.payment.registration.steps.question;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class QuestionButtonSerializer extends VersionedSerializer {

    public QuestionButtonSerializer(int version, Class clazz) {
        super(version, clazz);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final Object readBody(DataReader in, int version) throws IOException {
        // The order must match writeBody, id first and then text; swapping either side would
        // silently exchange the two values.
        String id = in.readString();
        String text = in.readString();
        return new QuestionButton(id, text);
    }

    @Override
    public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
        QuestionButton userQuestion = (QuestionButton) value;
        out.writeString(userQuestion.id);
        out.writeString(userQuestion.text);
    }
}
