/*
 * Converts between the app's image model types and the Thrift protocol messages. Integer ids
 * follow a sign rule: zero means no image, negative values are local resource keys mapped through
 * the imageIds table of ImageCoders, and positive values are server ids. Single references,
 * indexed sets, partial-parameter references and raw image payloads each have their own static
 * method, and the set and parameter variants delegate to the single-id conversions.
 */
package com.cytadex.image;

import android.graphics.PointF;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.cytadex.image.glide.data.ImageData;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ImageRef;
import com.cytadex.image.model.ImageRefWithPartialParams;
import com.cytadex.image.model.ImageSet;
import com.cytadex.image.model.RemoteImageRef;
import com.cytadex.image.model.ResourceImageRef;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.common.MVImage;
import com.telmezo.cytadex.protocol.common.MVImageReferenceSet;
import com.telmezo.cytadex.protocol.common.MVImageReferenceSetEntry;
import com.telmezo.cytadex.protocol.common.MVImageReferenceSetWithParams;
import com.telmezo.cytadex.protocol.common.MVImageReferenceSetWithParamsEntry;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams;
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithPartialParams;
import com.telmezo.cytadex.protocol.common.MVImageType;
import com.telmezo.cytadex.protocol.common.MVPointDouble;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ImageConverter
{
    // region TProtocol Image Refs

    public static Image toImage(@NonNull Integer imageId)
    {
        // Zero returns null before toImageRef is called, so asImage is never invoked on a null
        // ref.
        if (imageId == 0)
            return null;

        return toImageRef(imageId).asImage();
    }

    public static ImageRef toImageRef(@NonNull Integer imageIdOrResId)
    {
        if (imageIdOrResId == 0)
            return null;

        // negative ids refer to local resources, positive ones to server images
        boolean isResId = imageIdOrResId < 0;

        // For example, -3 becomes a ResourceImageRef holding the resource id that imageIds maps -3
        // to, while 3 becomes a RemoteImageRef for ServerId 3.
        if (isResId)
            return new ResourceImageRef(ImageCoders.getInstance().imageIds.getResourceId(imageIdOrResId));

        return new RemoteImageRef(new ServerId(imageIdOrResId));
    }

    public static Image toImageFromProto(MVImageReferenceWithParams referenceWithParams)
    {
        if (referenceWithParams == null)
            return null;

        // A missing parameter list is treated as empty, so the image is still built, with zero
        // params.
        Collection<String> params = referenceWithParams.parameters;
        if (params == null)
            params = Collections.emptyList();

        String[] paramsArray = params.toArray(new String[params.size()]);

        return toImageWithParams(referenceWithParams.imageId, paramsArray);
    }

    public static Image toImageWithParams(int imageIdOrResId, String... params)
    {
        ImageRef image = toImageRef(imageIdOrResId);

        // The ref is null only for id zero, and the params are applied to any non-null ref.
        if (image != null)
            return image.withParams(params);

        return null;
    }

    @NonNull
    public static MVImageReferenceWithParams toImageReferenceWithParams(@NonNull Image image)
    {
        // The id is resolved from the source directly, since toServerId rejects images with params.
        Object ref = image.source;
        // A ServerId source gives its id directly. Any other source is cast to Integer and mapped
        // back through imageIds.getKey, so a source of another type throws ClassCastException.
        int imageRefId = ref instanceof ServerId ? ((ServerId) ref).id : toResourceId((Integer) ref);

        String[] paramsArray = image.getParams();
        List<String> params = paramsArray != null ? Arrays.asList(paramsArray) : Collections.emptyList();

        return new MVImageReferenceWithParams(imageRefId, params);
    }

    public static Integer toServerId(Image image)
    {
        // A null image maps to 0, the same value toImageRef treats as no image.
        if(image == null)
            return 0;

        // Images that carry params must go through toImageReferenceWithParams, since a bare id
        // would drop them.
        if(image.getParams() != null && image.getParams().length > 0)
            throw new IllegalArgumentException("This method can not be called with an image that has params");

        Object ref = image.source;

        return ref instanceof ServerId ? ((ServerId) ref).id : toResourceId((Integer) ref);
    }

    /**
     * Reverse lookup in imageIds, used when the image source holds a resource id rather than a
     * ServerId.
     */
    public static int toResourceId(int serverId)
    {
        return ImageCoders.getInstance().imageIds.getKey(serverId);
    }

    // endregion

    // region TProtocol Image Sets

    @NonNull
    public static app.image2.SparseArrayIterable toImageRefSet(@NonNull MVImageReferenceSet mvImageReferenceSet)
    {
        List<MVImageReferenceSetEntry> imageReferenceSetEntries = mvImageReferenceSet.images;
        // The array is sized to the entry count, each entry.index becomes the sparse key, and zero
        // ids store null refs. SparseArray.append is cheapest when indices arrive in ascending
        // order but still places out-of-order keys correctly.
        SparseArray<ImageRef> refs = new SparseArray<>(imageReferenceSetEntries.size());

        for (MVImageReferenceSetEntry entry : imageReferenceSetEntries)
            refs.append(entry.index, ImageConverter.toImageRef(entry.imageRef));

        return new app.image2.SparseArrayIterable(refs, true);
    }

    @NonNull
    public static ImageSet toImageSet(@NonNull MVImageReferenceSetWithParams referenceSet)
    {
        List<MVImageReferenceSetWithParamsEntry> imageEntries = referenceSet.images;
        SparseArray<Image> images = new SparseArray<>(imageEntries.size());
        // Each entry goes through toImageFromProto, so a null imageRef leaves a null image at its
        // index.
        for (MVImageReferenceSetWithParamsEntry imageEntry : imageEntries)
            images.append(imageEntry.index, toImageFromProto(imageEntry.imageRef));

        return new ImageSet(images, true);
    }

    // endregion

    // region TProtocol Partial Params Images

    public static ImageRefWithPartialParams toPartialParamsRef(MVImageReferenceWithPartialParams partialParams)
    {
        if(partialParams == null)
            return null;

        // Null params become an empty array. The ref is null when imageId is zero, and the wrapper
        // is still created around it.
        Collection<String> paramsString = partialParams.params;
        if (paramsString == null)
            paramsString = Collections.emptyList();
        String[] paramsArray = paramsString.toArray(new String[paramsString.size()]);
        ImageRef imageRef = toImageRef(partialParams.imageId);

        return new ImageRefWithPartialParams(imageRef, paramsArray);
    }

    // endregion

    // region Image Data

    public static ImageData toImageData(MVImage image)
    {
        if(image == null)
            return null;

        ServerId imageId = new ServerId(image.imageId);
        ImageData.Format format = toFormat(image.imageType);
        // rightSize trims the buffer to exactly its payload, so array() below returns only the
        // image bytes. The trimmed buffer is also written back into the message.
        ByteBuffer buffer = org.apache.thrift.TBaseHelper.rightSize(image.imageData);
        image.imageData = buffer;
        byte[] data = buffer == null ? null : buffer.array();
        MVPointDouble anchor = image.anchor;
        // The anchor is narrowed from double to float, and a missing anchor stays null.
        PointF anchorPoint = anchor != null ? new PointF((float) anchor.x, (float) anchor.y) : null;

        return new ImageData(imageId, format, data, anchorPoint);
    }

    @NonNull
    public static ImageData.Format toFormat(@NonNull MVImageType type)
    {
        // PNG maps to BUILT_IN, and any type without a case here throws IllegalArgumentException.
        switch (type)
        {
            case MVF:
                return ImageData.Format.MVF;
            case PNG:
                return ImageData.Format.BUILT_IN;
            case NINE_PATCH:
                return ImageData.Format.NINE_PATCH;
            default:
                throw new IllegalArgumentException("Unknown image type: " + type);
        }
    }

    // endregion
}
