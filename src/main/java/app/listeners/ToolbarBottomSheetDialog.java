/*
 * Base fragment for a bottom sheet dialog whose header swaps a drag handle for a toolbar as the
 * sheet expands. onCreateView inflates the shell and collects the app bar, toolbar, handle and
 * scroll view. onActivityCreated then uses them to find the BottomSheetBehavior, call the subclass
 * hooks, and register ScrollListener, SheetCallback and SheetLayoutListener, so the view fields
 * must be set before that. The two header animator sets are built lazily on the first swap, once
 * the app bar has a measured height, and each one cancels the other before it starts.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cytadex.ActivityBoundFragment;
import com.cytadex.CytadexActivity;

import animation.AnimationProperties;
import app.map.overlay.MapFragmentHost;
import app.resources7.DrawableIds;
import app.core.LayoutResources;
import core.StyleResources;
import app.core.ViewIds;
import integerres.AttrRes;

/**
 * Sheet fragment that swaps a drag handle for a toolbar as the sheet expands, over a map whose
 * bottom padding follows the sheet's handle (SheetLayoutListener).
 */
public abstract class ToolbarBottomSheetDialog<A extends CytadexActivity> extends ActivityBoundFragment<A> {
    @NonNull
    public final ScrollListener scrollListener;
    @NonNull
    public final SheetCallback sheetCallback;
    public AppBarLayout appBar;
    /**
     * Null until onActivityCreated finds a view; ScrollListener checks for null before using it.
     */
    public BottomSheetBehavior<?> behavior;
    /**
     * Scratch rect that SheetLayoutListener reuses for the handle's on-screen box, so no new Rect
     * is allocated on each layout pass.
     */
    @NonNull
    public final Rect visibleRect;
    public Toolbar toolbar;
    public View handle;
    /**
     * Both animator sets stay null until prepareAnimators runs, and showToolbar and showHandle
     * call it first.
     */
    public AnimatorSet handleShowAnimator;
    public AnimatorSet toolbarShowAnimator;
    public NestedScrollView scrollView;
    /** The map's visible box on screen, reused on each layout. */
    @NonNull
    public final Rect mapVisibleRect = new Rect();
    /** The map's padding before the sheet came, kept from the first layout. */
    public Rect defaultMapPadding;

    public ToolbarBottomSheetDialog() {
        super((Class<A>) (Class) CytadexActivity.class);

        this.scrollListener = new ScrollListener(this);
        this.sheetCallback = new SheetCallback(this);
        this.visibleRect = new Rect();

        // getTheme later hands this theme to the BottomSheetDialog in onCreateDialog, so it must
        // be set before the dialog is created.
        setStyle(STYLE_NORMAL, StyleResources.ThemeOverlay_Cytadex_BottomSheetDialog_TopRoundedCorners_NoDim);
    }

    /**
     * Starts the swap to the toolbar unless that swap is already running or the toolbar already
     * shows, so repeated slide and state events do nothing extra.
     */
    public static void showToolbar(ToolbarBottomSheetDialog<?> dialog) {
        dialog.prepareAnimators();
        if (!dialog.toolbarShowAnimator.isRunning() &&
                dialog.toolbar.getVisibility() != View.VISIBLE) {
            // Cancelling first keeps the two sets from animating the same height and alpha at
            // once. If the handle set was running, its end listener hides the toolbar during
            // cancel, before the new start listener makes the toolbar visible again.
            dialog.handleShowAnimator.cancel();
            dialog.toolbarShowAnimator.start();
        }
    }

    /**
     * Mirror of showToolbar, with the roles of the handle and the toolbar swapped.
     */
    public static void showHandle(ToolbarBottomSheetDialog<?> dialog) {
        dialog.prepareAnimators();
        if (!dialog.handleShowAnimator.isRunning() &&
                dialog.handle.getVisibility() != View.VISIBLE) {
            dialog.toolbarShowAnimator.cancel();
            dialog.handleShowAnimator.start();
        }
    }

    /**
     * True when the content overflows the viewport in either direction; the header swaps only for
     * scrollable content.
     */
    public static boolean canScroll(ToolbarBottomSheetDialog<?> dialog) {
        return dialog.scrollView.canScrollVertically(1) || dialog.scrollView.canScrollVertically(-1);
    }

    /**
     * The map host under the sheet: its target fragment, else its parent fragment, else its
     * activity, whichever is a MapFragmentHost; null when none is.
     */
    @SuppressWarnings("deprecation")
    public final MapFragmentHost getCallback() {
        Object[] candidates = {getTargetFragment(), getParentFragment(), getActivity()};
        for (Object candidate : candidates) {
            if (candidate instanceof MapFragmentHost) {
                return (MapFragmentHost) candidate;
            }
        }
        return null;
    }

    /**
     * Called from onCreateView with the scroll view as container. The result is added to that
     * scroll view, so it must not already have a parent.
     */
    @NonNull
    public abstract View createContentView(@NonNull LayoutInflater inflater, ViewGroup container);

    /**
     * Hook called from onActivityCreated with the fragment's root view, not the createContentView
     * result, and with the sheet behavior; empty by default.
     */
    public void setupContent(@NonNull View content, @NonNull BottomSheetBehavior<?> behavior) {
    }

    public void setupNavigation(@NonNull Toolbar toolbar, @NonNull BottomSheetBehavior<?> behavior) {
        // Reads isHideable before onActivityCreated forces hideable to true, so the icon and the
        // click action follow the behavior's earlier setting: close and hide when hideable, an
        // arrow and collapse otherwise.
        boolean hideOnClick = behavior.isHideable();
        toolbar.setNavigationIcon(hideOnClick ? DrawableIds.ic_close_24_control_normal : DrawableIds.ic_arrow_down_24_control_normal);
        toolbar.setNavigationOnClickListener(new SheetToggleListener(this, hideOnClick, behavior));
    }

    /**
     * Builds each animator set only once. The heights come from the app bar's current height, so
     * the first call must come after layout.
     */
    public final void prepareAnimators() {
        // Preparing show toolbar animator.
        if (this.toolbarShowAnimator == null) {
            View appBar = this.appBar;
            Toolbar toolbar = this.toolbar;
            View handle = this.handle;
            int appBarHeightCollapsed = appBar.getHeight();
            int actionBarSize = -1;

            // Obtain action bar size.
            TypedArray a = appBar.getContext().obtainStyledAttributes(new int[]{AttrRes.actionBarSize});
            try {
                actionBarSize = a.getDimensionPixelSize(0, actionBarSize);
            } finally {
                a.recycle();
            }

            // getDimensionPixelSize returns the -1 default when the theme lacks actionBarSize, and
            // the expanded height then doubles the collapsed one; for example, 24 px grows to 48
            // px.
            int appBarHeightExpanded = actionBarSize != -1 ? actionBarSize : appBarHeightCollapsed * 2;

            Animator btn1 = ObjectAnimator.ofInt(appBar, AnimationProperties.HEIGHT, new int[]{appBarHeightCollapsed, appBarHeightExpanded});
            Animator btn2 = ObjectAnimator.ofFloat(handle, View.ALPHA, new float[]{1F, 0F});
            Animator btn3 = ObjectAnimator.ofFloat(toolbar, View.ALPHA, new float[]{0F, 1F});

            AnimatorSet toolbarShowAnimator = new AnimatorSet();
            toolbarShowAnimator.setInterpolator(new FastOutSlowInInterpolator());
            // All three run together: the app bar grows while the handle fades out and the toolbar
            // fades in. ToolbarFadeListener shows the toolbar at the start and hides the handle at
            // the end.
            toolbarShowAnimator.playTogether(btn1, btn3, btn2);

            toolbarShowAnimator.addListener(new ToolbarFadeListener(toolbar, handle));
            this.toolbarShowAnimator = toolbarShowAnimator;
        }

        // Preparing show handle animator.
        if (this.handleShowAnimator == null) {
            View appBar = this.appBar;
            Toolbar toolbar = this.toolbar;
            View handle = this.handle;

            int appBarHeightCollapsed = appBar.getHeight();
            int actionBarSize = -1;

            // Obtain action bar size.
            TypedArray a = appBar.getContext().obtainStyledAttributes(new int[]{AttrRes.actionBarSize});
            try {
                actionBarSize = a.getDimensionPixelSize(0, actionBarSize);
            } finally {
                a.recycle();
            }

            int appBarHeightExpanded = actionBarSize != -1 ? actionBarSize : appBarHeightCollapsed * 2;

            // Reverse of the toolbar set: the app bar shrinks back to the collapsed height while
            // the handle fades in and the toolbar fades out, and HandleFadeListener toggles
            // visibility.
            Animator btn1 = ObjectAnimator.ofInt(appBar, AnimationProperties.HEIGHT, new int[]{appBarHeightExpanded, appBarHeightCollapsed});
            Animator btn2 = ObjectAnimator.ofFloat(handle, View.ALPHA, new float[]{0F, 1F});
            Animator btn3 = ObjectAnimator.ofFloat(toolbar, View.ALPHA, new float[]{1F, 0F});

            AnimatorSet handleShowAnimator = new AnimatorSet();
            handleShowAnimator.setInterpolator(new FastOutSlowInInterpolator());
            handleShowAnimator.playTogether(btn1, btn2, btn3);

            handleShowAnimator.addListener(new HandleFadeListener(handle, toolbar));
            this.handleShowAnimator = handleShowAnimator;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Get the bottom sheet behavior from the parent view.
        View view = getView();
        // Without a view, nothing is wired and behavior stays null.
        if (view != null) {
            ViewParent parent = view.getParent();
            // The parent is the sheet container that BottomSheetDialog creates;
            // BottomSheetBehavior.from throws if that view carries no BottomSheetBehavior.
            this.behavior = BottomSheetBehavior.from((View) parent);
            this.scrollView.setOnScrollChangeListener(this.scrollListener);

            setupContent(view, this.behavior);
            setupNavigation(this.toolbar, this.behavior);

            // Always allow the bottom sheet to be hidden.
            this.behavior.setHideable(true);

            // Update callback: the sheet's callback replaces any other.
            this.behavior.setBottomSheetCallback(this.sheetCallback);

            // Update the map padding whenever the sheet is laid out.
            this.handle.getViewTreeObserver().addOnGlobalLayoutListener(new SheetLayoutListener(this));
        }
    }

    @Override
    public final @NonNull
    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Load the view.
        View v = (ViewGroup) inflater.inflate(LayoutResources.tool_bar_bottom_sheet_dialog, container, false);
        // Clicks that reach the root, outside any child that handles them, dismiss the sheet.
        // Allowing state loss avoids the exception a plain dismiss throws after the state is
        // saved.
        v.setOnClickListener(view -> dismissAllowingStateLoss());
        // Keeps the dismissing tap silent.
        v.setSoundEffectsEnabled(false);

        // app bar.
        this.appBar = v.findViewById(ViewIds.app_bar);
        // Required for ScrollListener's setLifted to change how the app bar looks.
        this.appBar.setLiftable(true);

        // tool bar.
        this.toolbar = this.appBar.findViewById(ViewIds.tool_bar);
        // The toolbar and handle both sit inside the app bar, whose height the animators change.
        this.handle = this.appBar.findViewById(ViewIds.handle);

        // content.
        this.scrollView = v.findViewById(ViewIds.content);
        View content = createContentView(inflater, this.scrollView);
        this.scrollView.addView(content);
        return v;
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the theme set in the constructor.
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
