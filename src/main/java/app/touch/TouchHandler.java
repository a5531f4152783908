/*
 * Turns touch input into camera changes on a MapView2. onTouchDown and setTouchPoints start a
 * gesture, and onTwoFingerMove sorts two-finger movement into a state value and stores reference
 * positions for the next event. The handlers onRotate, onPinchDrag, onPinchZoom, applyTilt and
 * onDrag read camera position, focus and view direction while the camera is locked, derive new
 * values from the change since the last event, and write them back through setCameraAndRotation or
 * setCameraAndFocus. lastPos, currentPos, prevVec, rotation and anchorPos carry the previous event
 * between calls, so every handler works on deltas. onPinchDrag and onPinchZoom hand the event to
 * each other when angleFactor shows the other motion dominates.
 */
package app.touch;

import android.view.View;

import com.nutiteq.components.MapPos;

import app.bridge.DispatchAdapter;

import app.math.MathHelper;

import mapcore.GestureConfig;
import mapcore.ScreenPoint;
import mapcore.Vector2D;
import mapcore.MapOptions;
import mapcore.ZoomRange;
import mapcore.PointD2;

import mapview.MapView2;

/**
 * Handles map gestures (drag, pinch-zoom, rotation, tilt, fling, double-tap)
 */
public final class TouchHandler {

    /**
     * Gesture state: onTouchDown resets it to STATE_NONE, setTouchPoints starts two-finger input
     * at STATE_SINGLE, and onTwoFingerMove and the pinch handlers move it to the other values.
     */
    static final int STATE_NONE = 0;
    static final int STATE_SINGLE = 1;
    static final int STATE_MULTI = 2;
    static final int STATE_PINCH_ZOOM = 3;
    static final int STATE_PINCH_DRAG = 4;
    static final int STATE_TWO_FINGER = 5;

    /**
     * The first and second finger's previous positions, in units that depend on the path:
     * onTouchDown, onDrag, onRotate and the STATE_TWO_FINGER branch store plane positions, while
     * setTouchPoints, the pinch and default branches and applyTilt store raw screen coordinates.
     */
    public ScreenPoint lastPos;
    public ScreenPoint currentPos;
    /**
     * Map position set for the pinch states; onPinchDrag rotates around it and onPinchZoom scales
     * toward it.
     */
    public ScreenPoint anchorPos;
    public Vector2D screenVec;
    /**
     * Second finger minus first finger at the last applied event; the pinch handlers and
     * angleFactor compare the new finger vector against it.
     */
    public Vector2D prevVec;
    /**
     * Per finger, x and y sum the net movement since setTouchPoints and z sums each step's length.
     * For example, moves (10,0) then (-10,0) leave x at 0 but z at 20.
     */
    public Vector2D velocityA;
    public Vector2D velocityB;
    /**
     * Shared scratch vectors that angleFactor and most handlers overwrite, so nothing kept in them
     * outlives a call.
     */
    public Vector2D scratchVec;
    public Vector2D tmpVec;
    public Vector2D touchStart;

    public MapView2 mapView;
    public MapOptions mapOptions;
    public GestureConfig settings;

    public boolean dragStarted;
    public boolean hasPendingTap;
    /**
     * Holds the distance between the fingers in plane units, written by onRotate and the
     * STATE_TWO_FINGER branch and read by onRotate as the previous distance.
     */
    public double rotation;
    public int state;

    public FlingThread flingThread;

    /**
     * Ratio between the rotation (sine of the angle) and the scale change from vector a to vector b.
     * If either vector is zero, returns 1.0.
     */
    public final float angleFactor(double ax, double ay, double bx, double by) {
        // Uses the shared scratch vectors, so callers must not rely on tmpVec or scratchVec
        // surviving this call.
        Vector2D scratch = this.scratchVec;
        Vector2D tmp = this.tmpVec;

        // Checking for zero vectors first avoids normalizing a zero-length vector below.
        if ((ax == 0.0 && ay == 0.0) || (bx == 0.0 && by == 0.0)) {
            return 1.0f;
        }

        // This is the projection ratio |a·b|/|a|², the length of b along a relative to a. For
        // example, a=(1,0) and b=(2,0) give 2.
        double cosAngle = Math.abs(ay * by + ax * bx);
        cosAngle /= (ay * ay + ax * ax);

        tmp.x = ax;
        tmp.y = ay;
        tmp.normalize();
        scratch.x = bx;
        scratch.y = by;
        scratch.normalize();

        // Divides the sine of the turn by the larger of 1/c-1 and c-1, which measures how far the
        // projection ratio is from 1 either way. For a=(1,0) and b=(1.5,0.5): c=1.5, sine≈0.316,
        // divisor max(-0.333,0.5)=0.5, result≈0.63. Pure scaling gives 0. A ratio of exactly 1, as
        // with b=(1,1), gives divisor 0 and an infinite result.
        double sinAngle = Math.abs(scratch.x * tmp.y - scratch.y * tmp.x);
        return (float) (sinAngle / Math.max(1.0 / cosAngle - 1.0, cosAngle - 1.0));
    }

    // ---- event handlers ----

    public final synchronized void updateAnchor(float x, float y) {
        // Flips a top-down touch y into a bottom-up one; with viewHeight 800, y=100 becomes 700.
        mapView.anchorScreenPos.x = x;
        mapView.anchorScreenPos.y = mapView.viewHeight - y;
        mapView.anchorChanged = true;
        mapView.requestRender();
    }

    public final synchronized void onTap(float x, float y) {
        if (mapOptions.doubleTapZoomEnabled && mapOptions.zoomEnabled) {
            // Zooms in one level, animated with a duration of 300. The focus moves in the same
            // duration to the map point under the tap when zoom-to-point is on. The render request
            // below happens even if zoom is disabled.
            mapView.setZoom(mapView.zoom + 1.0f, 300, null);
            if (mapOptions.doubleTapZoomToPoint) {
                MapPos coords = mapView.screenToMapPos(x, y);
                mapView.setFocus(coords.x, coords.y, 300, null);
            }
        }
        mapView.touchChanged = true;
        mapView.requestRender();
    }

    public final synchronized void onTouchDown(float x, float y) {
        // Records the plane point under the finger and clears the gesture state, so later events
        // start fresh.
        lastPos.setFrom(mapView.screenToPlanePos(x, y));
        state = STATE_NONE;
        mapView.touchChanged = true;
        mapView.requestRender();
    }

    public final synchronized void setTouchPoints(float x1, float y1, float x2, float y2) {
        // Clearing the accumulators makes onTwoFingerMove count movement from this touch only. The
        // raw screen coordinates stored here are its first reference.
        velocityA.set(0.0, 0.0, 0.0);
        velocityB.set(0.0, 0.0, 0.0);
        lastPos.set(x1, y1, 0.0);
        currentPos.set(x2, y2, 0.0);
        state = STATE_SINGLE;
        mapView.touchChanged = true;
        mapView.requestRender();
    }

    public final void stopFling() {
        FlingThread ft = flingThread;
        // notify needs the thread's monitor, so pending is cleared and the thread woken inside the
        // synchronized block. join then waits for the thread to end. If the wait is interrupted,
        // the method returns with target still set.
        synchronized (ft) {
            ft.pending = null;
            ft.notify();
        }
        try {
            flingThread.join();
        } catch (InterruptedException ignored) {
            return;
        }
        ft.pending = null;
        ft.target = null;
    }

    // ---- gesture recognition on two-finger events ----

    public final void onRotate(float oldX1, float oldY1, float oldX2, float oldY2) {
        // Runs on the plane-unit references that the STATE_TWO_FINGER branch or the previous
        // onRotate call stored.
        ScreenPoint current = this.currentPos;
        Vector2D prev = this.prevVec;
        Vector2D screen = this.screenVec;
        GestureConfig config = this.settings;
        Vector2D tmp = this.tmpVec;
        ScreenPoint last = this.lastPos;
        MapView2 map = this.mapView;

        // Camera, focus, direction and baseDistance are read while locked; the finally block
        // unlocks even if a getter throws.
        map.setCameraLocked(true);
        double oldX, oldY, oldZoom;
        double centerX, centerY;
        double tiltX, tiltY;
        float scaleFactor;
        try {
            MapPos center = map.getCameraPos();
            oldX = center.x;
            oldY = center.y;
            oldZoom = center.z;
            MapPos viewCoords = map.getFocusPos();
            centerX = viewCoords.x;
            centerY = viewCoords.y;
            PointD2 tilt = map.getViewDirection();
            tiltX = tilt.x;
            tiltY = tilt.y;
            scaleFactor = map.baseDistance;
        } finally {
            map.setCameraLocked(false);
        }

        MapPos pos0 = map.screenToPlanePos(oldX1, oldY1);
        double tx0 = pos0.x, ty0 = pos0.y;
        MapPos pos1 = map.screenToPlanePos(oldX2, oldY2);
        // Current finger vector in plane units; its length is compared below with the previous
        // distance kept in rotation.
        screenVec.set(pos1.x - tx0, pos1.y - ty0, 0.0);

        double distance = screen.length2D();

        // move camera and focus by the movement of the first finger
        tmpVec.set(tx0 - last.x, ty0 - last.y, 0.0);
        // Subtracting the first finger's plane movement from both camera and focus shifts the view
        // so the point under that finger follows it.
        double moveX = tmp.x, moveY = tmp.y;
        double centerTyX = oldX - moveX, centerTyY = oldY - moveY;
        double centerCtX = centerX - moveX, centerCtY = centerY - moveY;

        double newTiltY = tiltY;
        if (config.rotationEnabled) {
            // cos and sin come from the dot and cross of the previous and current finger vectors
            // divided by the product of their lengths. A zero product skips rotation.
            double lenScreen = rotation * distance;
            if (Math.abs(lenScreen) > 0.0) {
                double cos = (screen.y * prev.y + screen.x * prev.x) / lenScreen;
                double sin = (prev.y * screen.x - screen.y * prev.x) / lenScreen;

                // Camera and focus offsets from the first finger's previous point are turned by
                // the rotation matrix and added back, so the view pivots around that finger.
                tmpVec.set(last.x - centerTyX, last.y - centerTyY, 0.0);
                double rx = tmp.x, ry = tmp.y;
                tmp.set(cos * rx - sin * ry, ry * cos + rx * sin, 0.0);
                centerTyX = last.x - tmpVec.x;
                centerTyY = last.y - tmpVec.y;

                tmpVec.set(last.x - centerCtX, last.y - centerCtY, 0.0);
                rx = tmp.x;
                ry = tmp.y;
                tmp.set(cos * rx - sin * ry, ry * cos + rx * sin, 0.0);
                centerCtX = last.x - tmp.x;
                centerCtY = last.y - tmp.y;

                // newTiltY is computed before tiltX is overwritten, because both formulas need the
                // old tiltX and tiltY.
                newTiltY = cos * tiltY + sin * tiltX;
                tiltX = cos * tiltX - sin * tiltY;
            }
        }

        // Camera-to-focus offset with the camera's z; its length is the camera distance.
        tmpVec.set(centerTyX - centerCtX, centerTyY - centerCtY, oldZoom);
        double newZoom = tmp.length();
        if (Math.abs(newZoom) > 0.0 && Math.abs(distance) > 0.0) {
            // Previous over current finger distance: fingers moving from 100 to 200 apart give 0.5
            // and halve the distance. The limits are baseDistance/2^range.min and
            // baseDistance/2^range.max; with baseDistance 1000 and range.min 0, the distance is
            // capped at 1000.
            double zoomDelta = rotation / distance;
            ZoomRange range = config.zoomRange;
            float maxZoomFactor = scaleFactor / (float) Math.pow(2.0, range.min);
            if (newZoom * zoomDelta > maxZoomFactor) {
                zoomDelta = maxZoomFactor / newZoom;
            } else {
                float minZoomFactor = scaleFactor / (float) Math.pow(2.0, range.max);
                if (newZoom * zoomDelta < minZoomFactor) {
                    zoomDelta = minZoomFactor / newZoom;
                }
            }
            tmp.set(tmp.x * zoomDelta, tmp.y * zoomDelta, tmp.z * zoomDelta);
            // The focus is adjusted by scaleOffset, using the first finger's point as reference.
            centerCtX = DispatchAdapter.scaleOffset(centerCtX, last.x, zoomDelta, last.x);
            centerCtY = DispatchAdapter.scaleOffset(centerCtY, last.y, zoomDelta, last.y);
        }

        // Only the focus is normalized; the camera is then rebuilt as focus plus the scaled
        // offset, so the offset survives normalization.
        double newCenterX = MathHelper.normalizeCoordinate(centerCtX);
        double newCenterY = MathHelper.normalizeCoordinate(centerCtY);

        double tx = newCenterX + tmp.x;
        double ty = newCenterY + tmp.y;
        double tz = tmp.z;

        mapView.setCameraAndRotation(tx, ty, tz, newCenterX, newCenterY, tiltX, newTiltY, true, true, true);

        // Re-projected through the updated camera, these become the references for the next call,
        // and rotation takes the new finger distance.
        last.setFrom(map.screenToPlanePos(oldX1, oldY1));
        current.setFrom(map.screenToPlanePos(oldX2, oldY2));

        prevVec.set(current.x - last.x, current.y - last.y, 0.0);
        rotation = prev.length2D();
    }

    public final void onTwoFingerMove(float x11, float y11, float x12, float y12) {
        /* Phase 1: classify gesture type */

        if (Math.abs(y11 - y12) > 360) {
            // Fingers more than 360 apart vertically go straight to STATE_TWO_FINGER without
            // accumulating movement.
            state = STATE_TWO_FINGER;
        } else {
            // lastPos and currentPos are read here as the previous screen positions of each
            // finger.
            tmpVec.x = x11 - lastPos.x;
            tmpVec.y = y11 - lastPos.y;
            velocityA.set(velocityA.x + tmpVec.x, velocityA.y + tmpVec.y, tmpVec.length2D() + velocityA.z);

            tmpVec.x = x12 - currentPos.x;
            tmpVec.y = y12 - currentPos.y;
            velocityB.set(velocityB.x + tmpVec.x, velocityB.y + tmpVec.y, tmpVec.length2D() + velocityB.z);

            // Once either finger has moved more than 10 in total, opposite or zero net vertical
            // movement picks STATE_TWO_FINGER. For example, A at y+12 and B at y-5 give a product
            // of -60.
            if ((velocityA.z > 10 || velocityB.z > 10) && velocityA.y * velocityB.y <= 0) {
                state = STATE_TWO_FINGER;
            }

            // After more than 30 of travel, a finger whose net direction lies within 45° of
            // horizontal (|cos|>0.707) picks STATE_TWO_FINGER. Net (20,-25) gives cos≈0.62, so it
            // does not. Otherwise the state becomes STATE_MULTI.
            if (state == STATE_SINGLE && (velocityA.z > 30 || velocityB.z > 30)) {
                float cosA = (float) (velocityA.x / velocityA.length2D());
                if (Math.abs(cosA) > 0.707f) {
                    state = STATE_TWO_FINGER;
                } else {
                    float cosB = (float) (velocityB.x / velocityB.length2D());
                    if (Math.abs(cosB) > 0.707f) {
                        state = STATE_TWO_FINGER;
                    } else {
                        state = STATE_MULTI;
                    }
                }
            }
        }

        if (state == STATE_TWO_FINGER && !mapOptions.combinedZoomRotate) {
            // The previous vector is reversed relative to the new one, which angleFactor ignores
            // because it uses absolute values. Above 0.75 picks STATE_PINCH_ZOOM, the state
            // onPinchZoom sets before handing a turning gesture to onPinchDrag. Otherwise it picks
            // STATE_PINCH_DRAG, the state onPinchDrag sets before handing to onPinchZoom. The
            // handlers switch only past 0.25 or 3.
            float similarity = angleFactor(lastPos.x - currentPos.x, lastPos.y - currentPos.y, x12 - x11, y12 - y11);
            state = (similarity > 0.75f) ? STATE_PINCH_ZOOM : STATE_PINCH_DRAG;
        }

        /* Phase 2: apply based on gesture type */

        switch (state) {
            case STATE_PINCH_ZOOM:
            case STATE_PINCH_DRAG:
                // Pinch states keep raw screen coordinates and fix the anchor at the view centre
                // or the finger midpoint, as the options choose.
                lastPos.x = x11;
                lastPos.y = y11;
                currentPos.x = x12;
                currentPos.y = y12;
                prevVec.x = currentPos.x - lastPos.x;
                prevVec.y = currentPos.y - lastPos.y;
                if (mapOptions.zoomAroundCenter) {
                    View view = mapView.view;
                    anchorPos.setFrom(mapView.screenToMapPos(view.getWidth() / 2.0f, view.getHeight() / 2.0f));
                } else {
                    anchorPos.setFrom(mapView.screenToMapPos((x11 + x12) * 0.5, (y11 + y12) * 0.5));
                }
                break;
            case STATE_TWO_FINGER:
                // onRotate expects plane positions and the finger distance in rotation.
                lastPos.setFrom(mapView.screenToPlanePos(x11, y11));
                currentPos.setFrom(mapView.screenToPlanePos(x12, y12));
                prevVec.x = currentPos.x - lastPos.x;
                prevVec.y = currentPos.y - lastPos.y;
                rotation = prevVec.length2D();
                break;
            default:
                // Raw screen positions, so the next event's deltas are measured from here.
                lastPos.x = x11;
                lastPos.y = y11;
                currentPos.x = x12;
                currentPos.y = y12;
                break;
        }
    }

    // ---- pinch drag ----

    public final void onPinchDrag(float x1, float y1, float x2, float y2) {
        Vector2D scratch = this.scratchVec;
        ScreenPoint anchor = this.anchorPos;
        Vector2D tmp = this.tmpVec;
        MapView2 map = this.mapView;
        Vector2D vec = this.prevVec;

        // Below 0.25 scaling dominates, so the event goes to onPinchZoom instead.
        if (angleFactor(vec.x, vec.y, x2 - x1, y2 - y1) < 0.25f) {
            state = STATE_PINCH_DRAG;
            onPinchZoom(x1, y1, x2, y2);
            return;
        }

        tmpVec.x = (double) (x2 - x1);
        tmpVec.y = (double) (y2 - y1);
        tmp.normalize();
        double scaleDir = vec.x;
        double scaleDirY = vec.y;
        scratch.x = scaleDir;
        scratch.y = scaleDirY;
        scratch.normalize();
        // With both vectors normalized, the dot product is the cosine of the turn and the cross
        // product below is its sine.
        double scaleFactor = scratch.y * tmp.y + scratch.x * tmp.x;

        // Nothing happens when rotation is disabled or there is no turn at all. prevVec is then
        // left unchanged, so the next event measures the turn from the last applied vector.
        if (!(settings.rotationEnabled && Math.abs(scaleFactor) < 1.0)) {
            return;
        }

        // rotate camera and focus around the anchor point
        double rotation = scratch.x * tmp.y - scratch.y * tmp.x;

        map.setCameraLocked(true);
        double oldX, oldY, oldZoom;
        double centerX, centerY;
        double tiltX, tiltY;
        try {
            MapPos pos0 = map.getCameraPos();
            oldX = pos0.x;
            oldY = pos0.y;
            oldZoom = pos0.z;
            MapPos viewCoords = map.getFocusPos();
            centerX = viewCoords.x;
            centerY = viewCoords.y;
            PointD2 tilt = map.getViewDirection();
            tiltX = tilt.x;
            tiltY = tilt.y;
        } finally {
            map.setCameraLocked(false);
        }

        // rotate camera position around the anchor point
        tmpVec.set(anchor.x - oldX, anchor.y - oldY, 0.0);
        // Rotation matrix applied to the anchor-to-camera offset; with cos 0 and sin 1, the offset
        // (1,0) becomes (0,1).
        double rotOldX = scaleFactor * tmp.x - rotation * tmp.y;
        double rotOldY = tmp.y * scaleFactor + tmp.x * rotation;
        tmp.set(rotOldX, rotOldY, 0.0);

        double rotOldScreenX = anchor.x - tmp.x;
        double rotOldScreenY = anchor.y - tmp.y;

        tmpVec.set(anchor.x - centerX, anchor.y - centerY, 0.0);
        double rotCenterX = scaleFactor * tmp.x - rotation * tmp.y;
        double rotCenterY = tmp.y * scaleFactor + tmp.x * rotation;
        tmp.set(rotCenterX, rotCenterY, 0.0);

        // apply new variables to the map
        double rotCurrentX = anchor.x - tmp.x;
        double rotCurrentY = anchor.y - tmp.y;
        // The view direction is turned by the same angle, so the camera still looks at the rotated
        // focus.
        double rotTiltX = scaleFactor * tiltX - rotation * tiltY;
        double rotTiltY = scaleFactor * tiltY + rotation * tiltX;

        map.setCameraAndRotation(
                rotOldScreenX, rotOldScreenY, oldZoom,
                rotCurrentX, rotCurrentY,
                rotTiltX, rotTiltY,
                true, false, false
        );

        // The new finger vector becomes the reference only after a rotation has been applied.
        prevVec.x = x2 - x1;
        prevVec.y = y2 - y1;
    }

    // ---- pinch zoom ----

    public final void onPinchZoom(float x1, float y1, float x2, float y2) {
        ScreenPoint anchor = this.anchorPos;
        Vector2D tmp = this.tmpVec;
        MapView2 map = this.mapView;
        Vector2D vec = this.prevVec;

        // Above 3 turning dominates, so the event goes to onPinchDrag instead.
        if (angleFactor(vec.x, vec.y, x2 - x1, y2 - y1) > 3.0f) {
            state = STATE_PINCH_ZOOM;
            onPinchDrag(x1, y1, x2, y2);
            return;
        }

        tmpVec.x = (double) (x2 - x1);
        tmpVec.y = (double) (y2 - y1);
        // projection of the current finger vector onto the previous one, relative to its length
        double scaleFactor = (vec.y * tmp.y + vec.x * tmp.x) / vec.length2D() / vec.length2D();

        // The negated test also rejects NaN, which arises when prevVec has zero length (0/0);
        // angleFactor returns 1 in that case, so it does not stop it.
        if (!(scaleFactor > 0.0)) {
            return;
        }

        // Inverting the ratio makes fingers spreading apart move the camera closer.
        double invScale = 1.0 / scaleFactor;

        map.setCameraLocked(true);
        double oldX, oldY, oldZoom;
        double centerX, centerY;
        double tiltX, tiltY;
        float radiusFactor;
        try {
            MapPos pos0 = map.getCameraPos();
            oldX = pos0.x;
            oldY = pos0.y;
            oldZoom = pos0.z;
            MapPos viewCoords = map.getFocusPos();
            centerX = viewCoords.x;
            centerY = viewCoords.y;
            PointD2 tilt = map.getViewDirection();
            tiltX = tilt.x;
            tiltY = tilt.y;
            radiusFactor = map.baseDistance;
        } finally {
            map.setCameraLocked(false);
        }

        tmpVec.set(oldX - centerX, oldY - centerY, oldZoom);
        double zoomRatio = tmp.length();

        ZoomRange range = this.settings.zoomRange;
        // With baseDistance 1000 and range.min 2, the distance is capped at 250. A distance of 200
        // with invScale 2 would reach 400, so invScale drops to 1.25.
        float maxZoomFactor = radiusFactor / (float) Math.pow(2.0, range.min);
        if (zoomRatio * invScale > (double) maxZoomFactor) {
            invScale = (double) maxZoomFactor / zoomRatio;
        } else {
            double minZoomFactor = radiusFactor / (float) Math.pow(2.0, range.max);
            if (zoomRatio * invScale < minZoomFactor) {
                invScale = minZoomFactor / zoomRatio;
            }
        }
        // The whole offset, height included, is scaled, so the viewing angle is kept.
        tmpVec.set(tmp.x * invScale, tmp.y * invScale, tmp.z * invScale);

        // The focus is moved by scaleOffset around the anchor. The camera is then the new focus
        // plus the scaled offset.
        double scaledX = DispatchAdapter.scaleOffset(centerX, anchor.x, invScale, anchor.x);
        double scaledY = DispatchAdapter.scaleOffset(centerY, anchor.y, invScale, anchor.y);

        double newX = tmp.x + scaledX;
        double newY = tmp.y + scaledY;
        double newZoom = tmp.z;

        map.setCameraAndRotation(newX, newY, newZoom, scaledX, scaledY, tiltX, tiltY, false, false, true);

        prevVec.x = x2 - x1;
        prevVec.y = y2 - y1;
    }

    public final void applyTilt(float x, float y) {
        ScreenPoint last = this.lastPos;
        Vector2D tmp = this.tmpVec;
        MapView2 map = this.mapView;
        map.setCameraLocked(true);
        MapPos oldPos, centerPos;
        PointD2 oldTilt;
        try {
            MapPos pos0 = map.getCameraPos();
            oldPos = pos0;
            MapPos pos1 = map.getFocusPos();
            centerPos = pos1;
            PointD2 tilt = map.getViewDirection();
            oldTilt = tilt;
        } finally {
            map.setCameraLocked(false);
        }

        tmpVec.set(oldPos.x - centerPos.x, oldPos.y - centerPos.y, oldPos.z);
        double oldDist = tmp.length();

        // Clamping the ratio to [-1,1] keeps asin from returning NaN when rounding pushes it
        // slightly past 1.
        double oldTiltAngle = (float) Math.asin(Math.max(-1.0, Math.min(1.0, tmp.z / oldDist)));
        // vertical finger movement changes the tilt angle
        float newTiltAngle = (float) DispatchAdapter.scaleOffset(y, last.y, 0.003490658476948738, oldTiltAngle);

        ZoomRange tiltRange = this.settings.tiltRange;
        // The angle from the finger's vertical movement is limited to tiltRange before toAngle
        // converts it.
        float clamped = Math.max(tiltRange.min, Math.min(tiltRange.max, newTiltAngle));
        double fraction = MathHelper.toAngle(clamped, tiltRange.min, tiltRange.max);
        double newZ = Math.sin(fraction) * oldDist;
        tmp.z = newZ;

        // Keeps the camera distance and derives the horizontal part from the new height. For
        // example, distance 100 and height 60 give 80; max(0,…) guards against rounding.
        double horizDist = Math.sqrt(Math.max(0.0, oldDist * oldDist - newZ * newZ));
        // The camera is placed behind the focus along the current view direction, so only the tilt
        // changes.
        double newX = centerPos.x - oldTilt.x * horizDist;
        double newY = centerPos.y - oldTilt.y * horizDist;

        map.setCameraAndFocus(newX, newY, tmp.z, centerPos.x, centerPos.y, true, true);

        // Raw screen coordinates, because the next tilt compares raw y against last.y.
        last.x = x;
        last.y = y;
    }

    public final void onDrag(float x, float y) {
        MapOptions opts = this.mapOptions;
        Vector2D start = this.touchStart;
        ScreenPoint last = this.lastPos;
        MapView2 map = this.mapView;

        // The drag starts only when x or y is more than dragThreshold from touchStart; with
        // threshold 10, a move of (6,12) starts it. The start point then becomes lastPos, so the
        // first delta is zero.
        if (!dragStarted) {
            double dx = (double) x - start.x;
            double absDx = Math.abs(dx);
            double dy = (double) y - start.y;
            double absDy = Math.abs(dy);
            double drag = opts.dragThreshold;

            if (!(absDx > drag) && !(absDy > drag)) {
                return;
            }

            // lastPos is set from screenToPlanePos when the drag starts, matching the later
            // updates.
            last.setFrom(map.screenToPlanePos((double) x, (double) y));
            dragStarted = true;
        }

        map.setCameraLocked(true);
        double oldX, oldY, oldZoom;
        double centerX, centerY;
        try {
            MapPos oldPos2 = map.getCameraPos();
            oldX = oldPos2.x;
            oldY = oldPos2.y;
            oldZoom = oldPos2.z;
            MapPos centerPos2 = map.getFocusPos();
            centerX = centerPos2.x;
            centerY = centerPos2.y;
        } finally {
            map.setCameraLocked(false);
        }

        // The camera's offset from the focus is reapplied unchanged below, keeping zoom and view
        // angle during a pan.
        double oldDx = oldX - centerX;
        double targetX = (double) x;
        double targetY = (double) y;
        MapPos screenCoords = map.screenToPlanePos(targetX, targetY);
        Vector2D tmp = this.tmpVec;
        double dragX = screenCoords.x - last.x;
        double dragY = screenCoords.y - last.y;
        tmp.x = dragX;
        tmp.y = dragY;

        // The focus moves opposite to the finger's plane movement, so the map point under the
        // finger follows it.
        double centerDx = MathHelper.normalizeCoordinate(centerX - dragX);
        double centerDy = MathHelper.normalizeCoordinate(centerY - dragY);

        mapView.setCameraAndFocus(centerDx + oldDx, centerDy + (oldY - centerY), oldZoom, centerDx, centerDy, false, false);

        // Re-projected through the moved camera, this is the reference for the next drag event.
        last.setFrom(map.screenToPlanePos(targetX, targetY));
    }
}
