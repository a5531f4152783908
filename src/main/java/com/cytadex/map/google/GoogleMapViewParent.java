/*
 * Hosts the map view as its first child, turns window insets into map padding on the owning map
 * implementation, and gates touch handling on the owner's gesture flag. Every touch event is
 * intercepted here and then either redispatched to the map child or left unconsumed. setOwner must
 * run before the first touch event, because both touch methods read owner directly.
 */
package com.cytadex.map.google;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.cytadex.map.MapFragmentView;

import map.overlay.GoogleMapFragmentImpl;

public class GoogleMapViewParent extends MapFragmentView implements MapFragmentView.InsetsListener {
    public GoogleMapFragmentImpl owner;
    public boolean requestDisallowInterceptTouchEvent = true;

    public GoogleMapViewParent(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public GoogleMapViewParent(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setInsets(int top, int bottom, int left, int right) {
        GoogleMapFragmentImpl owner = this.owner;
        // Insets that arrive before an owner is set are dropped, not stored for later.
        if (owner != null) {
            owner.mapPadding.set(top, bottom, left, right);
            owner.applyMapPadding();
        }
    }

    public GoogleMapView getMapView() {
        return (GoogleMapView) getChildAt(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean doNotIntercept = owner.mapGesturesEnabled;
        if (requestDisallowInterceptTouchEvent) {
            // With gestures on, ancestors are told not to intercept, so a scrolling container
            // cannot take pan gestures; with gestures off, they may intercept again.
            requestDisallowInterceptTouchEvent(doNotIntercept);
        }
        // Returning true routes each event to onTouchEvent below instead of straight to the map
        // child.
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean doNotIntercept = owner.mapGesturesEnabled;
        if (doNotIntercept) {
            // The map child receives events only through this redispatch; with gestures off,
            // returning false leaves the event unconsumed for the parent.
            getChildAt(0).dispatchTouchEvent(event);
            return true;
        }
        return false;
    }

    public void setOwner(GoogleMapFragmentImpl owner) {
        this.owner = owner;
    }

    public void setRequestDisallowInterceptTouchEvent(boolean requestDisallowInterceptTouchEvent) {
        this.requestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent;
    }
}
