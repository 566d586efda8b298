/*
 * Records finger strokes into an off-screen bitmap that onDraw shows. Touch events feed addPoint,
 * which keeps a sliding window of points and, once enough are held, builds one cubic Bezier
 * segment with controlPoints. draw paints that segment as a row of round dots sized by the
 * smoothed speed. clear resets the window, the width state and the bitmap, and save crops the
 * bitmap and writes it to a file.
 */
package com.shopify.pos.signaturepad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import java.io.File

/**
 * A pad the customer signs on with a finger. Strokes are drawn as Bezier curves whose width
 * shrinks as the finger moves faster, between the minimum and maximum widths of
 * SignaturePadViewKt. The callback is told when the pad turns from empty to signed and back.
 */
class SignaturePadView(context: Context) : View(context) {

    /**
     * A sliding window of recent points in the current stroke; ACTION_DOWN empties it so that
     * separate strokes don't join.
     */
    private val points = mutableListOf<Point>()
    /**
     * The smoothed speed and the end width of the last segment. Only clear resets them, so a new
     * stroke starts from the previous stroke's values; each segment begins at lastWidth, so
     * adjacent segments meet at equal widths.
     */
    private var lastVelocity = 0f
    private var lastWidth = (SignaturePadViewKt.MINIMUM_SIGNATURE_WIDTH + SignaturePadViewKt.MAXIMUM_SIGNATURE_WIDTH) / 2
    private var isEmpty = true
    private var onSignatureStateChanged: ((Boolean) -> Unit)? = null
    /**
     * Created at the view's size the first time something is drawn after layout, and kept at that
     * size until clear drops it.
     */
    private var signatureBitmap: Bitmap? = null
    private var signatureCanvas: Canvas? = null

    /**
     * With a round cap, each drawPoint paints a dot as wide as strokeWidth, and draw chains these
     * dots into a line.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.BLACK
    }

    /**
     * Takes a colour as Android's Color.parseColor reads it, e.g. "#000000".
     */
    fun setPenColor(color: String) {
        // parseColor throws IllegalArgumentException for a string it can't read, and only strokes
        // drawn afterwards take the new colour.
        paint.color = Color.parseColor(color)
    }

    fun setOnSignatureStateChangedCallback(callback: (dirty: Boolean) -> Unit) {
        onSignatureStateChanged = callback
    }

    fun clear() {
        points.clear()
        lastVelocity = 0f
        lastWidth = (SignaturePadViewKt.MINIMUM_SIGNATURE_WIDTH + SignaturePadViewKt.MAXIMUM_SIGNATURE_WIDTH) / 2
        signatureBitmap = null
        signatureCanvas = null
        setEmpty(true)
        invalidate()
    }

    /**
     * Writes the signature, trimmed to its strokes and flattened onto white, as a JPEG in the
     * cache folder. Fails when nothing has been signed.
     */
    suspend fun save(): Result<File> = runCatching {
        val bitmap = signatureBitmap ?: error("Nothing has been signed")
        val signature = bitmap.prepareSignatureBitmap(bitmap.dirtyRect())
        // createTempFile makes a new, uniquely named file on each call, and runCatching turns any
        // exception here, including the error above, into a failed Result.
        compressAndSave(signature, File.createTempFile("signature", ".jpg", context.cacheDir))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the gesture until ACTION_UP releases
                // it.
                parent?.requestDisallowInterceptTouchEvent(true)
                points.clear()
                addPoint(Point(event.x, event.y))
            }
            MotionEvent.ACTION_MOVE -> addPoint(Point(event.x, event.y))
            MotionEvent.ACTION_UP -> {
                addPoint(Point(event.x, event.y))
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        signatureBitmap?.let { canvas.drawBitmap(it, 0f, 0f, paint) }
    }

    private fun setEmpty(empty: Boolean) {
        if (isEmpty != empty) {
            isEmpty = empty
            // The callback receives the opposite of empty, so true means signed, and it fires only
            // when the state changes.
            onSignatureStateChanged?.invoke(!empty)
        }
    }

    private fun addPoint(point: Point) {
        points.add(point)
        // Once more than MINIMUM_POINTS_TO_DRAW points are held, p0 to p3 give one segment from p1
        // to p2, and the oldest point is then removed, so each further point adds one segment.
        if (points.size > SignaturePadViewKt.MINIMUM_POINTS_TO_DRAW) {
            val (p0, p1, p2, p3) = points
            val c1 = controlPoints(p0, p1, p2).second
            val c2 = controlPoints(p1, p2, p3).first
            // Smoothing keeps 90% of the new speed and 10% of the last one, so a new speed of 2
            // after a last speed of 1 gives 1.9.
            val velocity = Point.velocity(p3.x, p3.y, p3.timestamp, p0.x, p0.y, p0.timestamp)
                .let { 0.9f * it + 0.1f * lastVelocity }
            // Faster movement gives a thinner line: speed 0 gives the maximum width and speed 1
            // gives half of it, each then clamped to the allowed range.
            val width = (SignaturePadViewKt.MAXIMUM_SIGNATURE_WIDTH / (velocity + 1))
                .coerceIn(SignaturePadViewKt.MINIMUM_SIGNATURE_WIDTH, SignaturePadViewKt.MAXIMUM_SIGNATURE_WIDTH)
            draw(Bezier(p1.x, p1.y, p1.timestamp, c1.x, c1.y, c2.x, c2.y, p2.x, p2.y, p2.timestamp), lastWidth, width)
            lastVelocity = velocity
            lastWidth = width
            points.removeAt(0)
        } else if (points.size == 1) {
            // A single touch leaves a dot.
            ensureBitmap()
            paint.strokeWidth = lastWidth
            signatureCanvas?.drawPoint(point.x, point.y, paint)
            setEmpty(false)
        }
    }

    /**
     * The two control points around s2 that make the curve through s1, s2, s3 smooth.
     */
    private fun controlPoints(s1: Point, s2: Point, s3: Point): Pair<Point, Point> {
        val m1x = (s1.x + s2.x) / 2f
        val m1y = (s1.y + s2.y) / 2f
        val m2x = (s2.x + s3.x) / 2f
        val m2y = (s2.y + s3.y) / 2f
        val l1 = Math.hypot((s1.x - s2.x).toDouble(), (s1.y - s2.y).toDouble()).toFloat()
        val l2 = Math.hypot((s2.x - s3.x).toDouble(), (s2.y - s3.y).toDouble()).toFloat()
        // When all three points coincide, both lengths are 0, and k is set to 0 instead of
        // dividing by zero.
        val k = if (l1 + l2 == 0f) 0f else l2 / (l1 + l2)
        // cm divides the line from m1 to m2 in the ratio l1 to l2, and shifting both midpoints by
        // s2 minus cm makes them line up through s2. Example: s1 (0,0), s2 (2,0) and s3 (2,2) give
        // m1 (1,0), m2 (2,1), k 0.5 and cm (1.5,0.5), so the control points are (1.5,-0.5) and
        // (2.5,0.5).
        val cmx = m2x + (m1x - m2x) * k
        val cmy = m2y + (m1y - m2y) * k
        val tx = s2.x - cmx
        val ty = s2.y - cmy
        return Point(m1x + tx, m1y + ty) to Point(m2x + tx, m2y + ty)
    }

    private fun draw(curve: Bezier, startWidth: Float, endWidth: Float) {
        ensureBitmap()
        val canvas = signatureCanvas ?: return
        // The step count is at least one so that t never divides by zero. The inclusive loop
        // paints steps + 1 dots, from the start point at t = 0 to the end point at t = 1.
        val steps = curve.numberOfPointsToDraw.coerceAtLeast(1)
        for (i in 0..steps) {
            val t = i.toFloat() / steps
            val u = 1 - t
            val x = u * u * u * curve.startPointX + 3 * u * u * t * curve.controlPoint1X +
                3 * u * t * t * curve.controlPoint2X + t * t * t * curve.endPointX
            val y = u * u * u * curve.startPointY + 3 * u * u * t * curve.controlPoint1Y +
                3 * u * t * t * curve.controlPoint2Y + t * t * t * curve.endPointY
            paint.strokeWidth = startWidth + t * (endWidth - startWidth)
            canvas.drawPoint(x, y, paint)
        }
        setEmpty(false)
    }

    private fun ensureBitmap() {
        // Before layout, width and height are 0 and no bitmap is made, so draw returns without
        // painting anything.
        if (signatureBitmap == null && width > 0 && height > 0) {
            signatureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                signatureCanvas = Canvas(it)
            }
        }
    }
}
