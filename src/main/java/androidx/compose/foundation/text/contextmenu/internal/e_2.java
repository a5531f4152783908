/*
 * Menu click listener that calls the handler's d function with the bound item's a value. It always
 * returns true, so the click counts as handled.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.view.MenuItem;

public final class e_2 implements MenuItem.OnMenuItemClickListener {
    public final p1.d_2 a;
    public final f_2.a_2 b;

    public e_2(p1.d_2 handler, f_2.a_2 item) {
        this.a = handler;
        this.b = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.a.d.invoke(this.b.a);
        return true;
    }
}
