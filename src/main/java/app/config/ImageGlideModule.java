package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import callback.ClassCallbackFactory;

import com.bumptech.glide.Registry;
import com.cytadex.core.image.glide.data.ImageDataFileEncoder;
import com.cytadex.core.image.glide.resource.transcode.AnchoredDrawableToDrawableTranscoder;
import com.cytadex.core.model.image.BarcodeImage;
import com.cytadex.core.model.image.ImageData;
import com.cytadex.core.model.image.LocalImage;
import com.cytadex.core.model.image.PersistentLocalImage;
import com.cytadex.core.model.image.RemoteImage;
import com.cytadex.core.model.image.ResourceImage;
import com.cytadex.core.model.image.UriImage;
import com.cytadex.core.model.image.ViewImage;

import component.EventFragment;

import app.image.decode.ImageDataDecoder;
import app.image.decode.MvfDecoder;
import decoder.ModelDecoderAdapter;
import app.image.decode.QrCodeDecoder;
import decoder.ResourceBitmapDecoder;
import app.image.decode.StreamBitmapDecoder;
import app.image.decode.TransformedImageEncoder;
import app.image.decode.ViewImageDecoder;
import app.image.decode.ViewImageDecoder2;

import drawable.AnchoredDrawableSourceDecoder;
import drawable.NinePatchSourceDecoder;
import app.image.decoder.SourceDecoder;

import app.image.anchored.AnchoredBitmap;
import image.AnchoredBitmapConverter;
import image.AnchoredBitmapTransformation;
import app.image.anchored.AnchoredDrawable;
import image.AnchoredDrawableDecoder;
import app.image.anchored.AnchoredStream;
import app.image.anchored.AnchoredUri;
import image.BitmapPoolTransformation;
import app.image.anchored.ResourceImageLoader;

import java.io.File;
import java.io.InputStream;

import layer.ImageLayer;

import loader.FileImageLoader.FileImageLoaderFactory;
import loader.ImageDataLoader.ImageDataLoaderFactory;
import app.image.loader.NonRawResourceImageLoader.NonRawResourceImageLoaderFactory;
import app.image.loader.PersistentLocalImageLoader.PersistentLocalImageLoaderFactory;
import app.image.loader.PersistentResourceImageLoader.PersistentResourceImageLoaderFactory;
import app.image.loader.RawResourceImageLoader.RawResourceImageLoaderFactory;
import loader.RemoteImageLoader.RemoteImageLoaderFactory;
import app.image.loader.ResourceNameImageLoader.ResourceNameImageLoaderFactory;
import loader.StreamImageLoader.StreamImageLoaderFactory;
import loader.UriImageLoader.UriImageLoaderFactory;
import loader.ViewImageLoader.ViewImageLoaderFactory;

import model.Endpoint;

import pool.ArrayRecycler;
import pool.BitmapRecycler;

import drawable.resource.BitmapDrawableLoader;
import drawable.resource.BitmapLoader;
import drawable.resource.DrawablePairLoader;

/**
 * Adds the app's image models, decoders, encoders and transcoders to Glide.
 */
public final class ImageGlideModule extends EventFragment {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.b_2 glide, @NonNull Registry registry) {
        Resources resources = context.getResources();
        BitmapRecycler bitmapPool = glide.b;
        ArrayRecycler arrayPool = glide.e;
        // One downsampler is shared by the anchored, resource and stream decoders so they use the
        // same pools and display metrics.
        com.bumptech.glide.load.resource.bitmap.a_2 downsampler = new com.bumptech.glide.load.resource.bitmap.a_2(registry.e(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        AnchoredBitmapConverter anchoredBitmapConverter = new AnchoredBitmapConverter(downsampler, arrayPool);
        AnchoredDrawableDecoder anchoredDrawableDecoder = new AnchoredDrawableDecoder(resources, bitmapPool, downsampler);
        ViewImageDecoder2 viewImageDecoder = new ViewImageDecoder2(context, bitmapPool);
        ResourceBitmapDecoder resourceBitmapDecoder = new ResourceBitmapDecoder(resources, downsampler);
        QrCodeDecoder qrCodeDecoder = new QrCodeDecoder(bitmapPool);
        com.bumptech.glide.load.resource.bitmap.c_2 streamBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.c_2(downsampler, arrayPool);
        ImageLayer imageLayer = new ImageLayer(context);
        ClassCallbackFactory classCallbackFactory = new ClassCallbackFactory(imageLayer, bitmapPool);
        ResourceImageLoader resourceImageLoader = new ResourceImageLoader(resources);

        // Several decoders are registered for ImageData to AnchoredBitmap; Glide tries them in the
        // order they were added, so MvfDecoder is attempted before ImageDataDecoder.
        registry.h(ImageData.class, AnchoredDrawable.class, new AnchoredDrawableSourceDecoder(anchoredDrawableDecoder));
        registry.h(ImageData.class, AnchoredBitmap.class, new MvfDecoder(context, bitmapPool, anchoredBitmapConverter));
        registry.h(ImageData.class, AnchoredBitmap.class, new ImageDataDecoder(resourceBitmapDecoder));
        registry.h(ImageData.class, NinePatchDrawable.class, new NinePatchSourceDecoder(anchoredDrawableDecoder));
        registry.h(ViewImage.class, AnchoredBitmap.class, new ViewImageDecoder(viewImageDecoder));
        registry.h(InputStream.class, AnchoredBitmap.class, new StreamBitmapDecoder(streamBitmapDecoder));
        registry.h(AnchoredUri.class, AnchoredBitmap.class, new ModelDecoderAdapter<>(classCallbackFactory));
        registry.h(AnchoredStream.class, AnchoredBitmap.class, new ModelDecoderAdapter<>(streamBitmapDecoder));
        registry.h(BarcodeImage.class, Bitmap.class, qrCodeDecoder);
        registry.h(AnchoredDrawable.class, AnchoredDrawable.class, new SourceDecoder());

        // Encodes transformed AnchoredBitmap results, using the array pool for buffers.
        registry.k(AnchoredBitmap.class, new TransformedImageEncoder(new AnchoredBitmapTransformation(new BitmapPoolTransformation(arrayPool))));

        // Model loaders map each image model to a data type that a decoder above can read, for
        // example RemoteImage to ImageData.
        registry.i(RemoteImage.class, ImageData.class, new RemoteImageLoaderFactory(context));
        // ResourceImage has loaders for ImageData, Uri, InputStream and Drawable, so any matching
        // decoder path can be used.
        registry.i(ResourceImage.class, ImageData.class, new RawResourceImageLoaderFactory(context));
        registry.i(ResourceImage.class, Uri.class, new NonRawResourceImageLoaderFactory<>(resources, Uri.class));
        registry.i(ResourceImage.class, InputStream.class, new NonRawResourceImageLoaderFactory<>(resources, InputStream.class));
        registry.i(ResourceImage.class, Drawable.class, new NonRawResourceImageLoaderFactory<>(resources, Drawable.class));
        registry.i(LocalImage.class, ImageData.class, new ResourceNameImageLoaderFactory(context, resourceImageLoader));
        // LocalImage resolves its resource and wraps the result in the anchored type, so anchored
        // decoders receive it.
        registry.i(LocalImage.class, AnchoredUri.class, new PersistentResourceImageLoaderFactory<>(resourceImageLoader, Uri.class, AnchoredUri.class, AnchoredUri::new));
        registry.i(LocalImage.class, AnchoredStream.class, new PersistentResourceImageLoaderFactory<>(resourceImageLoader, InputStream.class, AnchoredStream.class, AnchoredStream::new));
        registry.i(LocalImage.class, AnchoredDrawable.class, new PersistentResourceImageLoaderFactory<>(resourceImageLoader, Drawable.class, AnchoredDrawable.class, AnchoredDrawable::new));
        registry.i(PersistentLocalImage.class, ImageData.class, new PersistentLocalImageLoaderFactory<>(context, ImageData.class));
        registry.i(PersistentLocalImage.class, AnchoredUri.class, new PersistentLocalImageLoaderFactory<>(context, AnchoredUri.class));
        registry.i(PersistentLocalImage.class, AnchoredStream.class, new PersistentLocalImageLoaderFactory<>(context, AnchoredStream.class));
        registry.i(PersistentLocalImage.class, AnchoredDrawable.class, new PersistentLocalImageLoaderFactory<>(context, AnchoredDrawable.class));
        registry.i(UriImage.class, InputStream.class, new UriImageLoaderFactory());
        // Identity loaders pass the model through unchanged, so the registered decoders receive
        // the model itself.
        registry.i(ViewImage.class, ViewImage.class, ViewImageLoaderFactory.INSTANCE);
        registry.i(ImageData.class, ImageData.class, new ImageDataLoaderFactory());
        registry.i(BarcodeImage.class, BarcodeImage.class, ViewImageLoaderFactory.INSTANCE);
        registry.i(File.class, ImageData.class, new FileImageLoaderFactory());
        registry.i(Endpoint.class, InputStream.class, new StreamImageLoaderFactory());
        // Lets Glide write ImageData to its disk cache.
        registry.j(ImageData.class, new ImageDataFileEncoder());

        // Transcoders turn a decoded AnchoredBitmap into whichever drawable or bitmap type the
        // request asks for.
        registry.m(AnchoredBitmap.class, AnchoredDrawable.class, new DrawablePairLoader(resources));
        registry.m(AnchoredBitmap.class, BitmapDrawable.class, new BitmapDrawableLoader(resources));
        registry.m(AnchoredBitmap.class, Bitmap.class, new BitmapLoader());
        registry.m(AnchoredDrawable.class, Drawable.class, new AnchoredDrawableToDrawableTranscoder());
    }
}
