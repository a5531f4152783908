/*
 * Routes a dialog click by kind to one of two targets, and the target must have the type that its
 * kind expects or the cast fails.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dorrono.ecsdk.ui.activity.ECThreadListActivity;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
            // Kind 0 forwards only which, while any other kind passes the dialog as well.
            case 0:
                ((DialogCallbackHost) target).onDialogClick(which);
                break;
            default:
                ECThreadListActivity.F1((ECThreadListActivity) target, dialog, which);
        }
    }
}
