/*
 * Shows bitmaps as full-width image rows in a RecyclerView, where each row's holder wraps a newly
 * created ImageView.
 */
package com.shopify.pos.receipt

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView Adapter to display a list of bitmaps returned from the SDK receipt printer.
 */
public  class ReceiptPreviewAdapter : RecyclerView.Adapter<ReceiptPreviewAdapter.ViewHolder>() {
    private val bitmaps: MutableList<Bitmap> = mutableListOf()

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(bitmaps[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = ImageView(parent.context)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return bitmaps.size
    }

    /**
     * Each position gets its own view type, so a holder built for one position is never reused for
     * another.
     */
    override fun getItemViewType(position: Int): Int = position

    public fun setBitmaps(bitmaps: List<Bitmap>) {
        // The bitmaps are copied into the adapter's own list, so later changes to the caller's
        // list don't show until the next call; notifyDataSetChanged then redraws every row.
        this.bitmaps.clear()
        this.bitmaps.addAll(bitmaps)
        notifyDataSetChanged()
    }

    public class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        public fun bind(bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
