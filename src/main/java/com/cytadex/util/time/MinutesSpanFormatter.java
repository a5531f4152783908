package com.cytadex.util.time;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.StringIds;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Formats a span of whole minutes as a number followed by its unit ("5 min"), or as the span
 * system's word for zero minutes. The spans handed in style the unit suffix.
 */
public final class MinutesSpanFormatter {

    /** No styling of the unit suffix. */
    public static final Set<Object> DEFAULT_OPTIONS = Collections.emptySet();

    /**
     * How a span of minutes reads: ACTIVE for something the user does (a wait), PASSIVE for
     * something that happens (an arrival, a duration). They differ in the word for zero minutes.
     */
    public enum SpanSystem {
        ACTIVE(StringIds.minutes_span_active_zero),
        PASSIVE(StringIds.minutes_span_passive_zero);

        private final int zeroResId;

        SpanSystem(int zeroResId) {
            this.zeroResId = zeroResId;
        }

        public boolean isNow(long minutes) {
            return minutes == 0;
        }

        /** The number of minutes, or the word for zero minutes. */
        @NonNull
        public CharSequence formatSpan(@NonNull Context context, long minutes) {
            return isNow(minutes) ? context.getString(zeroResId) : String.valueOf(minutes);
        }

        /** The unit following {@link #formatSpan}, none after the word for zero minutes. */
        @Nullable
        public CharSequence getSpanUnit(@NonNull Context context, long minutes) {
            if (isNow(minutes)) {
                return null;
            }
            return context.getString(minutes == 1 ? StringIds.unit_minutes_span_one : StringIds.unit_minutes_span_other);
        }
    }

    @NonNull
    public final SpanSystem spanSystem;

    public MinutesSpanFormatter(@NonNull SpanSystem spanSystem) {
        this.spanSystem = spanSystem;
    }

    /** The unit for the minutes with the given spans over it, or null where there is no unit. */
    @Nullable
    public SpannableString createSuffix(@NonNull Context context, long minutes, @NonNull Collection<?> spans) {
        CharSequence unit = spanSystem.getSpanUnit(context, minutes);
        if (unit == null) {
            return null;
        }
        SpannableString suffix = new SpannableString(unit);
        for (Object span : spans) {
            suffix.setSpan(span, 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return suffix;
    }

    /** The minutes and their unit, as "5 min", or the word for zero minutes. */
    @NonNull
    public SpannableStringBuilder format(@NonNull Context context, long minutes, @NonNull Collection<?> spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder(spanSystem.formatSpan(context, minutes));
        SpannableString suffix = createSuffix(context, minutes, spans);
        if (suffix != null) {
            builder.append(' ');
            builder.append(suffix);
        }
        return builder;
    }

    @NonNull
    public SpannableStringBuilder formatMinutes(@NonNull Context context, long minutes, @NonNull Collection<?> spans) {
        return format(context, minutes, spans);
    }

    /** The whole minutes from one moment to another. */
    @NonNull
    public SpannableStringBuilder formatSpan(@NonNull Context context, long fromMillis, long toMillis) {
        return format(context, TimeUtils.minutesBetween(fromMillis, toMillis), DEFAULT_OPTIONS);
    }

    /** The whole minutes from now until the moment, or null once the moment has passed. */
    @Nullable
    public SpannableStringBuilder formatUntil(@NonNull Context context, long timeMillis, @NonNull Collection<?> spans) {
        long minutes = TimeUtils.minutesBetween(System.currentTimeMillis(), timeMillis);
        return minutes < 0 ? null : format(context, minutes, spans);
    }
}
