/*
 * Keeps the nearby card, a bottom sheet, in step with the map and the controls around it. The
 * constructor wires the listeners. Layout changes and sheet slides set the map's bottom padding to
 * the part of the parent the sheet covers. State changes update the hidden and expanded flags, and
 * page changes tell the sheet which page view it works with. The hidden flag decides which of the
 * show-card and taxi buttons animates in. The expanded flag decides whether the app bar or the
 * tabs are enabled, and that also drives their elevation through applyElevation. Both flags are
 * restored from the saved bundle when one is given.
 */
package nearby;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.util.Preconditions2;
import app.util.ThemeAttrUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.cytadex.commons.view.behavior.MyBottomSheetBehavior;
import com.cytadex.commons.view.pager.ViewPager;
import com.cytadex.map.MapFragment;
import com.passportparking.mobile.transit.jta.R;

import logging.Logger2;

/**
 * A {@link NearbyCardCoordinator} coordinates different ui pieces of the nearby card.
 */
public final class NearbyCardCoordinator  {

    public final NearbyHomeFragment host;

    @NonNull
    public final MapFragment mapFragment;

    @NonNull
    public final MyBottomSheetBehavior<?> behavior;

    @NonNull
    public final View appBar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final View showCardButton;

    /**
     * Assigned from outside after construction. While it is null, both taxi animations return
     * without doing anything.
     */
    @Nullable
    public View taxiButton;

    /**
     * These fields mirror the sheet's state. The callback compares against them so that it reacts
     * only to real changes.
     */
    public boolean expanded;
    public boolean hidden;

    public NearbyCardCoordinator(
            @NonNull NearbyHomeFragment host, @NonNull MapFragment mapFragment, @NonNull View card, @NonNull AppBarLayout appBar, @NonNull TabLayout tabs,
            @NonNull ViewPager viewPager, @NonNull View showCardButton, @Nullable Bundle savedInstanceState) {

        this.host = host;
        Preconditions2.checkNotNull(mapFragment, "mapFragment");
        this.mapFragment = mapFragment;
        MyBottomSheetBehavior<?> behavior = MyBottomSheetBehavior.from(card);
        // A null behavior fails this check before any listener is registered.
        Preconditions2.checkNotNull(behavior, "behavior");
        this.behavior = behavior;
        Preconditions2.checkNotNull(appBar, "appBar");
        this.appBar = appBar;
        this.tabs = tabs;
        Preconditions2.checkNotNull(viewPager, "viewPager");
        this.viewPager = viewPager;
        Preconditions2.checkNotNull(showCardButton, "showCardButton");
        this.showCardButton = showCardButton;
        this.taxiButton = null;

        // The listener is attached to the parent because the padding depends on the card's top
        // within the parent's height, not on the card alone.
        View parent = (View) card.getParent();
        // register a layout change listener to auto adjust the map paddings when the height of the card is changed.
        parent.addOnLayoutChangeListener(new SheetLayoutListener(this, parent, card));

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // auto adjust the map paddings when the height of the card is changed.
                int top = bottomSheet.getTop();
                int height = ((View) bottomSheet.getParent()).getHeight();
                // The padding equals the visible sheet height. For example, a 1920-pixel parent
                // with the sheet top at 1200 gives a bottom padding of 720.
                int setPadding = height - top;
                NearbyCardCoordinator.this.mapFragment.setMapPadding(0, 0, 0, setPadding);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int state) {
                Logger2.log("NearbyCardCoordinator", "onStateChanged: %s", MyBottomSheetBehavior.name(state));

                // detect changes in hidden based on state and act accordingly
                boolean hidden = (state == BottomSheetBehavior.STATE_HIDDEN);
                // setCardHidden runs only when the hidden value actually flips, so the button
                // animations are not restarted on every state change.
                if (NearbyCardCoordinator.this.hidden != hidden) {
                    setCardHidden(hidden);
                }

                // detect changes in expanded based on state and act accordingly
                boolean expanded = (state == BottomSheetBehavior.STATE_EXPANDED);
                // Any state other than expanded, including hidden or collapsed, counts as not
                // expanded.
                if (NearbyCardCoordinator.this.expanded != expanded) {
                    setCardExpanded(expanded);
                }
            }

            /**
             * Set the card to expanded state.
             *
             * @param expanded True means expanded.
             */
            private void setCardExpanded(boolean expanded) {
                NearbyCardCoordinator.this.expanded = expanded;
                // When expanded, the tabs take over from the app bar. Disabling a view moves it to
                // the zero-elevation state of the animator set in applyElevation.
                if (expanded) {
                    appBar.setEnabled(false);
                    tabs.setEnabled(true);
                } else {
                    appBar.setEnabled(true);
                    tabs.setEnabled(false);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.PageChangeListener() {
            @Override
            public void onPageChanged(int index) {
                Logger2.log("NearbyCardCoordinator", "onPageChanged: %s", index);
                // Points the behavior at the view of the page now shown, so it follows the current
                // page rather than the first one.
                behavior.setNestedScrollingChildView(viewPager.getPageView(index));
            }
        });

        // Shows the card again.
        showCardButton.setOnClickListener(view -> this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED));

        // The app bar and the tabs share this elevation value.
        float appBarElevation = appBar.getResources().getDimension(R.dimen.elevation_2);
        applyElevation(appBar, appBarElevation);

        // Give the tabs the surface color.
        tabs.setBackgroundColor(ThemeAttrUtils.resolveTypedValue(tabs.getContext(), com.appsflyer.R.attr.colorSurface).data);
        applyElevation(tabs, appBarElevation);

        // Restore the hidden state from the bundle, otherwise read it from the behavior.
        setCardHidden(savedInstanceState != null ? savedInstanceState.getBoolean("isHidden") : (this.behavior.getState() == BottomSheetBehavior.STATE_HIDDEN));

        // Restore the expanded state from the bundle, otherwise read it from the behavior.
        expanded = savedInstanceState != null ? savedInstanceState.getBoolean("isExpanded") : this.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        // The constructor assigns the field directly instead of going through the callback's
        // setCardExpanded, so the same enable rule is repeated here.
        if (expanded) {
            appBar.setEnabled(false);
            tabs.setEnabled(true);
        } else {
            appBar.setEnabled(true);
            tabs.setEnabled(false);
        }
    }

    /**
     * Adds a state animator: an enabled view animates to enabledElevation, and any other state
     * animates to 0, each over 150 ms. The empty state set matches every state, so it is added
     * second to serve as the fallback.
     */
    public static void applyElevation(@NonNull View view, float enabledElevation) {
        StateListAnimator stateListAnimator = new StateListAnimator();

        int animDuration = 150;
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled},
                            ObjectAnimator.ofFloat(view, "elevation", enabledElevation).setDuration(animDuration));
        stateListAnimator.addState(new int[]{},
                            ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(animDuration));
        view.setStateListAnimator(stateListAnimator);
    }

    public final void animateTaxiButtonEnter() {
        View taxiFab = taxiButton;
        if (taxiFab == null) {
            return;
        }

        Logger2.log("NearbyCardCoordinator", "animateTaxiButtonEnter");

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(taxiFab);
        animator.alpha(1.0f);
        animator.scaleX(1.0f);
        animator.scaleY(1.0f);

        // The button becomes visible as the fade-in starts, so a button left invisible by the exit
        // animation can show again.
        animator.withStartAction(() -> taxiFab.setVisibility(View.VISIBLE));
    }

    public final void animateTaxiButtonExit() {
        View taxiFab = taxiButton;
        if (taxiFab == null) {
            return;
        }

        Logger2.log("NearbyCardCoordinator", "animateTaxiButtonExit");

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(taxiFab);
        animator.alpha(0.0f);
        animator.scaleX(0.0f);
        animator.scaleY(0.0f);

        // The button is set invisible only after the fade-out and shrink end, so the animation
        // stays visible while it runs.
        animator.withEndAction(() -> taxiFab.setVisibility(View.INVISIBLE));
    }

    /**
     * Stores whether the card is hidden. When hidden, the "show card" button animates in and the
     * taxi button animates out; otherwise the "show card" button animates out and the taxi button in.
     *
     * @param hidden Card visibility state.
     */
    public final void setCardHidden(boolean hidden) {
        this.hidden = hidden;

        // show or hide the show card button
        View btn = showCardButton;
        if (hidden) {
            Logger2.log("NearbyCardCoordinator", "animateCardButtonEnter");

            ViewPropertyAnimatorCompat animator = ViewCompat.animate(btn);
            animator.alpha(1.0f);
            animator.scaleX(1.0f);
            animator.scaleY(1.0f);

            // Visibility is set when the animation starts here, and at its end in the other
            // branch, matching the taxi button animations.
            animator.withStartAction(() -> btn.setVisibility(View.VISIBLE));

            animateTaxiButtonExit();
        } else {
            Logger2.log("NearbyCardCoordinator", "animateCardButtonExit");

            ViewPropertyAnimatorCompat animator = ViewCompat.animate(btn);
            animator.alpha(0.0f);
            animator.scaleX(0.0f);
            animator.scaleY(0.0f);

            animator.withEndAction(() -> btn.setVisibility(View.INVISIBLE));

            animateTaxiButtonEnter();
        }
    }
}
