package com.cytadex.design.view.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.caption.ImageCaption;

import com.cytadex.commons.utils.UiUtils;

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
        setSubtitle(UiUtils.captionsText(getSubtitleView(), items));
    }
}
