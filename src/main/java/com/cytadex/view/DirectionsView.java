package com.cytadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AttrRes;
import app.resources7.DrawableIds;
import app.util.TextUtilities;

import com.google.android.material.textview.MaterialTextView;
import com.cytadex.commons.utils.LayoutDirectionUtils;
import com.cytadex.commons.utils.UiUtils;

import java.util.ArrayList;

import app.image.BitmapLoader;

/**
 * This view, given a list of direction texts, displays the list of direction texts with small circles drawn beside the texts.
 * Each direction text has equal margins on the start and end side.
 *
 * Extra space is added below each text so that its height is an even multiple of the circle height,
 * which keeps the texts aligned to the circles.
 */
public class DirectionsView extends LinearLayout
{
	/**
	 * Small circle drawn both as a vertical column and beside each direction text.
	 */
	public final Drawable circleDrawable;

	public final int circleHeight;

	public final int circleWidth;

	/**
	 * additional height for each direction text, that keeps its position aligned to the circles
	 */
	public ArrayList<Integer> spacings;

	public DirectionsView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DirectionsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		setOrientation(VERTICAL);
		setWillNotDraw(false);

		circleDrawable = BitmapLoader.getDrawable(context, DrawableIds.wdg_directions_small_circle);
		circleHeight = circleDrawable.getIntrinsicHeight();
		circleWidth = circleDrawable.getIntrinsicWidth();
	}

	public final void setDirectionTexts(@NonNull ArrayList<CharSequence> directionTexts)
	{
		removeAllViews();

		int topMargin = UiUtils.dpToPx(getContext(), 8);
		int marginHorizontal = UiUtils.dpToPx(getContext(), 16);
		for(CharSequence directionText : directionTexts)
		{
			TextView newTextView = new MaterialTextView(getContext());
			TextUtilities.applyTextStyle(newTextView, AttrRes.textAppearanceCaption, AttrRes.colorOnSurfaceEmphasisMedium);
			newTextView.setText(directionText);

			LinearLayout.LayoutParams layoutParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParam.setMargins(marginHorizontal, topMargin, marginHorizontal, 0);
			addView(newTextView, layoutParam);
		}

		// Filled by onMeasure with one extra height per child, in child order.
		spacings = new ArrayList<>(directionTexts.size());
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int childCount = getChildCount();
		if(childCount == 0)
			return;

		boolean isRtl = LayoutDirectionUtils.isRtl(getContext());

		View lastDirection = getChildAt(childCount - 1);
		int lastDirectionCenterY = lastDirection.getTop() + lastDirection.getHeight() / 2;
		int posY = lastDirectionCenterY - circleHeight / 2;
		int spacing = UiUtils.dpToPx(getContext(), 2);
		int posX = isRtl ? getWidth() - circleWidth - getPaddingRight() : getPaddingLeft();
		// Circles start centered on the last text and step up by one circle plus 2dp until passing
		// the top edge.
		while(posY > 0) // draw circles upwards from the last direction until reaching the top of the view
		{
			circleDrawable.setBounds(posX, posY, posX + circleDrawable.getIntrinsicWidth(), posY + circleDrawable.getIntrinsicHeight());
			circleDrawable.draw(canvas);
			posY -= (spacing + circleDrawable.getIntrinsicHeight());
		}

		int itemsCount = getChildCount();
		// Two circles per text sit to the side of the column, mirrored in right-to-left layouts.
		posX = isRtl ? getWidth() - spacing - getPaddingRight() - circleWidth * 2 :  getPaddingLeft() + spacing + circleWidth;
		int dstX = isRtl ? getWidth() - spacing * 2 - getPaddingRight() - circleWidth * 3 : posX + circleWidth + spacing;

		for(int i = 0; i < itemsCount; i++)
		{
			View view = getChildAt(i);
			// Vertically centers the circle pair on the text after its extra spacing was applied
			// in onLayout.
			int dstY = view.getTop() + (view.getHeight() / 2) - circleHeight / 2;

			circleDrawable.setBounds(posX, dstY, posX + circleWidth, dstY + circleHeight);
			circleDrawable.draw(canvas);
			circleDrawable.setBounds(dstX, dstY, dstX + circleWidth, dstY + circleHeight);
			circleDrawable.draw(canvas);
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		int childCount = getChildCount();
		if(childCount == 0)
			return;

		int accumulatedHeight = 0;

		// layout children with additional spaces
		for(int i = 0; i < childCount; i++)
		{
			View child = getChildAt(i);
			// Relies on onMeasure having filled one spacing per child before layout.
			int spacing = spacings.get(i);
			child.layout(child.getLeft(), child.getTop() + accumulatedHeight, child.getRight(), child.getBottom() + accumulatedHeight + spacing);
			accumulatedHeight += spacing;
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int childCount = getChildCount();
		if(childCount == 0) // not set up.
			return;

		spacings.clear();

		int accumulatedHeight = 0;

		// measure and keep additional spaces for each child
		for(int i = 0; i < childCount; i++)
		{
			View child = getChildAt(i);
			// Pads the height up to a multiple of the circle height; with circle 10 and child 23,
			// mod is 3 and spacing 7, giving 30.
			int mod = child.getMeasuredHeight() % circleHeight;
			int spacing = mod != 0 ? (circleHeight - mod) : 0;
			// An odd number of circle heights gets one more circle height; in that example 30 is 3
			// circles, so spacing becomes 17 and the height 40.
			if(((child.getMeasuredHeight() + spacing) / circleHeight) %2 != 0) // +1 if it is odd
				spacing += circleHeight;
			spacings.add(spacing);
			accumulatedHeight += spacing;
		}

		// Grows the measured height by the total extra spacing so the shifted children fit.
		setMeasuredDimension(View.resolveSize(getMeasuredWidth(), widthMeasureSpec), View.resolveSize(getMeasuredHeight() + accumulatedHeight, heightMeasureSpec));
	}
}
