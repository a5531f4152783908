/*
 * Shows a WondoFullScreenDisplayInfo's title and message as two lines of a single TextView, which
 * is the whole content view. createIntent stores the info under the "info" extra, and onReady
 * reads it back under the same key, so the two keys must match.
 */
package com.cytadex.app.wondo.tickets.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.wondo.tickets.model.WondoFullScreenDisplayInfo;

/** Shows a Wondo full screen message, such as a redeemed reward's result. */
public class WondoFullScreenActivity extends CytadexAppActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull WondoFullScreenDisplayInfo info) {
        return new Intent(context, WondoFullScreenActivity.class).putExtra("info", info);
    }

    @Override
    public void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        WondoFullScreenDisplayInfo info = getIntent().getParcelableExtra("info");
        TextView view = new TextView(this);
        // A null title or message shows as the text "null".
        view.setText(info.title + "\n" + info.message);
        setContentViewWithWindowInsets(view);
    }
}
