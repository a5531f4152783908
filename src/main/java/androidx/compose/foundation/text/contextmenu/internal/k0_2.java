/*
 * Menu item click listener that dispatches on kind. Kind 0 hands the stored context and text
 * classification to d0_2.a and always reports the click as handled. Any other kind forwards the
 * view holder, the view and the clicked item to the adapter's static m and returns its result.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

import com.dorrono.ecsdk.ui.adapters.ECThreadListAdapter;

public final class k0_2 implements MenuItem.OnMenuItemClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public k0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled;
        switch (this.a) {
            case 0:
                d0_2.a((Context) this.b, (TextClassification) this.c);
                handled = true;
                break;
            default:
                // A false result here leaves the click unhandled under the
                // MenuItem.OnMenuItemClickListener contract.
                handled = ECThreadListAdapter.m((ECThreadListAdapter.ViewHolder) this.b, (View) this.c, item);
                break;
        }
        return handled;
    }
}
