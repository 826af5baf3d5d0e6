/*
 * A custom View that records finger strokes into an off-screen bitmap and can overlay the current
 * date. Touch events build a Path that onDraw shows live; when the finger lifts, the path is
 * painted permanently into the bitmap through the private canvas that wraps it. Styling attributes
 * are read once at construction, and setup then copies them into the stroke and text paints, so
 * setup must run after they are assigned. Assigning the bitmap from outside rewraps the canvas,
 * onSizeChanged scales or creates the bitmap to the view size, and reset swaps in a blank one.
 */
package com.galvanor.android.views.survey.questions.signature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.galvanor.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DrawView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    // region DEFAULTS
    private val OPAQUE_BLACK = "#FF000000"
    /**
     * These fallbacks are in pixels and go to getDimensionPixelSize; with no dateTextSize
     * attribute the text size becomes 12f pixels.
     */
    private val DEFAULT_STROKE_SIZE = 1
    private val DEFAULT_DATE_FORMAT = "MM/dd/yyyy"
    private val DEFAULT_DATE_TEXT_SIZE = 12
    // endregion

    // region ATTRIBUTES
    private val showDate: Boolean
    private val dateTextSize: Float
    private val dateTextColor: Int
    private val dateFormat: String
    private val paintStrokeSize: Float
    private val paintColor: Int
    // endregion

    // region VIEW ATTRIBUTES
    private var canvas: Canvas? = null
    private val path: Path = Path()
    private val paint: Paint = Paint()
    private val textPaint: Paint = TextPaint()
    /**
     * Assigning a bitmap wraps it in a new Canvas so later finished strokes land in it; assigning
     * null leaves the previous canvas in place.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            if (value != null) {
                canvas = Canvas(value)
            }
            invalidate()
        }
    // endregion

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DrawView, // attrs array
            0, // default style
            0  // default style res
        ).apply {
            try {
                // Every attribute is optional, and each one falls back to a default.
                showDate = getBoolean(R.styleable.DrawView_showDate, false)
                dateTextSize = getDimensionPixelSize(R.styleable.DrawView_dateTextSize, DEFAULT_DATE_TEXT_SIZE).toFloat()
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse; an
                // absent attribute falls back to opaque black.
                dateTextColor = Color.parseColor(getString(R.styleable.DrawView_dateTextColor) ?: OPAQUE_BLACK)
                dateFormat = getString(R.styleable.DrawView_dateFormat) ?: DEFAULT_DATE_FORMAT
                paintStrokeSize = getDimensionPixelSize(R.styleable.DrawView_paintStrokeSize, DEFAULT_STROKE_SIZE).toFloat()
                paintColor = Color.parseColor(getString(R.styleable.DrawView_paintColor) ?: OPAQUE_BLACK)
            } finally {
                // Recycling inside finally releases the TypedArray even when parsing throws.
                recycle()
            }
        }
        // Runs last so the paints see the attribute values assigned above.
        setup()
    }

    // region INIT HELPERS
    private fun getFormattedDate(): String {
        // The date is computed on every draw, so it follows the device clock and default locale at
        // draw time.
        val date = Calendar.getInstance().time
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        return formatter.format(date)
    }

    private fun setup() {
        paint.apply {
            color = paintColor
            isAntiAlias = true
            strokeWidth = paintStrokeSize
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
        textPaint.apply {
            style = Paint.Style.FILL
            color = dateTextColor
            textSize = dateTextSize
        }
    }
    // endregion

    // region LIFE CYCLE
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // On resize an existing drawing is stretched, without filtering, to the new size;
        // otherwise a blank ARGB_8888 bitmap is created. Both paths go through the bitmap setter.
        bitmap?.let {
            bitmap = Bitmap.createScaledBitmap(it, w, h, false)
        } ?: run {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
        bitmap?.let {
            canvas = Canvas(it)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // The date baseline sits padding in from the left and padding plus text size down; for
        // example, padding 16px and text size 12px give a baseline at (16, 28).
        val padding = resources.getDimension(R.dimen.vertical_padding)
        val xBaseline: Float = padding
        val yBaseline: Float = padding + textPaint.textSize
        // Layer order is committed bitmap, then the in-progress path, then the date. The date goes
        // only to the screen canvas, never into the bitmap.
        bitmap?.let { bitmap ->
            canvas?.drawBitmap(bitmap, 0f, 0f, null)
        }
        canvas?.drawPath(path, paint)
        if (showDate) {
            canvas?.drawText(getFormattedDate(), xBaseline, yBaseline, textPaint)
        }
    }
    // endregion

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is passed to the default View handling.
        event ?: return super.onTouchEvent(event)
        val eventX = event.x
        val eventY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(eventX, eventY)
            }
            MotionEvent.ACTION_MOVE ->{
                path.lineTo(eventX, eventY)
            }
            // On lift the stroke is committed into the bitmap and the path is cleared, so the next
            // stroke starts with an empty path.
            MotionEvent.ACTION_UP -> {
                canvas?.drawPath(path, paint)
                path.reset()
            }
            else -> {
                // do nothing
            }
        }
        invalidate()
        // Every event is consumed, including ACTION_DOWN, which is what lets this view receive the
        // later MOVE and UP events.
        return true
    }

    /**
     * Creates a blank bitmap at the current width and height. Bitmap.createBitmap throws if either
     * dimension is zero, so reset needs a view that has been laid out.
     */
    fun reset() {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap?.let { bitmap ->
            canvas = Canvas(bitmap)
        }
        invalidate()
    }
}
