/*
 * Passes the link string it receives to CarpoolCar.onLinkClicked with the held view's context. The
 * getClass call makes a null owner throw NullPointerException before the view is read.
 */
package app.ui.dialogs;

import android.view.View;

import com.cytadex.commons.utils.Callback;

public final class TextActionCallback implements Callback {

    public final CarpoolCar owner;

    public final View view;

    public TextActionCallback(CarpoolCar carpoolCar, View view) {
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
