/*
 * Keeps AnimationDrawable frames running in this image view only while it is attached to a window.
 * Attaching, state changes and invalidation start them, and detaching stops them. Both the
 * background and the main drawable are handled, and container drawables are searched through their
 * current child.
 */
package com.cytadex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public class AnimationDrawableImageView extends AppCompatImageView
{
	public AnimationDrawableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AnimationDrawableImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void drawableStateChanged()
	{
		super.drawableStateChanged();
		// A state change can swap the child a state list shows, so the newly current drawable is
		// started. Nothing happens while detached.
		if(isAttachedToWindow())
			setAnimating(true);
	}

	@Override
	public final void invalidate()
	{
		super.invalidate();
		// Runs on every invalidation, so a drawable set later is started once the view is attached
		// and stopped while it is detached.
		setAnimating(isAttachedToWindow());
	}

	@SuppressLint("NewApi")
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

	public final void setAnimating(boolean isAnimating)
	{
		Drawable background = getBackground();
		if(background != null)
			setDrawableAnimating(background, isAnimating);

		Drawable front = getDrawable();
		if(front != null)
			setDrawableAnimating(front, isAnimating);
	}

	public static void setDrawableAnimating(@NonNull Drawable drawable, boolean isAnimating)
	{
		// Frame animations are started or stopped directly and not searched any further.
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
		// Ends the recursion when there is no current child or the drawable reports itself as
		// current. For example, a state list showing an AnimationDrawable recurses once and starts
		// it.
		if(current == null || drawable == current)
			return;

		setDrawableAnimating(current, isAnimating);
	}
}
