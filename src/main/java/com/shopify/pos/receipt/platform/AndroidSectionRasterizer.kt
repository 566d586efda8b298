/*
 * Turns a tree of receipt sections into a bitmap. It builds a matching Android view hierarchy,
 * lays it out off-screen at a logical width, then draws it scaled to a target pixel width. A
 * private dispatcher maps each section kind to a view builder, and stacks recurse into their
 * children. Only stacks and barcodes receive the logical width, which barcodes use to cap their
 * size. Images, QR codes and barcodes all end in one shared ImageView builder that adds the border
 * and a grayscale filter. Views carry their own layout params, and each parent copies them into
 * its own params type together with the child's margin.
 */
package com.shopify.pos.receipt.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.shopify.pos.receipt.R
import com.shopify.pos.receipt.Url
import com.shopify.pos.receipt.internal.SectionRasterizer
import com.shopify.pos.receipt.internal.render.BarcodeSection
import com.shopify.pos.receipt.internal.render.Corner
import com.shopify.pos.receipt.internal.render.HorizontalStackAlignment
import com.shopify.pos.receipt.internal.render.HorizontalStackSectionStyle
import com.shopify.pos.receipt.internal.render.ImageSection
import com.shopify.pos.receipt.internal.render.LinePathEffect
import com.shopify.pos.receipt.internal.render.LineSection
import com.shopify.pos.receipt.internal.render.Margin
import com.shopify.pos.receipt.internal.render.QRCodeSection
import com.shopify.pos.receipt.internal.render.Section
import com.shopify.pos.receipt.internal.render.SectionStyle
import com.shopify.pos.receipt.internal.render.SpacerSection
import com.shopify.pos.receipt.internal.render.StackSection
import com.shopify.pos.receipt.internal.render.Strikethrough
import com.shopify.pos.receipt.internal.render.StyleColor
import com.shopify.pos.receipt.internal.render.TextAlignment
import com.shopify.pos.receipt.internal.render.TextFontWeight
import com.shopify.pos.receipt.internal.render.TextSection
import com.shopify.pos.receipt.internal.render.VerticalStackAlignment
import com.shopify.pos.receipt.internal.render.VerticalStackSectionStyle

/**
 * The bitmapLoader is called synchronously for each image section, with the URL and the style's
 * width and height, and must return a ready bitmap.
 */
internal class AndroidSectionRasterizer(
    private val context: Context,
    private val bitmapLoader: (url: Url, width: Int, height: Int) -> Bitmap,
) : SectionRasterizer {

    /**
     * The layout runs at exactly `width` with unbounded height and is then scaled to
     * `targetWidth`. For example, width 400 and targetWidth 576 give scale 1.44, so a frame 1000
     * tall becomes a 576 × 1440 bitmap.
     */
    override fun rasterize(section: Section<*>, width: Int, targetWidth: Int): Bitmap {
        val frame = FrameLayout(context)
        val sectionView = rasterize(section, width)
        // The root's margin is applied here because no section view applies its own margin; the
        // containing layout params always carry it.
        frame.addView(
            sectionView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                sectionView.layoutParams.height,
            ).withMargin(section.style.margin)
        )
        frame.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The layout call sets frame.width and frame.height; before it they are zero and the scale
        // below would divide by zero.
        frame.layout(0, 0, frame.measuredWidth, frame.measuredHeight)
        val scale = targetWidth.toFloat() / frame.width.toFloat()
        // Bitmap.createBitmap rejects a zero height, so an empty layout still yields a
        // one-pixel-high bitmap.
        val bitmap = Bitmap.createBitmap(
            targetWidth,
            (frame.height * scale).toInt().coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Views are drawn in logical units, and the canvas scale stretches them to fill
        // targetWidth.
        canvas.scale(scale, scale)
        frame.draw(canvas)
        return bitmap
    }

    /**
     * The when has no else branch, so a new Section subtype will not compile until it gets a
     * branch here.
     */
    private fun rasterize(section: Section<*>, width: Int): View {
        return when (section) {
            is StackSection -> rasterize(section, width)
            is TextSection -> rasterize(section)
            is SpacerSection -> rasterize(section)
            is LineSection -> rasterize(section)
            is ImageSection -> rasterize(section)
            is QRCodeSection -> rasterize(section)
            is BarcodeSection -> rasterize(section, width)
        }
    }

    /**
     * The stack's style kind alone chooses the orientation. Each child is rasterized recursively
     * with the same logical width, then wrapped in LinearLayout params built from this stack's
     * style.
     */
    private fun rasterize(section: StackSection, width: Int): LinearLayout {
        val orientation = when (section.style) {
            is HorizontalStackSectionStyle -> LinearLayout.HORIZONTAL
            is VerticalStackSectionStyle -> LinearLayout.VERTICAL
        }
        val layout = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBorder(section.style)
            setOrientation(orientation)
        }
        section.sections.forEachIndexed { index, cellSection ->
            val view = rasterize(cellSection, width)
            val cellLayoutParams = section.style.run {
                when (this) {
                    is HorizontalStackSectionStyle -> {
                        // Alignment sets gravity on the whole layout, not per cell, so it is
                        // simply reapplied for each child. A null alignment leaves LinearLayout's
                        // default gravity.
                        alignment?.let {
                            layout.setVerticalGravity(
                                when (it) {
                                    HorizontalStackAlignment.TOP -> Gravity.TOP
                                    HorizontalStackAlignment.CENTER -> Gravity.CENTER
                                    HorizontalStackAlignment.BOTTOM -> Gravity.BOTTOM
                                }
                            )
                            layout.setHorizontalGravity(Gravity.CENTER)
                        }
                        // Children with an entry in the distribution list get a weight. With [70,
                        // 30] and three children, child 0 gets weight 70 at width 0 and child 1
                        // gets weight 30. Child 2 has no entry and wraps its content. A percentage
                        // of 0 keeps WRAP_CONTENT with weight 0.
                        if (widthPercentageDistribution.size - 1 >= index) {
                            val widthPercentage = widthPercentageDistribution[index].toFloat()
                            LinearLayout.LayoutParams(
                                if (widthPercentage > 0) 0 else ViewGroup.LayoutParams.WRAP_CONTENT,
                                view.layoutParams.height
                            ).apply {
                                weight = widthPercentage
                            }
                        } else {
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                view.layoutParams.height
                            )
                        }
                    }
                    is VerticalStackSectionStyle -> {
                        // Vertical cells keep the child's own width and height, so only narrower
                        // children such as images can show the left, right or center gravity.
                        LinearLayout.LayoutParams(
                            view.layoutParams.width,
                            view.layoutParams.height
                        ).apply {
                            gravity = when (alignment) {
                                VerticalStackAlignment.LEFT -> Gravity.LEFT
                                VerticalStackAlignment.RIGHT -> Gravity.RIGHT
                                VerticalStackAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
                            }
                        }
                    }
                }
            }
            // The child's own margin goes on the params built by this parent, matching how the
            // root margin is applied.
            layout.addView(
                view,
                cellLayoutParams.withMargin(cellSection.style.margin)
            )
        }
        return layout
    }

    /**
     * Text is sized in raw pixels, not scaled units, so the style's size maps directly onto the
     * logical width used for layout.
     */
    private fun rasterize(section: TextSection): TextView {
        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.gravity = when (section.style.alignment) {
            TextAlignment.LEFT -> Gravity.START
            TextAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            TextAlignment.RIGHT -> Gravity.END
        }
        view.typeface = when (section.style.weight) {
            TextFontWeight.REGULAR -> ResourcesCompat.getFont(view.context, R.font.roboto_regular)
            TextFontWeight.BOLD -> ResourcesCompat.getFont(view.context, R.font.roboto_bold)
            TextFontWeight.THIN -> ResourcesCompat.getFont(view.context, R.font.roboto_thin)
            TextFontWeight.BOLD_ITALIC -> ResourcesCompat.getFont(view.context, R.font.roboto_bold_italic)
        }
        // The strikethrough flag is both set and cleared explicitly, so the result depends only on
        // the style and not on the TextView's starting flags.
        view.paintFlags = when (section.style.strikethrough) {
            Strikethrough.TRUE -> view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            Strikethrough.FALSE -> view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // Without extra font padding, the view's height follows the font's line metrics, keeping
        // stacked text rows tight.
        view.setIncludeFontPadding(false)
        // Only BLACK maps to black text; every other StyleColor renders white. Likewise, a
        // non-black background becomes transparent.
        view.setTextColor(if (section.style.textColor == StyleColor.BLACK) Color.BLACK else Color.WHITE)
        view.setBackgroundColor(if (section.style.backgroundColor == StyleColor.BLACK) Color.BLACK else Color.TRANSPARENT)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, section.style.size.toFloat())
        // When border > 0, setBorder replaces the background set above with a GradientDrawable
        // that uses the same black-or-transparent fill rule.
        view.setBorder(section.style)
        view.isAllCaps = section.style.upperCase
        view.text = section.text
        return view
    }

    /**
     * A spacer is an empty view of the style's pixel height; it shows something only when it has a
     * border.
     */
    private fun rasterize(section: SpacerSection): View {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            section.style.height
        )
        view.setBorder(section.style)
        return view
    }

    private fun rasterize(section: LineSection): View {
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            section.style.height
        )
        val shapeDrawable = ShapeDrawable(RectShape())
        val paint = shapeDrawable.paint
        paint.color = Color.BLACK
        // A dashed line strokes the rectangle with a width equal to the line height and uses
        // dashes as long as the height with 6-pixel gaps. For example, height 2 gives 2-pixel
        // dashes every 8 pixels. A solid line fills the whole view.
        if (section.style.linePathEffect == LinePathEffect.DASHED) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = section.style.height.toFloat()
            paint.pathEffect = DashPathEffect(
                floatArrayOf(section.style.height.toFloat(), 6F),
                0F
            );
        } else {
            paint.style = Paint.Style.FILL
        }
        view.background = shapeDrawable
        return view
    }

    private fun rasterize(section: ImageSection): ImageView {
        val bitmap = bitmapLoader(
            Url(section.imageUrl),
            section.style.width,
            section.style.height,
        )
        // The view is sized to the style, not to the loaded bitmap, and CENTER_INSIDE fits the
        // bitmap into it.
        return rasterize(bitmap, section.style.width, section.style.height, section.style)
    }

    private fun rasterize(section: QRCodeSection): ImageView {
        // ZXing may return a matrix larger than requested when the requested size is below the
        // code's minimum; CENTER_INSIDE then scales it down to the view. Null hints use ZXing's
        // default encoding settings.
        val bitMatrix = MultiFormatWriter().encode(
            section.data,
            BarcodeFormat.QR_CODE,
            section.style.width,
            section.style.height,
            null
        )
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until bitMatrix.height) {
            for (x in 0 until bitMatrix.width) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return rasterize(bitmap, section.style.width, section.style.height, section.style)
    }

    private fun rasterize(section: BarcodeSection, width: Int): ImageView {
        // A zero width and height make ZXing return the barcode at its natural size: one pixel per
        // module and a single row. The scaling below stretches that row to the style height.
        val bitMatrix = MultiFormatWriter().encode(
            section.data,
            BarcodeFormat.CODE_128,
            0,
            0,
            null
        )

        val bitMatrixWidth = bitMatrix.width
        val bitMatrixHeight = bitMatrix.height
        val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888)

        for (y in 0 until bitMatrixHeight) {
            for (x in 0 until bitMatrixWidth) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }

        // Scale the barcode horizontally, but never beyond the width available inside the margins
        val scaledWidth = bitMatrixWidth.times(section.style.scaleX).coerceAtMost(
            width - section.style.margin.left - section.style.margin.right
        )
        // Scaling without filtering keeps bar edges hard instead of blurred. For example, a
        // 150-module barcode with scaleX 3 wants 450 pixels, but width 400 with margins of 20 and
        // 20 caps it at 360.
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            scaledWidth,
            section.style.height,
            false
        )

        // Giving the view the scaled width makes CENTER_INSIDE show the bitmap without any further
        // scaling.
        return rasterize(
            scaledBitmap,
            scaledWidth,
            section.style.height,
            section.style
        )
    }

    /**
     * The one ImageView builder shared by image, QR and barcode sections. CENTER_INSIDE only
     * shrinks a bitmap that is too large and centers it, and the grayscale filter strips colour
     * from images.
     */
    private fun rasterize(bitmap: Bitmap, width: Int, height: Int, style: SectionStyle): ImageView {
        val view = ImageView(context)
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        view.setBorder(style)
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.toGrayScale()
        view.setImageBitmap(bitmap)
        return view
    }

    /**
     * A border is drawn only when border > 0; otherwise the view's background is left untouched.
     * Only vertical stack styles get per-corner radii, and every other style uses one uniform
     * radius.
     */
    private fun View.setBorder(style: SectionStyle): View {
        if (style.border > 0) {
            val shape = GradientDrawable()
            if (style is VerticalStackSectionStyle) {
                val topLeft = if (style.corners.contains(Corner.TOP_LEFT)) {
                    style.cornerRadius.toFloat()
                } else {
                    0f
                }
                val topRight = if (style.corners.contains(Corner.TOP_RIGHT)) {
                    style.cornerRadius.toFloat()
                } else {
                    0f
                }
                val bottomLeft = if (style.corners.contains(Corner.BOTTOM_LEFT)) {
                    style.cornerRadius.toFloat()
                } else {
                    0f
                }
                val bottomRight = if (style.corners.contains(Corner.BOTTOM_RIGHT)) {
                    style.cornerRadius.toFloat()
                } else {
                    0f
                }
                // Each corner is given as an equal x and y radius pair, so corners are circular
                // arcs, and corners not listed in style.corners stay square.
                shape.cornerRadii = floatArrayOf(
                    topLeft,
                    topLeft,
                    topRight,
                    topRight,
                    bottomLeft,
                    bottomLeft,
                    bottomRight,
                    bottomRight
                )
            } else {
                shape.cornerRadius = style.cornerRadius.toFloat()
            }
            val fillColor = if (style.backgroundColor == StyleColor.BLACK) {
                Color.BLACK
            } else {
                Color.TRANSPARENT
            }
            shape.setColor(fillColor)
            // The stroke width is in pixels, and the stroke is always black whatever the style's
            // colors.
            shape.setStroke(style.border, Color.BLACK)
            background = shape
        }

        return this
    }

    /**
     * The generic receiver keeps the concrete params type, so a FrameLayout or LinearLayout params
     * object comes back as itself after its margins are set in place.
     */
    private fun <L : ViewGroup.MarginLayoutParams> L.withMargin(margin: Margin): L = apply {
        setMargins(
            margin.left,
            margin.top,
            margin.right,
            margin.bottom
        )
    }
}
