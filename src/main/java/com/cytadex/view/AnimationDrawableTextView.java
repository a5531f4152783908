/*
 * Keeps frame-animated compound drawables of this text view running while it is attached and stops
 * them when it is detached. The four relative slots (start, top, end, bottom) are mirrored in
 * animatingDrawables. onFinishInflate fills them from the inflated drawables, and the start and
 * end setters update them. Each setter pushes all four slots back to the view and then matches the
 * animation to the attach state. verifyDrawable also accepts the mirrored drawables, so their
 * frame callbacks are honoured.
 */
package com.cytadex.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import app.image.BitmapLoader;

public class AnimationDrawableTextView extends MaterialTextView
{
	/**
	 * Slots 0 to 3 follow the order of getCompoundDrawablesRelative: start, top, end, bottom. An
	 * empty slot stays null.
	 */
	@NonNull
	public final Drawable[] animatingDrawables = new Drawable[4];

	public AnimationDrawableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AnimationDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setStartAnimatingDrawable(int resId)
	{
		// Loads the drawable for the resource id and hands it to the Drawable overload, which does
		// the slot update.
		Drawable drawable = BitmapLoader.getDrawable(getContext(), resId);
		setStartAnimatingDrawable(drawable);

	}

	public void setStartAnimatingDrawable(Drawable start)
	{
		// The other three slots are read back from the array, so replacing only the start drawable
		// keeps top, end and bottom as they were.
		Drawable top = animatingDrawables[1];
		Drawable end = animatingDrawables[2];
		Drawable bottom = animatingDrawables[3];

		animatingDrawables[0] = start;
		animatingDrawables[1] = top;
		animatingDrawables[2] = end;
		animatingDrawables[3] = bottom;

		setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
		// Frames start only if the view is already attached. Otherwise onAttachedToWindow starts
		// them later.
		setAnimating(isAttachedToWindow());
	}

	public void setEndAnimatingDrawable(int resId)
	{
		Drawable drawable = BitmapLoader.getDrawable(getContext(), resId);
		setEndAnimatingDrawable(drawable);
	}

	public void setEndAnimatingDrawable(Drawable end)
	{
		// Keeps start, top and bottom from the array, so only slot 2 changes.
		Drawable start = animatingDrawables[0];
		Drawable top = animatingDrawables[1];
		Drawable bottom = animatingDrawables[3];

		animatingDrawables[0] = start;
		animatingDrawables[1] = top;
		animatingDrawables[2] = end;
		animatingDrawables[3] = bottom;

		setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
		setAnimating(isAttachedToWindow());
	}

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		setAnimating(true);
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		setAnimating(false);
	}

	@Override
	public final boolean verifyDrawable(@NonNull Drawable who)
	{
		if(super.verifyDrawable(who))
			return true;

		// Drawables held only in the mirror array are still accepted. This lets an
		// AnimationDrawable in a slot schedule its frames on this view.
		for(Drawable animatingDrawable : animatingDrawables)
		{
			if(animatingDrawable == who)
				return true;
		}

		return false;
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		Drawable[] drawables = getCompoundDrawablesRelative();
		// getCompoundDrawablesRelative returns four entries in slot order, so each index lands in
		// its matching slot.
		for(int i = 0; i < drawables.length; i++)
		{
			Drawable drawable = drawables[i];
			animatingDrawables[i] = drawable;
		}
	}

	public final void setAnimating(boolean isAnimating)
	{
		for(Drawable animatingDrawable : animatingDrawables)
		{
			// Null slots are skipped, because setDrawableAnimating requires a non-null drawable.
			if(animatingDrawable != null)
				setDrawableAnimating(animatingDrawable, isAnimating);
		}
	}

	public static void setDrawableAnimating(@NonNull Drawable drawable, boolean isAnimating)
	{
		if(drawable instanceof AnimationDrawable)
		{
			AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
			if(isAnimating)
				animationDrawable.start();
			else
				animationDrawable.stop();
			return;
		}

		// look into the currently shown drawable of containers such as state lists
		Drawable current = drawable.getCurrent();
		// Ends the recursion when a drawable has no other current child. For example, a state list
		// showing an AnimationDrawable recurses once and starts it.
		if(current == null || drawable == current)
			return;

		setDrawableAnimating(current, isAnimating);
	}
}
