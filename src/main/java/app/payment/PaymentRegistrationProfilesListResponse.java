/*
 * Converts the profiles carried by a parsed MVPaymentRegistrationProfilesListResponse into the
 * public profiles list. onResponseParsed is the only method; it casts its arguments and then
 * replaces the list.
 */
package app.payment;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.view.cc.CompositeAdapter;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;

import org.apache.thrift.TBase;

public class PaymentRegistrationProfilesListResponse extends AbstractThriftHandler {
    /**
     * Raw list built by CollectionConverters.mapToList; it is replaced on each parse.
     */
    public ArrayList profiles;

    public PaymentRegistrationProfilesListResponse() {
        super(MVPaymentRegistrationProfilesListResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        PaymentRegistrationProfilesListRequest request = (PaymentRegistrationProfilesListRequest) context;
        MVPaymentRegistrationProfilesListResponse response = (MVPaymentRegistrationProfilesListResponse) tBase;
        // Each protocol profile is mapped through a CompositeAdapter constructed with 12, and null
        // is passed as mapToList's second argument.
        this.profiles = CollectionConverters.mapToList(response.profiles,
                null, new CompositeAdapter(12));
    }
}
