package com.cytadex.barcode.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The scanner's overlay: it dims the camera picture around a square scan window in its middle (the
 * viewport, two thirds of its narrower side) and outlines the window.
 */
class BarcodeOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The scan window, in this view's coordinates. */
    val viewport = RectF()

    private val dim = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val frame = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 4f }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val side = minOf(w, h) * 2f / 3f
        viewport.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), viewport.top, dim)
        canvas.drawRect(0f, viewport.bottom, width.toFloat(), height.toFloat(), dim)
        canvas.drawRect(0f, viewport.top, viewport.left, viewport.bottom, dim)
        canvas.drawRect(viewport.right, viewport.top, width.toFloat(), viewport.bottom, dim)
        canvas.drawRect(viewport, frame)
    }
}
