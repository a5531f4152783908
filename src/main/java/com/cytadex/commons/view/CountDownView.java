package com.cytadex.commons.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that counts down the time left (as elapsed-time text, such as 4:59) once started,
 * and tells its listener when the time is up.
 */
public class CountDownView extends AppCompatTextView {

    /** Hears that the count-down reached zero. */
    public interface CountDownListener {
        void onCountDownFinished();
    }

    @Nullable
    private CountDownTimer timer;

    public CountDownView(@NonNull Context context) {
        this(context, null);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from millisLeft, replacing any running count-down. */
    public void start(long millisLeft, @Nullable CountDownListener listener) {
        stop();
        setTimeLeft(Math.max(0L, millisLeft));
        timer = new CountDownTimer(Math.max(0L, millisLeft), DateUtils.SECOND_IN_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTimeLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setTimeLeft(0L);
                timer = null;
                if (listener != null) {
                    listener.onCountDownFinished();
                }
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void setTimeLeft(long millis) {
        // Rounded up, so the last second shows 0:01 rather than 0:00.
        setText(DateUtils.formatElapsedTime((millis + DateUtils.SECOND_IN_MILLIS - 1) / DateUtils.SECOND_IN_MILLIS));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
