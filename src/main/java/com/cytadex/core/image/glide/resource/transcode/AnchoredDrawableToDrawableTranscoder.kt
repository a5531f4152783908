/*
 * Lets Glide turn a decoded anchored-drawable resource into a plain Drawable resource by exposing
 * only its data.
 */
package com.cytadex.core.image.glide.resource.transcode

import android.graphics.drawable.Drawable
import app.image.anchored.AnchoredDrawable
import app.image.anchored.map
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

class AnchoredDrawableToDrawableTranscoder : ResourceTranscoder<AnchoredDrawable, Drawable> {
    override fun transcode(toTranscode: Resource<AnchoredDrawable>, options: Options): Resource<Drawable>? {
        // The map extension builds the resulting resource from the anchored drawable's data
        // property.
        return toTranscode.map(AnchoredDrawable::data)
    }
}
