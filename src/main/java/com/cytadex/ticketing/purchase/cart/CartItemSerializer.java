/*
 * Converts a CartItem to and from a versioned binary body. writeBody always writes every field in
 * one fixed order, and readBody reads them back in that same order, so the two sequences must
 * change together. The optional fields sit at the end of the body and are read only when the body
 * version is high enough, which leaves older bodies with null for them. isSupportedVersion accepts
 * versions 0 through 5.
 */
package com.cytadex.ticketing.purchase.cart;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.InfoBoxData;

import java.io.IOException;

import app.serialization.ContainerTypes;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ObjectReader;
import app.serialization.VersionedSerializer;

public final class CartItemSerializer extends VersionedSerializer {

    public CartItemSerializer(int version, @NonNull Class<?> objectClass) {
        super(version, objectClass);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version >= 0 && version <= 5;
    }

    @NonNull
    @Override
    public final Object readBody(@NonNull DataReader dataReader, int bodyVersion) throws IOException {
        String itemId = dataReader.readString();
        String name = dataReader.readString();
        int quantity = dataReader.readInt();
        String unit = dataReader.readCharString();
        // Price is read without a nullable marker, matching writeBody, because CartItem requires
        // it.
        CurrencyAmount price = CurrencyAmount.SERIALIZER.read(dataReader);
        CurrencyAmount originalPrice = dataReader.readNullable(CurrencyAmount.SERIALIZER);
        boolean enabled = dataReader.readBoolean();
        InfoBoxData infoBox = dataReader.readNullable(InfoBoxData.CODER);
        // Version gates: 1 adds quantityInstructions, 2 adds labels, 3 adds topSection, 4 adds
        // image and 5 adds subtitle.
        QuantityInstructions quantityInstructions = bodyVersion >= 1 ? (QuantityInstructions) dataReader.readNullable(QuantityInstructions.SERIALIZER) : null;
        SparseArray<String> labels = bodyVersion >= 2 ? dataReader.readSparseArray(ObjectReader.STRING) : null;
        CartItemTopSection topSection = bodyVersion >= 3 ? dataReader.readNullable(CartItemTopSection.SERIALIZER) : null;
        Image image = bodyVersion >= 4 ? dataReader.readNullable(ImageCoders.getInstance().imageCoder) : null;
        String subtitle = bodyVersion >= 5 ? dataReader.readCharString() : null;

        return new CartItem(itemId, image, name, subtitle, quantity, unit, price, originalPrice, enabled,
                infoBox, quantityInstructions, topSection, labels);
    }

    @Override
    public final void writeBody(@NonNull Object object, DataWriter dataWriter) throws IOException {
        CartItem cartItem = (CartItem) object;
        dataWriter.writeString(cartItem.itemId);
        dataWriter.writeString(cartItem.name);
        dataWriter.writeInt(cartItem.quantity);
        dataWriter.writeCharString(cartItem.unit);
        // The required price is written by hand as the CurrencyAmount serializer's version
        // followed by its body, with no null marker, mirroring how price is read above.
        dataWriter.writeInt(CurrencyAmount.SERIALIZER.version);
        CurrencyAmount.SERIALIZER.writeBody(cartItem.price, dataWriter);
        dataWriter.writeNullable(cartItem.originalPrice, CurrencyAmount.SERIALIZER);
        dataWriter.writeBoolean(cartItem.enabled);
        dataWriter.writeNullable(cartItem.infoBox, InfoBoxData.CODER);
        dataWriter.writeNullable(cartItem.quantityInstructions, QuantityInstructions.SERIALIZER);
        //noinspection unchecked
        dataWriter.writeSparseArray(cartItem.labels, ContainerTypes.STRING);
        dataWriter.writeNullable(cartItem.topSection, CartItemTopSection.SERIALIZER);
        dataWriter.writeNullable(cartItem.image, ImageCoders.getInstance().imageCoder);
        dataWriter.writeCharString(cartItem.subtitle);
    }
}
