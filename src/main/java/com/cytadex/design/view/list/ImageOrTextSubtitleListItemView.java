package com.cytadex.design.view.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.image.caption.ImageCaption;

import com.cytadex.image.model.ResourceImage;

import java.util.List;

/**
 * A list row whose subtitle is a run of items, each a text or an image (such as a line's sign),
 * separated by spaces.
 */
public class ImageOrTextSubtitleListItemView extends ListItemView {

    public ImageOrTextSubtitleListItemView(@NonNull Context context) {
        super(context);
    }

    public ImageOrTextSubtitleListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageOrTextSubtitleListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the items as the subtitle: texts as they are, resource images inline at the text's
     * height; an image of another kind shows its caption. Null or no items hide the subtitle.
     */
    public void setSubtitleItems(@Nullable List<ImageCaption> items) {
        if (items == null) {
            setSubtitle(null);
            return;
        }
        SpannableStringBuilder subtitle = new SpannableStringBuilder();
        int size = Math.round(getSubtitleView().getTextSize());
        for (ImageCaption item : items) {
            if (subtitle.length() > 0) {
                subtitle.append(' ');
            }
            if (item.hasText()) {
                subtitle.append(item.text);
                continue;
            }
            Drawable drawable = item.image instanceof ResourceImage ? AppCompatResources.getDrawable(getContext(), ((ResourceImage) item.image).resId) : null;
            if (drawable == null) {
                subtitle.append(item.caption == null ? "" : item.caption);
                continue;
            }
            int width = drawable.getIntrinsicHeight() > 0 ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
            drawable.setBounds(0, 0, width, size);
            int start = subtitle.length();
            subtitle.append(item.caption == null ? " " : item.caption);
            subtitle.setSpan(new ImageSpan(drawable), start, subtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setSubtitle(subtitle);
    }
}
