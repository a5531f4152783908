/*
 * Copies styleable ids from R.styleable into constants of this package. Each int[] lists a
 * styleable's attribute ids, to pass to obtainStyledAttributes. Each int field named with that
 * styleable's prefix is an index into the returned TypedArray, not an attribute id.
 */
package app.design;

import com.passportparking.mobile.transit.jta.R;

/**
 * Styleable attribute ids of the app, as the code beside this class reads them.
 */
public final class StyleableRes {
    /**
     * For example, AppCompatImageView_tint is the position of tint within this array. It is read
     * from the TypedArray that obtainStyledAttributes returned for this same array.
     */
    public static final int[] AppCompatImageView = R.styleable.AppCompatImageView;
    public static final int AppCompatImageView_tint = R.styleable.AppCompatImageView_tint;
    public static final int[] FloatingActionButton = R.styleable.FloatingActionButton;
    public static final int FloatingActionButton_backgroundTint = R.styleable.FloatingActionButton_backgroundTint;
    public static final int FloatingActionButton_rippleColor = R.styleable.FloatingActionButton_rippleColor;
    /**
     * The five MaterialButton indexes below are valid only against the MaterialButton array, not
     * against FloatingActionButton, even where the names match.
     */
    public static final int[] MaterialButton = R.styleable.MaterialButton;
    public static final int MaterialButton_backgroundTint = R.styleable.MaterialButton_backgroundTint;
    public static final int MaterialButton_iconTint = R.styleable.MaterialButton_iconTint;
    public static final int MaterialButton_rippleColor = R.styleable.MaterialButton_rippleColor;
    public static final int MaterialButton_strokeColor = R.styleable.MaterialButton_strokeColor;
    public static final int MaterialButton_strokeWidth = R.styleable.MaterialButton_strokeWidth;
    public static final int[] ScrimInsetsLayout = R.styleable.ScrimInsetsLayout;
    public static final int ScrimInsetsLayout_insetsForeground = R.styleable.ScrimInsetsLayout_insetsForeground;
    public static final int ScrimInsetsLayout_setInsetsAsPadding = R.styleable.ScrimInsetsLayout_setInsetsAsPadding;
    public static final int[] TextAppearance = R.styleable.TextAppearance;
    /**
     * This indexes the platform attribute android:textColor within the TextAppearance set.
     */
    public static final int TextAppearance_android_textColor = R.styleable.TextAppearance_android_textColor;

    /**
     * The constructor is private because the class holds only constants, so no instance is ever
     * created.
     */
    private StyleableRes() {
    }
}
