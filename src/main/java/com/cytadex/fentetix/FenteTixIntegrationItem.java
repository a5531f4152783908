/*
 * Holds one micro-mobility vehicle's integration data together with its binary coder. CODER writes
 * the service id, the item id, the flows (each through FenteTixIntegrationFlow.CODER), then a flag
 * saying whether a deep link follows, and if so the link's application id and its URI as a
 * nullable string. read takes the fields back in exactly that order, so any field added to one
 * side must be added at the same spot on the other.
 */
package com.cytadex.fentetix;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import app.model.AppDeepLink2;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * A vehicle of a micro-mobility provider that a leg can be ridden with: the provider's service,
 * the vehicle, what the app can do with it, and the link into the provider's app.
 */
public final class FenteTixIntegrationItem {

    @NonNull
    public final String serviceId;

    @NonNull
    public final String itemId;

    @NonNull
    public final List<FenteTixIntegrationFlow> flows;

    @Nullable
    public final AppDeepLink2 deepLink;

    public FenteTixIntegrationItem(@NonNull String serviceId, @NonNull String itemId, @NonNull List<FenteTixIntegrationFlow> flows,
                                   @Nullable AppDeepLink2 deepLink) {
        this.serviceId = serviceId;
        this.itemId = itemId;
        this.flows = flows;
        this.deepLink = deepLink;
    }

    public static final Serializer<FenteTixIntegrationItem> CODER = new Serializer<FenteTixIntegrationItem>() {
        @Override
        public void write(@NonNull FenteTixIntegrationItem item, DataWriter writer) throws IOException {
            writer.writeString(item.serviceId);
            writer.writeString(item.itemId);
            writer.writeCollection(item.flows, FenteTixIntegrationFlow.CODER);
            // The flag tells read whether the two link fields follow; without it, an item with no
            // link could not be told apart from one with a link.
            writer.writeBoolean(item.deepLink != null);
            if (item.deepLink != null) {
                writer.writeString(item.deepLink.getApplicationId());
                // The Uri is stored as its string, or as null when the link has none.
                writer.writeNullableString(item.deepLink.getDeepLink() != null ? item.deepLink.getDeepLink().toString() : null);
            }
        }

        @Override
        public FenteTixIntegrationItem read(DataReader reader) throws IOException {
            String serviceId = reader.readString();
            String itemId = reader.readString();
            List<FenteTixIntegrationFlow> flows = reader.readList(FenteTixIntegrationFlow.CODER);
            AppDeepLink2 deepLink = null;
            if (reader.readBoolean()) {
                String applicationId = reader.readString();
                String link = reader.readNullableString();
                // A null link string gives an AppDeepLink2 with a null Uri, matching what was
                // written; a present one is parsed back with Uri.parse.
                deepLink = new AppDeepLink2(applicationId, link != null ? Uri.parse(link) : null);
            }
            return new FenteTixIntegrationItem(serviceId, itemId, flows, deepLink);
        }
    };
}
