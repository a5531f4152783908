package com.cytadex.commons.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view whose text, as the layout gives it, is a format string (such as "Arrives at %s"):
 * setArguments shows it formatted with the arguments. The format stays when the text is set
 * otherwise, so a recycled view can be cleared and formatted again.
 */
public class FormatTextView extends AppCompatTextView {

    private static final Pattern SPECIFIER = Pattern.compile("%(?:(\\d+)\\$)?([-#+ 0,(]*\\d*(?:\\.\\d+)?[a-zA-Z%])");

    @Nullable
    private final CharSequence format;

    public FormatTextView(@NonNull Context context) {
        this(context, null);
    }

    public FormatTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FormatTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        format = getText().length() == 0 ? null : getText().toString();
    }

    /** Shows the format filled with the arguments; without a format, the arguments one after another. */
    public void setArguments(Object... args) {
        if (format == null) {
            setSpannedArguments(args);
            return;
        }
        setText(String.format(format.toString(), args));
    }

    /** As setArguments, keeping the styling spans of the arguments that are styled texts. */
    public void setSpannedArguments(Object... args) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (format == null) {
            for (Object arg : args) {
                text.append(arg instanceof CharSequence ? (CharSequence) arg : String.valueOf(arg));
            }
            setText(text);
            return;
        }
        Matcher matcher = SPECIFIER.matcher(format);
        int end = 0;
        int next = 0;
        while (matcher.find()) {
            text.append(format, end, matcher.start());
            end = matcher.end();
            String conversion = matcher.group(2);
            if (conversion.equals("%") || conversion.equals("n")) {
                text.append(String.format("%" + conversion));
                continue;
            }
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : null;
            if (conversion.equals("s") && arg instanceof CharSequence) {
                text.append((CharSequence) arg);
            } else {
                text.append(String.format("%" + conversion, arg));
            }
        }
        text.append(format, end, format.length());
        setText(text);
    }
}
