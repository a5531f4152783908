/*
 * Menu click listener that hands its stored RemoteAction to m0_2.a on each click. It always
 * returns true, marking the click as handled.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.app.RemoteAction;
import android.view.MenuItem;

public final class l0_2 implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction a;

    public l0_2(RemoteAction action) {
        this.a = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        m0_2.a(this.a);
        return true;
    }
}
