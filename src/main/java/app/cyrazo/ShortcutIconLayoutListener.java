/*
 * On the first global layout after it is registered, swaps a menu item's icon for the animated
 * shortcut vector and starts the animation.
 */
package app.cyrazo;

import android.view.ViewTreeObserver;

import com.cytadex.app.home.HomeActivity;
import com.passportparking.mobile.transit.jta.R;

public final class ShortcutIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final HomeActivity activity;
	public final android.view.MenuItem menuItem;
	public final android.view.ViewTreeObserver observer;

	public ShortcutIconLayoutListener(HomeActivity homeActivity, android.view.ViewTreeObserver viewTreeObserver, android.view.MenuItem menuItem) {
		this.activity = homeActivity;
		this.observer = viewTreeObserver;
		this.menuItem = menuItem;
	}

	@Override
	public final void onGlobalLayout() {
		// Removed first so the icon is set and the animation started once, not on every later
		// layout pass.
		observer.removeOnGlobalLayoutListener(this);
		vectors.AnimatedVectorHelper helper = vectors.AnimatedVectorHelper.create(activity, R.drawable.anim_shortcut);
		menuItem.setIcon(helper);
		helper.start();
	}
}
