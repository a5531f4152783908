package com.belsavik.talrovo.sdk.ui.base.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.configuration.DrawableHelper;

/**
 * Base activity to handle mounting a single fragment within a container.
 * <p>
 * Child activities should define the fragment instance, action bar text colour,
 * and action bar background colour.
 */
public abstract class BaseContainerActivity extends BaseActivity {

	private Fragment fragment;

	/**
	 * The fragment shown in this activity.
	 */
	public abstract @NonNull Fragment getFragment(@NonNull Bundle bundle);

	/**
	 * Hex String value which represents the color that should be used as tinting in the Activity's
	 * action bar. This value dictates the default color for titles, buttons and other elements
	 * that need tinting on the action bar at all times.
	 */
	public abstract @NonNull String getActionBarTintColourHex();

	/**
	 * Hex String value which represents the color that should be used as a background in the
	 * Activity's action bar.
	 */
	public abstract @NonNull String getActionBarBackgroundColourHex();

	/**
	 * Convert the hex String value representing the title color to a real color to be used by the
	 * Activity
	 */
	private int getActionBarTintColour() {
		// Color.parseColor throws IllegalArgumentException on a malformed hex string, which would
		// fail onCreate.
		return Color.parseColor(getActionBarTintColourHex());
	}

	/**
	 * Convert the hex String value representing the background color to a real color to be used by
	 * the Activity
	 */
	private int getActionBarBackgroundColour() {
		return Color.parseColor(getActionBarBackgroundColourHex());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);

		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// This must run after setSupportActionBar so the toolbar being styled is the one acting as
		// the action bar.
		setActionBarColour(toolbar);

		// The fragment field is only set after the first creation, so this guard keeps a second
		// fragment from being added.
		if (fragment == null) {
			setFragment(savedInstanceState);
		}
	}

	/**
	 * Sets up the color of the text/elements and background of the action bar.
	 */
	private void setActionBarColour(@NonNull Toolbar toolbar) {
		toolbar.setTitleTextColor(getActionBarTintColour());
		toolbar.setBackgroundColor(getActionBarBackgroundColour());
	}

	private void setFragment(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// After recreation, the existing fragment is taken from the manager under the same key
			// that onSaveInstanceState writes, which avoids mounting a duplicate on top of the
			// restored one.
			fragment = getSupportFragmentManager().getFragment(savedInstanceState, "CURRENT_FRAGMENT");
		}

		if (fragment == null) {
			setNewFragment(savedInstanceState);
		}
	}

	private void setNewFragment(Bundle savedInstanceState) {
		// A restored state takes precedence over the intent extras; if neither is available, an
		// empty bundle is passed.
		final Bundle extras = getIntent().getExtras();
		fragment = getFragment(savedInstanceState != null ? savedInstanceState : (extras != null ? extras : new Bundle()));

		final FragmentManager fragmentManager = getSupportFragmentManager();
		final androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// The fragment is tagged with its class name, so only one instance per fragment class is
		// expected in the container.
		fragmentTransaction
				.add(R.id.fragmentContainerView, fragment, fragment.getClass().getName());
		fragmentTransaction.commit();
	}

	public void showActionBarBackButton() {
		final ActionBar actionBar = getSupportActionBar();
		final Drawable drawableBack = getResources()
				.getDrawable(R.drawable.com_belsavik_talrovo_sdk_icon_back_white, null);

		// When there is no action bar or no icon, nothing is changed.
		if (actionBar == null || drawableBack == null) {
			return;
		}

		// The back icon is tinted to match the title colour, so it follows the tint hex of the
		// subclass.
		new DrawableHelper().setDrawableTintColor(drawableBack, getActionBarTintColour());
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(drawableBack);
	}

	public void hideActionBarBackButton() {
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
		}
	}

	public void setTitle(String title) {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(title);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a fragment that has been mounted is saved, and it goes under the same key that
		// setFragment reads back.
		if (fragment != null) {
			getSupportFragmentManager().putFragment(outState, "CURRENT_FRAGMENT", fragment);
		}
	}
}
