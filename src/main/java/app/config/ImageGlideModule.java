/*
 * Registers the app's image pipeline with Glide. Model loaders turn each image model into data,
 * decoders turn that data into resources, encoders write data and resources to the cache, and
 * transcoders convert resources into the type a request asks for. Glide chains these by type, so a
 * request works only if some loader, decoder and transcoder path connects its model to its result.
 * One Downsampler and Glide's own bitmap and array pools are shared by most decoders, so decoded
 * bitmaps reuse pooled memory.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;


import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.module.AppGlideModule;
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


import app.image.decode.ImageDataDecoder;
import app.image.decode.MvfDecoder;
import decoder.ModelDecoderAdapter;
import app.image.decode.QrCodeDecoder;
import app.image.decode.ImageDataBitmapDecoder;
import app.image.decode.StreamBitmapDecoder;
import app.image.decode.TransformedImageEncoder;
import app.image.decode.ViewImageDecoder;
import app.image.decode.ViewBitmapDecoder;

import drawable.AnchoredDrawableSourceDecoder;
import drawable.NinePatchSourceDecoder;
import app.image.decoder.SourceDecoder;

import app.image.anchored.AnchoredBitmap;
import app.image.anchored.AnchoredBitmapConverter;
import image.AnchoredBitmapTransformation;
import app.image.anchored.AnchoredDrawable;
import image.AnchoredDrawableDecoder;
import app.image.anchored.AnchoredStream;
import app.image.anchored.AnchoredUri;
import image.BitmapPoolTransformation;
import app.image.anchored.ResourceImageLoader;

import java.io.File;
import java.io.InputStream;


import loader.FileImageLoader.FileImageLoaderFactory;
import loader.ImageDataLoader.ImageDataLoaderFactory;
import app.image.loader.NonRawResourceImageLoader.NonRawResourceImageLoaderFactory;
import app.image.loader.PersistentLocalImageLoader.PersistentLocalImageLoaderFactory;
import app.image.loader.PersistentResourceImageLoader.PersistentResourceImageLoaderFactory;
import app.image.loader.RawResourceImageLoader.RawResourceImageLoaderFactory;
import loader.RemoteImageLoader.RemoteImageLoaderFactory;
import app.image.loader.ResourceNameImageLoader.ResourceNameImageLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import loader.UriImageLoader.UriImageLoaderFactory;
import loader.ViewImageLoader.ViewImageLoaderFactory;
import loader.ImageSourceLoader.ImageSourceLoaderFactory;
import decoders.QrCodeBitmapDecoder;
import decoders.BitmapIcon;
import decoders.MvfImageDecoder;
import decoders.BuiltInImageDecoder;
import decoders.ImageDataDecoderAdapter;
import app.glide.transcode.ResourceToBitmapDrawableTranscoder;
import transform.MvfTransformer;
import com.cytadex.image.model.QrCodeImage;

import com.bumptech.glide.load.model.GlideUrl;


import drawable.resource.BitmapDrawableLoader;
import drawable.resource.BitmapLoader;
import drawable.resource.DrawablePairLoader;

public final class ImageGlideModule extends AppGlideModule {

    /**
     * Glide calls this once while it builds its instance, before any load, so every component
     * registered here is in place for every request.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        Resources resources = context.getResources();
        BitmapPool bitmapPool = glide.getBitmapPool();
        ArrayPool arrayPool = glide.getArrayPool();
        // The Downsampler is built from the registry's image header parsers and the display
        // metrics. Every decoder sharing it therefore reads headers and scales for density the
        // same way.
        Downsampler downsampler = new Downsampler(registry.getImageHeaderParsers(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        AnchoredBitmapConverter anchoredBitmapConverter = new AnchoredBitmapConverter(downsampler, arrayPool);
        AnchoredDrawableDecoder anchoredDrawableDecoder = new AnchoredDrawableDecoder(resources, bitmapPool, downsampler);
        ViewBitmapDecoder viewImageDecoder = new ViewBitmapDecoder(context, bitmapPool);
        ImageDataBitmapDecoder resourceBitmapDecoder = new ImageDataBitmapDecoder(resources, downsampler);
        QrCodeDecoder qrCodeDecoder = new QrCodeDecoder(bitmapPool);
        // Glide's StreamBitmapDecoder is named in full because the imported StreamBitmapDecoder is
        // the app's class that wraps it.
        com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder streamBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder(downsampler, arrayPool);
        ResourceDrawableDecoder imageLayer = new ResourceDrawableDecoder(context);
        // This is Glide's ResourceBitmapDecoder over a ResourceDrawableDecoder, which gets a
        // Bitmap for a resource Uri through its drawable. It backs the AnchoredUri decoder below.
        com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder classCallbackFactory = new com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder(imageLayer, bitmapPool);
        ResourceImageLoader resourceImageLoader = new ResourceImageLoader(resources);

        // append places each decoder after those already registered. For one data type and
        // resource type, Glide tries decoders in that order and uses the first that accepts the
        // data. So for ImageData to AnchoredBitmap, MvfDecoder is asked first and ImageDataDecoder
        // gets what it declines.
        registry.append(ImageData.class, AnchoredDrawable.class, new AnchoredDrawableSourceDecoder(anchoredDrawableDecoder));
        registry.append(ImageData.class, AnchoredBitmap.class, new MvfDecoder(context, bitmapPool, anchoredBitmapConverter));
        registry.append(ImageData.class, AnchoredBitmap.class, new ImageDataDecoder(resourceBitmapDecoder));
        registry.append(ImageData.class, NinePatchDrawable.class, new NinePatchSourceDecoder(anchoredDrawableDecoder));
        registry.append(ViewImage.class, AnchoredBitmap.class, new ViewImageDecoder(viewImageDecoder));
        registry.append(InputStream.class, AnchoredBitmap.class, new StreamBitmapDecoder(streamBitmapDecoder));
        // The anchored Uri and stream wrappers reuse Glide's Uri and stream bitmap decoders
        // through ModelDecoderAdapter.
        registry.append(AnchoredUri.class, AnchoredBitmap.class, new ModelDecoderAdapter<>(classCallbackFactory));
        registry.append(AnchoredStream.class, AnchoredBitmap.class, new ModelDecoderAdapter<>(streamBitmapDecoder));
        registry.append(BarcodeImage.class, Bitmap.class, qrCodeDecoder);
        // AnchoredDrawable is also its own source type. Data already of that type, which the
        // LocalImage and PersistentLocalImage loaders below can yield, therefore still has a
        // decoder to AnchoredDrawable.
        registry.append(AnchoredDrawable.class, AnchoredDrawable.class, new SourceDecoder());

        // This encoder is keyed on AnchoredBitmap and built from an AnchoredBitmapTransformation
        // around a BitmapPoolTransformation that uses the shared array pool.
        registry.append(AnchoredBitmap.class, new TransformedImageEncoder(new AnchoredBitmapTransformation(new BitmapPoolTransformation(arrayPool))));

        // Each loader line maps a model class to the data class its factory yields. One model can
        // have several, as ResourceImage does with ImageData, Uri, InputStream and Drawable. Glide
        // then tries the data types that have a decoder path to the requested resource.
        registry.append(RemoteImage.class, ImageData.class, new RemoteImageLoaderFactory(context));
        registry.append(ResourceImage.class, ImageData.class, new RawResourceImageLoaderFactory(context));
        registry.append(ResourceImage.class, Uri.class, new NonRawResourceImageLoaderFactory<>(resources, Uri.class));
        registry.append(ResourceImage.class, InputStream.class, new NonRawResourceImageLoaderFactory<>(resources, InputStream.class));
        registry.append(ResourceImage.class, Drawable.class, new NonRawResourceImageLoaderFactory<>(resources, Drawable.class));
        registry.append(LocalImage.class, ImageData.class, new ResourceNameImageLoaderFactory(context, resourceImageLoader));
        // LocalImage loaders share one ResourceImageLoader with the ResourceNameImageLoaderFactory
        // above. Each of these three factories is given the inner data class and the constructor
        // of the anchored wrapper type it yields.
        registry.append(LocalImage.class, AnchoredUri.class, new PersistentResourceImageLoaderFactory<>(resourceImageLoader, Uri.class, AnchoredUri.class, AnchoredUri::new));
        registry.append(LocalImage.class, AnchoredStream.class, new PersistentResourceImageLoaderFactory<>(resourceImageLoader, InputStream.class, AnchoredStream.class, AnchoredStream::new));
        registry.append(LocalImage.class, AnchoredDrawable.class, new PersistentResourceImageLoaderFactory<>(resourceImageLoader, Drawable.class, AnchoredDrawable.class, AnchoredDrawable::new));
        registry.append(PersistentLocalImage.class, ImageData.class, new PersistentLocalImageLoaderFactory<>(context, ImageData.class));
        registry.append(PersistentLocalImage.class, AnchoredUri.class, new PersistentLocalImageLoaderFactory<>(context, AnchoredUri.class));
        registry.append(PersistentLocalImage.class, AnchoredStream.class, new PersistentLocalImageLoaderFactory<>(context, AnchoredStream.class));
        registry.append(PersistentLocalImage.class, AnchoredDrawable.class, new PersistentLocalImageLoaderFactory<>(context, AnchoredDrawable.class));
        registry.append(UriImage.class, InputStream.class, new UriImageLoaderFactory());
        // The same ViewImageLoaderFactory instance serves every model whose data class is the
        // model class itself: ViewImage, BarcodeImage, QrCodeImage and the server ImageData. Such
        // models reach the decoders keyed on their own class.
        registry.append(ViewImage.class, ViewImage.class, ViewImageLoaderFactory.INSTANCE);
        registry.append(ImageData.class, ImageData.class, new ImageDataLoaderFactory());
        registry.append(BarcodeImage.class, BarcodeImage.class, ViewImageLoaderFactory.INSTANCE);
        registry.append(File.class, ImageData.class, new FileImageLoaderFactory());
        // Glide's own HTTP loader turns a GlideUrl into an InputStream.
        registry.append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
        // The images of com.cytadex.image.model load from their source: a resource image from its
        // resource id, a uri image from its uri, through the loaders Glide has for those; a QR code
        // image is drawn from its data.
        registry.append(com.cytadex.image.model.ResourceImage.class, InputStream.class, new ImageSourceLoaderFactory<>(Integer.class, InputStream.class));
        registry.append(com.cytadex.image.model.ResourceImage.class, Drawable.class, new ImageSourceLoaderFactory<>(Integer.class, Drawable.class));
        registry.append(com.cytadex.image.model.UriImage.class, InputStream.class, new ImageSourceLoaderFactory<>(Uri.class, InputStream.class));
        registry.append(QrCodeImage.class, QrCodeImage.class, ViewImageLoaderFactory.INSTANCE);
        registry.append(QrCodeImage.class, Bitmap.class, new QrCodeBitmapDecoder(bitmapPool));
        // Server image data of that model: a built-in bitmap is scaled to the screen's density; an MVF is drawn with the params of the request's image
        // (OptionKeys.IMAGE) and keeps its anchor in a BitmapIcon, which is shown as a drawable.
        registry.append(com.cytadex.image.glide.data.ImageData.class, com.cytadex.image.glide.data.ImageData.class, ViewImageLoaderFactory.INSTANCE);
        // As with ImageData above, MvfImageDecoder is tried before the BuiltInImageDecoder adapter
        // for the same source and result. The order of these two lines decides which decoder is
        // asked first.
        registry.append(com.cytadex.image.glide.data.ImageData.class, BitmapIcon.class, new MvfImageDecoder(context, bitmapPool, new MvfTransformer()));
        registry.append(com.cytadex.image.glide.data.ImageData.class, BitmapIcon.class, new ImageDataDecoderAdapter(new BuiltInImageDecoder(resources, downsampler)));
        // register adds a transcoder, not a decoder. Decoded BitmapIcon results can therefore be
        // handed out as a BitmapDrawable built with the app's resources.
        registry.register(BitmapIcon.class, BitmapDrawable.class, new ResourceToBitmapDrawableTranscoder(resources));
        // A data encoder for ImageData lets Glide write fetched source data to its disk cache, so
        // later loads can skip the fetch.
        registry.append(ImageData.class, new ImageDataFileEncoder());

        // These transcoders let one AnchoredBitmap decode serve requests for an AnchoredDrawable,
        // a BitmapDrawable or a plain Bitmap. AnchoredDrawable results can also be returned as a
        // plain Drawable.
        registry.register(AnchoredBitmap.class, AnchoredDrawable.class, new DrawablePairLoader(resources));
        registry.register(AnchoredBitmap.class, BitmapDrawable.class, new BitmapDrawableLoader(resources));
        registry.register(AnchoredBitmap.class, Bitmap.class, new BitmapLoader());
        registry.register(AnchoredDrawable.class, Drawable.class, new AnchoredDrawableToDrawableTranscoder());
    }
}
