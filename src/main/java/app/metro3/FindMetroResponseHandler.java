/*
 * Turns a parsed find-metro Thrift response into metroArea. The field holds the converted area
 * when the response union carries a supported location, and null otherwise.
 */
package app.metro3;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.metro.selection.MetroArea;
import com.telmezo.cytadex.protocol.metroinfo.MVFindMetroByLocationResponse;
import com.telmezo.cytadex.protocol.users.MVMetroArea;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TField;

public class FindMetroResponseHandler extends AbstractThriftHandler {
    public MetroArea metroArea;

    public FindMetroResponseHandler() {
        super(MVFindMetroByLocationResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext protocolContext, TBase tBase) throws IOException, BadResponseException, ServerException {
        MVFindMetroByLocationResponse response = (MVFindMetroByLocationResponse) tBase;
        MetroArea metroArea = null;
        if (response.isSetSupportedLocation()) {
            // isSetSupportedLocation being true while getSetField names another field is treated
            // as an inconsistent union and always throws.
            if (response.getSetField() != MVFindMetroByLocationResponse._Fields.SUPPORTED_LOCATION) {
                MVFindMetroByLocationResponse._Fields setField = response.getSetField();
                int ordinal = setField.ordinal();
                TField fieldDesc;
                // The ordinal only picks a descriptor for the error text: 0 gives
                // FIRST_FIELD_DESC, 1 gives SECOND_FIELD_DESC, and any other value raises
                // IllegalArgumentException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new IllegalArgumentException("Unknown field id ".concat(String.valueOf(setField)));
                    }
                    fieldDesc = MVFindMetroByLocationResponse.SECOND_FIELD_DESC;
                } else {
                    fieldDesc = MVFindMetroByLocationResponse.FIRST_FIELD_DESC;
                }
                throw new RuntimeException("Cannot get field 'supportedLocation' because union is currently set to ".concat(fieldDesc.name));
            }
            // getFieldValue returns the union's current value, which is cast to MVMetroArea and
            // converted to the app's MetroArea.
            metroArea = ProtocolConverters.toMetroArea((MVMetroArea) response.getFieldValue());
        }
        // This is assigned on every parse, so a response without a supported location clears any
        // earlier result.
        this.metroArea = metroArea;
    }
}
