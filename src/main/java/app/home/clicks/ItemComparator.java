/*
 * Supplies one Comparator class for seven orderings, chosen by the kind given at construction:
 * payment profiles by name, purchase stations by name ignoring case, files by name in either
 * direction, sizes by area, and two event orderings handed to other libraries' methods.
 */
package app.home.clicks;

import android.util.Size;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.database.ECDatabase;
import com.cytadex.payment.account.model.PaymentAccountProfile;
import com.cytadex.ticketing.purchase.station.PurchaseStation;

import java.io.File;
import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return ((PaymentAccountProfile) obj).name.compareTo(((PaymentAccountProfile) obj2).name);
            case 1:
                return ECDatabase.f((ECEventBaseData) obj, (ECEventBaseData) obj2);
            case 2:
                return com.braze.triggers.utils.b_2.a((com.braze.triggers.actions.a_2) obj,
                        (com.braze.triggers.actions.a_2) obj2);
            case 3:
                return ((PurchaseStation) obj).name.compareToIgnoreCase(((PurchaseStation) obj2).name);
            case 4:
                return ((File) obj).getName().compareTo(((File) obj2).getName());
            case 5:
                // Reverse order by file name
                return ((File) obj2).getName().compareTo(((File) obj).getName());
            default:
                // Ascending by area
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Area is computed in long so width times height cannot overflow int, and signum
                // reduces the long difference to -1, 0 or 1; for 1920x1080 against 1280x720,
                // 2073600 minus 921600 is positive, giving 1.
                return Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
        }
    }
}
