/*
 * Runs one context-menu action as a Kotlin function of the menu session it is invoked with. The
 * values captured at construction are passed to the handler before the menu is closed, and Unit is
 * returned.
 */
package app.intent.resolve;

import android.content.Context;
import android.content.pm.ResolveInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import menu.MenuSession;

import text.SelectionRange;

/**
 * Forwards the resolve info and its state to the default handler, then closes the menu.
 */
public final class ResolveInfoAction implements Function1 {
    public final Context context;

    public final ResolveInfo resolveInfo;

    public final boolean enabled;

    public final String label;

    public final long timestamp;

    public ResolveInfoAction(Context context, ResolveInfo resolveInfo, boolean enabled, String label, long timestamp) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.enabled = enabled;
        this.label = label;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a MenuSession; anything else throws ClassCastException.
        MenuSession contextMenu = (MenuSession) o;
        Boolean isEnabled = enabled;
        // The stored long is wrapped in a SelectionRange before it is handed to the handler.
        SelectionRange timestamp = new SelectionRange(this.timestamp);
        ContextMenuDefaults.noOpHandler.handle(this.context, this.resolveInfo, isEnabled, this.label, timestamp);
        // The menu closes only after the handler returns, so an exception from the handler leaves
        // it open.
        contextMenu.close();
        return Unit.INSTANCE;
    }
}
