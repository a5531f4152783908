package app.dialogs;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * Told which option of a list dialog was picked (its row position).
 */
public interface DialogOptionListener {

    void onClick(@NonNull DialogInterface dialog, int which);
}
