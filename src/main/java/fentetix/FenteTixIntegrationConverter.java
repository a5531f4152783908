/*
 * Converts fentetix integration items and their flows between the app model and the protocol
 * model, in both directions. Items map field by field, the flow list is mapped element by element
 * through the two flow switches, and the deep link goes through ProtocolConverters. Decoding an
 * incomplete item returns null instead of throwing, while an unhandled flow value throws in either
 * direction.
 */
package fentetix;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.util.TextUtilities;

import app.model.AppDeepLink2;
import com.cytadex.fentetix.FenteTixIntegrationFlow;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixIntegrationFlow;
import com.telmezo.cytadex.protocol.tripplanner.MVFenteTixIntegrationItem;

import java.util.ArrayList;
import java.util.List;

public final class FenteTixIntegrationConverter {
    @NonNull
    public static MVFenteTixIntegrationItem toProtoItem(@NonNull FenteTixIntegrationItem fenteTixIntegrationItem) {
        String serviceId = fenteTixIntegrationItem.serviceId;
        String itemId = fenteTixIntegrationItem.itemId;
        // Each app flow is encoded via encodeIntegrationFlow, so one unhandled flow aborts the
        // whole conversion.
        ArrayList flows = CollectionConverters.mapToList(fenteTixIntegrationItem.flows, null, FenteTixIntegrationConverter::encodeIntegrationFlow);
        AppDeepLink2 appDeepLink = fenteTixIntegrationItem.deepLink;
        MVFenteTixIntegrationItem mvItem = new MVFenteTixIntegrationItem(serviceId, itemId, flows);
        // The deep link is optional; without one the protocol item leaves that field unset.
        if (appDeepLink != null) {
            mvItem.deepLink = ProtocolConverters.toProtocolExternalAppData(appDeepLink);
        }
        return mvItem;
    }

    public static FenteTixIntegrationItem decodeIntegrationItem(@NonNull MVFenteTixIntegrationItem mvItem) {
        String serviceId = mvItem.serviceId;
        String itemId = mvItem.itemId;
        List<MVFenteTixIntegrationFlow> flows = mvItem.flows;
        // Returns null when isEmpty2 reports the service id or item id as empty, or when the flow
        // list fails isNullOrEmpty; for example, valid ids with an empty flow list still give
        // null.
        if (!TextUtilities.isEmpty2(serviceId) && !TextUtilities.isEmpty2(itemId) && !CollectionUtils2.isNullOrEmpty(flows)) {
            // The deep link is converted only when the protocol field is set, so an unset link
            // becomes null.
            return new FenteTixIntegrationItem(serviceId, itemId, CollectionConverters.mapToList(flows, null, FenteTixIntegrationConverter::decodeIntegrationFlow), mvItem.isSetDeepLink() ? ProtocolConverters.toAppDeepLink(mvItem.deepLink) : null);
        }
        return null;
    }

    /**
     * Maps each protocol flow onto the app flow of the same name.
     */
    @NonNull
    public static FenteTixIntegrationFlow decodeIntegrationFlow(@NonNull MVFenteTixIntegrationFlow flow) {
        switch (flow) {
            case DEEP_LINK:
                return FenteTixIntegrationFlow.DEEP_LINK;
            case RESERVE:
                return FenteTixIntegrationFlow.RESERVE;
            case UNLOCK:
                return FenteTixIntegrationFlow.UNLOCK;
            // Reached only by a protocol flow outside the three handled values.
            default:
                throw new IllegalStateException("failed to decode micro-mobility integration flow");
        }
    }

    public static MVFenteTixIntegrationFlow encodeIntegrationFlow(@NonNull FenteTixIntegrationFlow fenteTixIntegrationFlow) {
        switch (fenteTixIntegrationFlow) {
            case DEEP_LINK:
                return MVFenteTixIntegrationFlow.DEEP_LINK;
            case RESERVE:
                return MVFenteTixIntegrationFlow.RESERVE;
            case UNLOCK:
                return MVFenteTixIntegrationFlow.UNLOCK;
            // Reached only by an app flow outside the three handled values.
            default:
                throw new IllegalStateException("failed to encode micro-mobility integration flow");
        }
    }
}
