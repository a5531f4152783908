/*
 * Builds a horizontal row in code: an icon that starts hidden, a weighted column holding the title
 * and subtitle, and a frame that holds the accessory, all sized in density-independent units. The
 * icon comes straight from a resource or through Glide, and up to three decoration drawables are
 * painted over its corners after the children draw. The row holds its own checked state: a
 * compound button accessory is kept in step with it both ways, it adds state_checked to the
 * drawable state, and the listener hears only real changes. Theme attributes are resolved to
 * colours and text appearances when a setter asks for them.
 */
package com.cytadex.design.view.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.TextViewCompat;

import app.util.ThemeAttrUtils;

import com.bumptech.glide.Glide;
import com.cytadex.image.model.Image;
import com.cytadex.l10n.LineTemplateFormatter;
import com.cytadex.image.model.ResourceImage;

/**
 * A design-system list row: an icon at the start, a title over a subtitle, and an accessory at the
 * end (a drawable, a text, an inflated view or a checkable such as a switch). The icon may carry
 * small decoration drawables on its corners.
 */
public abstract class AbstractListItemView extends LinearLayout implements Checkable, LineTemplateFormatter.Part {

    /** Told when a checkable row (its accessory a compound button) is checked or unchecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(AbstractListItemView view, boolean isChecked);
    }

    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final FrameLayout accessoryContainer;
    @Nullable
    private View accessoryView;
    @Nullable
    private Image icon;
    @Nullable
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * The checked state outlives accessory swaps and is pushed into each new compound button
     * accessory.
     */
    private boolean checked;
    // Corner decorations of the icon: top start, top end and start.
    private final Drawable[] iconDecorations = new Drawable[3];

    public AbstractListItemView(@NonNull Context context) {
        this(context, null);
    }

    public AbstractListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp minimum height, 16dp start and end padding and 8dp top and bottom padding, each
        // converted to pixels for the screen density.
        setMinimumHeight(dp(48));
        setPaddingRelative(dp(16), dp(8), dp(16), dp(8));
        setWillNotDraw(false);
        iconView = new ImageView(context);
        // Hidden until setIcon gives it an image; a GONE view's end margin doesn't count, so an
        // icon-less row starts its texts at the padding.
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.setMarginEnd(dp(16));
        addView(iconView, iconParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        // Shown while it has a text, however the text is set (rows also set it through the view).
        subtitleView = new TextView(context) {
            @Override
            public void setText(CharSequence text, BufferType type) {
                super.setText(text, type);
                // Null and "" both count as empty, so e.g. setSubtitle(0) ends here with the line
                // GONE.
                setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            }
        };
        texts.addView(titleView);
        texts.addView(subtitleView);
        // Zero width with weight 1 gives the text column all the width the icon and accessory
        // leave, so long texts don't push the accessory out of the row.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        accessoryContainer = new FrameLayout(context);
        // Hidden until an accessory is set, so its start margin takes no space before then.
        accessoryContainer.setVisibility(GONE);
        LayoutParams accessoryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        accessoryParams.setMarginStart(dp(16));
        addView(accessoryContainer, accessoryParams);
    }

    private int dp(float dp) {
        // Converts dp to pixels and rounds, e.g. at density 2.75, 16dp becomes 44px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @NonNull
    public ImageView getIconView() {
        return iconView;
    }

    @NonNull
    public TextView getTitleView() {
        return titleView;
    }

    @NonNull
    public TextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * The image last passed to setIcon, or null after the icon has been hidden.
     */
    public Image getIcon() {
        return icon;
    }

    /** Shows the image as the icon, or hides the icon when it is null. */
    public void setIcon(@Nullable Image image) {
        icon = image;
        if (image == null) {
            showIcon(null);
        } else if (image instanceof ResourceImage) {
            // Resource images are set directly; showIcon first cancels any Glide load that is
            // still pending for the view.
            showIcon(AppCompatResources.getDrawable(getContext(), ((ResourceImage) image).resId));
        } else {
            iconView.setVisibility(VISIBLE);
            // Any other image loads asynchronously from its source; the view is shown at once and
            // filled in when Glide completes.
            Glide.with(iconView).load(image.source).into(iconView);
        }
    }

    /** Zero hides the icon. */
    public void setIcon(int drawableResId) {
        setIcon(drawableResId == 0 ? null : new ResourceImage(drawableResId));
    }

    private void showIcon(@Nullable Drawable drawable) {
        // Without this clear, a slow Glide load started earlier could land after this call and
        // replace the drawable.
        Glide.with(iconView).clear(iconView);
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setIconTint(@Nullable ColorStateList tint) {
        iconView.setImageTintList(tint);
    }

    public void setIconTint(int color) {
        setIconTint(ColorStateList.valueOf(color));
    }

    public void setIconTintTheme(int colorAttr) {
        setIconTint(themeColor(colorAttr));
    }

    /** Zero clears the decoration. */
    public void setIconTopStartDecorationDrawable(int drawableResId) {
        setIconDecoration(0, drawableResId);
    }

    public void setIconTopEndDecorationDrawable(int drawableResId) {
        setIconDecoration(1, drawableResId);
    }

    public void setIconStartDecorationDrawable(int drawableResId) {
        setIconDecoration(2, drawableResId);
    }

    private void setIconDecoration(int corner, int drawableResId) {
        // Invalidates so the next draw pass adds or drops the decoration; setIcon leaves
        // decorations as they are.
        iconDecorations[corner] = drawableResId == 0 ? null : AppCompatResources.getDrawable(getContext(), drawableResId);
        invalidate();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Drawn after the children so the decorations sit on top of the icon.
        super.dispatchDraw(canvas);
        // A hidden icon hides its decorations as well, though they stay set for when the icon
        // shows again.
        if (iconView.getVisibility() != VISIBLE) {
            return;
        }
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int corner = 0; corner < iconDecorations.length; corner++) {
            Drawable decoration = iconDecorations[corner];
            if (decoration == null) {
                continue;
            }
            // Drawables without an intrinsic size report -1 and get 12dp instead.
            int width = decoration.getIntrinsicWidth() > 0 ? decoration.getIntrinsicWidth() : dp(12);
            int height = decoration.getIntrinsicHeight() > 0 ? decoration.getIntrinsicHeight() : dp(12);
            // In left-to-right layouts only the top end corner (1) goes on the right; in
            // right-to-left layouts the sides swap, so corners 0 and 2 move to the right.
            boolean atLeft = (corner == 1) == rtl;
            // Centred on the icon's edge so half of it overhangs, e.g. a 12px-wide decoration on
            // an icon whose left is 40 spans 34 to 46.
            int left = atLeft ? iconView.getLeft() - width / 2 : iconView.getRight() - width / 2;
            // The start decoration (2) is centred vertically on the icon, and the other two are
            // centred on its top edge; the icon is a direct child, so its bounds are already in
            // this row's coordinates.
            int top = corner == 2 ? (iconView.getTop() + iconView.getBottom() - height) / 2 : iconView.getTop() - height / 2;
            decoration.setBounds(left, top, left + width, top + height);
            decoration.draw(canvas);
        }
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    /** The title, for rows (such as section headers) that show just one text. */
    public void setText(@Nullable CharSequence text) {
        setTitle(text);
    }

    public void setTitleThemeTextAppearance(int textAppearanceAttr) {
        setThemeTextAppearance(titleView, textAppearanceAttr);
    }

    public void setTitleThemeTextColor(int colorAttr) {
        titleView.setTextColor(themeColor(colorAttr));
    }

    public CharSequence getSubtitle() {
        return subtitleView.getText();
    }

    /** An empty subtitle hides the subtitle line. */
    public void setSubtitle(@Nullable CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setSubtitle(int subtitleResId) {
        // Zero becomes null, which hides the subtitle line.
        setSubtitle(subtitleResId == 0 ? null : getContext().getText(subtitleResId));
    }

    public void setSubtitleThemeTextAppearance(int textAppearanceAttr) {
        setThemeTextAppearance(subtitleView, textAppearanceAttr);
    }

    public void setSubtitleThemeTextColor(int colorAttr) {
        subtitleView.setTextColor(themeColor(colorAttr));
    }

    public void setSubtitleTextColor(int color) {
        subtitleView.setTextColor(color);
    }

    public View getAccessoryView() {
        return accessoryView;
    }

    /** Replaces the accessory; null removes it. A compound button accessory makes the row checkable. */
    public void setAccessoryView(@Nullable View view) {
        // Removing first and then adding again means passing the current accessory re-attaches it
        // instead of adding it twice.
        accessoryContainer.removeAllViews();
        accessoryView = view;
        if (view != null) {
            accessoryContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (view instanceof CompoundButton) {
                CompoundButton button = (CompoundButton) view;
                // The button gets the row's state before its listener is attached, so this call
                // does not call back into the row.
                button.setChecked(checked);
                // A tap on the button sets the row's state, which pushes it back to the button;
                // the equality check in setChecked ends that round trip.
                button.setOnCheckedChangeListener((b, isChecked) -> setChecked(isChecked));
            }
        }
        accessoryContainer.setVisibility(view == null ? GONE : VISIBLE);
    }

    /** Inflates the layout as the accessory; zero removes it. */
    public void setAccessoryView(int layoutResId) {
        // Inflated against the container only for its layout params and not attached;
        // setAccessoryView then attaches it with its own centred wrap-content params.
        setAccessoryView(layoutResId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutResId, accessoryContainer, false));
    }

    /** Shows the drawable as the accessory; zero removes it. */
    public void setAccessoryDrawable(int drawableResId) {
        Drawable drawable = drawableResId == 0 ? null : AppCompatResources.getDrawable(getContext(), drawableResId);
        // A zero id, or a null drawable, removes the accessory.
        if (drawable == null) {
            setAccessoryView(null);
            return;
        }
        // An existing image accessory is reused so repeated calls don't re-add views; any other
        // kind of accessory is replaced by a new ImageView.
        ImageView view = accessoryView instanceof ImageView ? (ImageView) accessoryView : new ImageView(getContext());
        view.setImageDrawable(drawable);
        if (view != accessoryView) {
            setAccessoryView(view);
        }
    }

    public CharSequence getAccessoryText() {
        // Null when the accessory isn't a TextView; a compound button accessory returns its label.
        return accessoryView instanceof TextView ? ((TextView) accessoryView).getText() : null;
    }

    /** Shows the text as the accessory; null removes it. */
    public void setAccessoryText(@Nullable CharSequence text) {
        if (text == null) {
            setAccessoryView(null);
            return;
        }
        // Compound buttons are TextViews too, so they are left out here; otherwise a switch
        // accessory would only be relabelled instead of replaced.
        TextView view = accessoryView instanceof TextView && !(accessoryView instanceof CompoundButton) ? (TextView) accessoryView : new TextView(getContext());
        view.setText(text);
        if (view != accessoryView) {
            setAccessoryView(view);
        }
    }

    public void setAccessoryText(int textResId) {
        setAccessoryText(textResId == 0 ? null : getContext().getText(textResId));
    }

    /** Tints an image accessory with the theme colour. */
    public void setAccessoryTintThemeColor(int colorAttr) {
        // Tints the current accessory only; a later setAccessoryDrawable that reuses the same
        // ImageView keeps this tint.
        if (accessoryView instanceof ImageView) {
            ((ImageView) accessoryView).setImageTintList(themeColor(colorAttr));
        }
    }

    /**
     * How the accessory sits in the row: 0 centred on the row, 1 at its top, 2 filling its height
     * (for accessories that are buttons of their own).
     */
    public void setAccessoryLayoutMode(int mode) {
        LayoutParams params = (LayoutParams) accessoryContainer.getLayoutParams();
        // Any mode other than 1 centres vertically and only 2 stretches, so e.g. 3 behaves like 0.
        params.gravity = mode == 1 ? Gravity.TOP : Gravity.CENTER_VERTICAL;
        params.height = mode == 2 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        accessoryContainer.setLayoutParams(params);
    }

    /** Lets the accessory reach the row's end edge, ignoring the row's end padding. */
    public void setAccessoryIgnoreHorizontalPadding(boolean ignore) {
        LayoutParams params = (LayoutParams) accessoryContainer.getLayoutParams();
        // The negative margin equals the end padding at the time of the call; later changes to the
        // padding are not followed.
        params.setMarginEnd(ignore ? -getPaddingEnd() : 0);
        accessoryContainer.setLayoutParams(params);
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The early return ends the loop between the row and its compound button and spares the
        // listener repeated calls.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (accessoryView instanceof CompoundButton) {
            ((CompoundButton) accessoryView).setChecked(checked);
        }
        // Rebuilds the drawable state so that backgrounds with a checked state redraw.
        refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so that state_checked fits when it is merged in.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return checked ? mergeDrawableStates(state, new int[]{android.R.attr.state_checked}) : state;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @NonNull
    private ColorStateList themeColor(int colorAttr) {
        TypedValue value = ThemeAttrUtils.resolveTypedValue(getContext(), colorAttr);
        // A theme attribute either points at a colour resource (possibly a state list) or holds a
        // colour value; a resource id of 0 means the latter, so its raw data becomes a single
        // colour.
        return value.resourceId != 0 ? AppCompatResources.getColorStateList(getContext(), value.resourceId) : ColorStateList.valueOf(value.data);
    }

    private void setThemeTextAppearance(@NonNull TextView view, int textAppearanceAttr) {
        // The attribute has to resolve to a style resource, whose id is applied as the text
        // appearance.
        TextViewCompat.setTextAppearance(view, ThemeAttrUtils.resolveTypedValue(getContext(), textAppearanceAttr).resourceId);
    }
}
