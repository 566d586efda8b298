/*
 * Shows receipt previews as a vertical list of bitmaps in a RecyclerView that spans the band
 * between guidelines at 10% and 90% of this layout's width. initializeView must run before any
 * rendering, because it supplies the lateinit generator and the starting paper width. Rendering
 * starts when a layout pass gives the view new, nonzero bounds, and again whenever the receipt
 * type or width changes. The current type and width pick one preview type, and its bitmaps are
 * cached so that switching back reuses them without calling the generator.
 */
package com.shopify.pos.receipt

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.shopify.pos.receipt.enum_.ReceiptPaperWidth
import com.shopify.pos.receipt.enum_.ReceiptPreviewOutputFormat
import com.shopify.pos.receipt.enum_.ReceiptPreviewType
import com.shopify.pos.receipt.enum_.ReceiptType

class ReceiptPreviewView(context: Context) : ConstraintLayout(context) {

    private val receiptPreviewAdapter = ReceiptPreviewAdapter()
    private val receiptRecyclerView = RecyclerView(context)
    private var selectedReceiptType = ReceiptType.SALES_RECEIPT
    private var outputFormat = ReceiptPreviewOutputFormat.IMAGE
    private var selectedReceiptWidth = ReceiptPaperWidth.THREE_INCH
    private val leftGuideLine = Guideline(context)
    private val rightGuideLine = Guideline(context)
    /**
     * Set only by initializeView; a generateReceiptBitmaps call before that throws because the
     * property is still uninitialized.
     */
    private lateinit var generator: ReceiptPreviewBitmapGenerator
    private val set = ConstraintSet()

    private val cachedImages = mutableMapOf<ReceiptPreviewType, List<Bitmap>>()

    init {
        leftGuideLine.id = View.generateViewId()
        rightGuideLine.id = View.generateViewId()
        receiptRecyclerView.id = View.generateViewId()
        receiptRecyclerView.adapter = receiptPreviewAdapter
        receiptRecyclerView.layoutManager = LinearLayoutManager(context)

        this.addView(leftGuideLine)
        this.addView(receiptRecyclerView)
        this.addView(rightGuideLine)

        // The percentages are set before clone(this), which copies each child's layout params, so
        // the cloned set carries the 10% and 90% positions.
        leftGuideLine.setGuidelinePercent(0.1f)
        rightGuideLine.setGuidelinePercent(0.9f)
        set.clone(this)
        set.create(leftGuideLine.id, ConstraintSet.VERTICAL)
        set.create(rightGuideLine.id, ConstraintSet.VERTICAL)
        setReceiptConstraints(set, receiptRecyclerView)
        set.applyTo(this)
    }

    /**
     * Measures this view at its current width and height with EXACTLY specs and lays it out at its
     * current bounds, so its own size stays the same while its children are placed again.
     */
    private val measureAndLayout = Runnable {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }

    /**
     * Pixel width to render at: the full RecyclerView width for both three-inch kinds and 66% of
     * it for two-inch, so a width of 800 gives 528 for TWO_INCH.
     */
    private fun calculatePaperWidth(): Int {
        return when (selectedReceiptWidth) {
            ReceiptPaperWidth.THREE_INCH, ReceiptPaperWidth.RT_THREE_INCH -> receiptRecyclerView.width
            ReceiptPaperWidth.TWO_INCH -> (receiptRecyclerView.width * 0.66).toInt()
        }
    }

    /**
     * On a cache hit the stored list is shown directly; on a miss the generator is asked for
     * bitmaps at the computed width and format, and its callback shows them and fills the cache.
     */
    private fun generateReceiptBitmaps() {
        val previewType = getSelectedPreviewType()
        val images = cachedImages[previewType]

        if (images != null) {
            receiptPreviewAdapter.setBitmaps(images)
        } else {
            generator.loadBitmaps(
                desiredWidth = calculatePaperWidth(),
                baselineWidth = selectedReceiptWidth.baselineWidth,
                receiptType = previewType,
                outputFormat = outputFormat
            ) { bitmaps ->
                receiptPreviewAdapter.setBitmaps(bitmaps)
                cachedImages[previewType] = bitmaps
            }
        }
    }

    /**
     * Combines receipt type and paper width into one of six preview types; for example,
     * GIFT_RECEIPT with TWO_INCH gives GIFT_TWO_INCH.
     */
    private fun getSelectedPreviewType(): ReceiptPreviewType {
        return when (selectedReceiptType) {
            ReceiptType.SALES_RECEIPT -> {
                when (selectedReceiptWidth) {
                    ReceiptPaperWidth.THREE_INCH -> ReceiptPreviewType.SALES_THREE_INCH
                    ReceiptPaperWidth.TWO_INCH -> ReceiptPreviewType.SALES_TWO_INCH
                    ReceiptPaperWidth.RT_THREE_INCH -> ReceiptPreviewType.SALES_RT_THREE_INCH
                }
            }

            ReceiptType.GIFT_RECEIPT -> {
                when (selectedReceiptWidth) {
                    ReceiptPaperWidth.THREE_INCH -> ReceiptPreviewType.GIFT_THREE_INCH
                    ReceiptPaperWidth.TWO_INCH -> ReceiptPreviewType.GIFT_TWO_INCH
                    ReceiptPaperWidth.RT_THREE_INCH -> ReceiptPreviewType.GIFT_RT_THREE_INCH
                }
            }
        }
    }

    private fun setReceiptConstraints(set: ConstraintSet, view: RecyclerView) {
        // Clearing drops whatever clone copied, so the list keeps only these four links: top and
        // bottom to the parent, and start and end to the guidelines.
        set.clear(view.id)
        set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(view.id, ConstraintSet.START, leftGuideLine.id, ConstraintSet.START)
        set.connect(view.id, ConstraintSet.END, rightGuideLine.id, ConstraintSet.END)
    }

    /**
     * The output format follows the width and replaces the current one: RT_THREE_INCH uses XML,
     * and the other two widths use IMAGE.
     */
    private fun setSelectedReceiptWidth(selectedReceiptWidth: ReceiptPaperWidth) {
        this.selectedReceiptWidth = selectedReceiptWidth
        this.outputFormat = when (selectedReceiptWidth) {
            ReceiptPaperWidth.THREE_INCH,
            ReceiptPaperWidth.TWO_INCH -> ReceiptPreviewOutputFormat.IMAGE

            ReceiptPaperWidth.RT_THREE_INCH -> ReceiptPreviewOutputFormat.XML
        }
    }

    /**
     * Matches enum names exactly; null or any other text, such as "two_inch", falls back to
     * THREE_INCH.
     */
    private fun toReceiptWidth(value: String?) = when (value) {
        ReceiptPaperWidth.THREE_INCH.name -> ReceiptPaperWidth.THREE_INCH
        ReceiptPaperWidth.TWO_INCH.name -> ReceiptPaperWidth.TWO_INCH
        ReceiptPaperWidth.RT_THREE_INCH.name -> ReceiptPaperWidth.RT_THREE_INCH
        else -> ReceiptPaperWidth.THREE_INCH
    }

    /**
     * Call this before the first layout and before any type or width change, because each of those
     * can render.
     */
    fun initializeView(
        generator: ReceiptPreviewBitmapGenerator,
        outputFormat: ReceiptPreviewOutputFormat,
        receiptWidth: String?
    ) {
        this.generator = generator
        this.outputFormat = outputFormat
        setSelectedReceiptWidth(toReceiptWidth(receiptWidth))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only when the bounds changed and both sides are nonzero, after super has laid out
        // the children, so calculatePaperWidth sees a real RecyclerView width.
        if (changed && width > 0 && height > 0) {
            generateReceiptBitmaps()
        }
    }

    // Schedules an explicit measure and layout pass of the children after each layout request
    override fun requestLayout() {
        super.requestLayout()
        post(measureAndLayout)
    }

    /**
     * Only "SALES" and "GIFT" change the type; any other value, including null, keeps the current
     * type but still renders it again.
     */
    fun setReceiptType(receiptType: String?) {
        if (receiptType == "SALES") {
            this.selectedReceiptType = ReceiptType.SALES_RECEIPT
        } else if (receiptType == "GIFT") {
            this.selectedReceiptType = ReceiptType.GIFT_RECEIPT
        }
        generateReceiptBitmaps()
    }

    fun setReceiptWidth(receiptWidth: String?) {
        setSelectedReceiptWidth(toReceiptWidth(receiptWidth))
        generateReceiptBitmaps()
    }
}
