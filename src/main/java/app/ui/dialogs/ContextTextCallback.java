/*
 * Forwards a clicked link's string to the owning CarpoolCar's onLinkClicked, along with the stored
 * view's context. The argument is cast to String, so any other type throws ClassCastException.
 */
package app.ui.dialogs;

import android.view.View;

import com.cytadex.commons.utils.Callback;

public final class ContextTextCallback implements Callback {

    public final CarpoolCar owner;

    public final View view;

    public ContextTextCallback(CarpoolCar carpoolCar, View view) {
        this.owner = carpoolCar;
        this.view = view;
    }

    @Override
    public final void invoke(Object obj) {
        String str = (String) obj;
        CarpoolCar carpoolCar = this.owner;
        carpoolCar.getClass();
        carpoolCar.onLinkClicked(this.view.getContext(), str);
    }
}
