/*
 * Updates the user's personal details for payment. Name, email, context and address go into the
 * message only when non-null, leaving absent values unset. It also builds requestKey from the
 * class name and every argument, joined by underscores.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.resources.StringIds;
import text.StringBuilders;
import app.util.ImageKeyMap;

import com.cytadex.request.RequestContext;
import com.cytadex.view.address.Address;
import com.telmezo.cytadex.protocol.common.MVUserAddress;
import com.telmezo.cytadex.protocol.ridesharing.MVSetUserInfoRequest;

public final class SetUserInfoRequest extends ServerRequest<SetUserInfoRequest, SetUserInfoResult, MVSetUserInfoRequest> {
    /**
     * Kept as given, possibly null; it is also part of requestKey.
     */
    public final String email;
    @NonNull
    public final String requestKey;

    public SetUserInfoRequest(@NonNull RequestContext context, String paymentContext, String firstName, String lastName, String email, Address address) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_update_personal_details_path, true, SetUserInfoResult.class);
        this.email = email;

        MVSetUserInfoRequest msg = new MVSetUserInfoRequest();

        if (paymentContext != null) {
            msg.paymentContext = paymentContext;
        }
        if (firstName != null) {
            msg.firstName = firstName;
        }
        if (lastName != null) {
            msg.lastName = lastName;
        }
        if (email != null) {
            msg.email = email;
        }
        if (address != null) {
            ImageKeyMap<Integer> imageKeyMap = ProtocolConverters.imageKeyMap;
            String streetAddress1 = address.streetAddress1;
            String streetAddress2 = address.streetAddress2;
            String city = address.city;
            String stateCode = address.stateCode;
            String zipCode = address.zipCode;
            String countryCode = address.countryCode;
            MVUserAddress userAddress = new MVUserAddress(streetAddress1, city, zipCode, countryCode);
            if (streetAddress2 != null) {
                userAddress.streetAddress2 = streetAddress2;
            }
            if (stateCode != null) {
                userAddress.stateCode = stateCode;
            }
            msg.address = userAddress;
        }

        this.protocolRequest = msg;

        // Null values are appended as the text "null", e.g. context "c", names "A" and "B", null
        // email and no address give the class name then "_c_A_B_null_null", if appendStrings
        // writes its arguments in order.
        StringBuilder builder = new StringBuilder();
        builder.append(SetUserInfoRequest.class.getName());
        builder.append("_");
        builder.append(paymentContext);
        builder.append("_");
        StringBuilders.appendStrings(builder, firstName, "_", lastName, "_");
        this.requestKey = builder.append(email).append("_").append(address).toString();
    }
}
