package com.cytadex.app.wondo.tickets.fullscreen;

import androidx.annotation.NonNull;

import com.cytadex.app.wondo.tickets.model.WondoFullScreenDisplayInfo;

/** A Wondo full screen view; its hosts listen to its action and close clicks. */
public final class WondoFullScreenView {

    public interface Listener {
        void onActionClicked(@NonNull WondoFullScreenDisplayInfo info);

        void onCloseClicked(@NonNull WondoFullScreenDisplayInfo info);
    }
}
