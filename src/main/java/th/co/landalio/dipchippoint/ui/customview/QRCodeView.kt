/*
 * Draws a frame around a QR code area: thin coloured bands along every edge, with white L-shaped
 * marks painted over them at the four corners. The band colour comes from layout attributes in the
 * constructor. The two dimension resources set the band thickness and the size of each mark.
 */
package th.co.landalio.dipchippoint.ui.customview

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import th.co.landalio.dipchippoint.R

class QRCodeView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val anchorWidth = resources.getDimension(R.dimen.qr_code_anchor_width)
    private val anchorHeight = resources.getDimension(R.dimen.qr_code_anchor_height)
    private val strokePaint = Paint()
    private val anchorPaint = Paint()
    /**
     * Stays black unless the layout sets a colour; anchorPaint copies it once in init, so it must
     * be set before that copy.
     */
    private var anchorColor: Int = Color.BLACK

    init {
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.QRCodeView)
        try {
            // Index 0 is the first attribute of the QRCodeView styleable; the finally block
            // recycles the array even if reading throws.
            if (array.hasValue(0)) {
                anchorColor = array.getColor(0, Color.BLACK)
            }
        } finally {
            array.recycle()
        }

        strokePaint.apply {
            isAntiAlias = true
            color = ContextCompat.getColor(getContext(), android.R.color.white)
            style = Paint.Style.STROKE
            // Canvas centres strokes on the line, so along the view edges half this width is
            // clipped and only anchorHeight / 2 shows, e.g. 8 px leaves 4 px of white.
            strokeWidth = anchorHeight
        }
        anchorPaint.apply {
            isAntiAlias = true
            color = anchorColor
            style = Paint.Style.FILL
        }
    }

    // Filled bands along all four edges, then white marks at each corner.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A quarter of anchorHeight truncated to whole pixels: 8.0 gives 2, while 3.0 gives 0 and
        // leaves every band empty.
        val anchorHighlightHeight = anchorHeight.div(4).toInt()
        canvas.drawRect(
            Rect(0, 0, width, anchorHighlightHeight),
            anchorPaint
        )
        canvas.drawRect(
            Rect(0, height - anchorHighlightHeight, width, height),
            anchorPaint
        )
        canvas.drawRect(
            Rect(0, 0, anchorHighlightHeight, height),
            anchorPaint
        )
        canvas.drawRect(
            Rect(width - anchorHighlightHeight, 0, width, height),
            anchorPaint
        )
        // Each corner gets one horizontal and one vertical line of length anchorWidth.
        canvas.drawLine(
            0f, 0f, anchorWidth, 0f,
            strokePaint
        )
        canvas.drawLine(
            0f, 0f, 0f, anchorWidth,
            strokePaint
        )

        canvas.drawLine(
            width.toFloat() - anchorWidth, 0f, width.toFloat(), 0f,
            strokePaint
        )
        canvas.drawLine(
            width.toFloat(), 0f, width.toFloat(), anchorWidth,
            strokePaint
        )

        canvas.drawLine(
            0f, height.toFloat(), anchorWidth, height.toFloat(),
            strokePaint
        )
        canvas.drawLine(
            0f, height.toFloat() - anchorWidth, 0f, height.toFloat(),
            strokePaint
        )

        canvas.drawLine(
            width.toFloat() - anchorWidth, height.toFloat(), width.toFloat(), height.toFloat(),
            strokePaint
        )
        canvas.drawLine(
            width.toFloat(), height.toFloat() - anchorWidth, width.toFloat(), height.toFloat(),
            strokePaint
        )
    }
}
