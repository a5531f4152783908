/*
 * Carries an optional date range for a date input field and copies it onto a TextInputFieldView's
 * date picker helper. It is parceled through CODER, whose writeBody writes minDate then maxDate as
 * two longs and whose readBody reads them back in that order. InputFieldExtraInfo.CODERS registers
 * the same CODER, so it is also how the range is stored inside a serialized InputField.
 */
package com.cytadex.inputfields;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

public class DateInputFieldExtraInfo implements InputFieldExtraInfo
{
    @NonNull
    public static final Parcelable.Creator<DateInputFieldExtraInfo> CREATOR = new Parcelable.Creator<DateInputFieldExtraInfo>()
    {
        @Override
        public DateInputFieldExtraInfo createFromParcel(final Parcel parcel)
        {
            return ParcelCodecReader.read(parcel, DateInputFieldExtraInfo.CODER);
        }

        @Override
        public DateInputFieldExtraInfo[] newArray(final int size)
        {
            return new DateInputFieldExtraInfo[size];
        }
    };

    /**
     * Used both by the Parcel path above and by InputFieldExtraInfo.CODERS, where it is registered
     * under id 1.
     */
    public static final DateInputFieldExtraInfoCoder CODER = new DateInputFieldExtraInfoCoder();

    /**
     * Bounds are passed unchanged to DatePicker.setMinDate and setMaxDate, so they are
     * milliseconds; -1 means no bound in DatePickerHelper.createDialog.
     */
    public final long minDate;
    public final long maxDate;

    public DateInputFieldExtraInfo(final long minDate, final long maxDate)
    {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /**
     * TextInputFieldView.bind resets both bounds to -1 before calling this, so a range set here
     * holds only for the field that carries it.
     */
    @Override
    public void applyTo(@NonNull final TextInputFieldView view)
    {
        final TextInputFieldView.DatePickerHelper datePickerHelper = view.datePickerHelper;
        datePickerHelper.minDate = minDate;
        datePickerHelper.maxDate = maxDate;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int i)
    {
        ParcelCodecWriter.write(parcel, this, CODER);
    }

    /**
     * Writes version 0 and accepts only version 0, so a later layout needs a higher version and a
     * matching branch in readBody.
     */
    public static final class DateInputFieldExtraInfoCoder extends VersionedSerializer<DateInputFieldExtraInfo>
    {
        public DateInputFieldExtraInfoCoder()
        {
            super(0, DateInputFieldExtraInfo.class);
        }

        @Override
        public boolean isSupportedVersion(final int version)
        {
            return version == 0;
        }

        @NonNull
        @Override
        public DateInputFieldExtraInfo readBody(@NonNull final DataReader reader, final int version) throws IOException
        {
            // Must read in the same order writeBody writes: minDate first, then maxDate.
            final long minDate = reader.readLong();
            final long maxDate = reader.readLong();
            return new DateInputFieldExtraInfo(minDate, maxDate);
        }

        @Override
        public void writeBody(@NonNull final DateInputFieldExtraInfo value, @NonNull final DataWriter writer) throws IOException
        {
            writer.writeLong(value.minDate);
            writer.writeLong(value.maxDate);
        }
    }
}
