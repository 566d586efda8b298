/*
 * RecyclerView holder that shows one receipt bitmap in its view.
 */
package com.shopify.pos.receipt

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    /**
     * The container view must be an ImageView, or the cast throws.
     */
    fun bind(image: Bitmap) {
        (containerView as ImageView).setImageBitmap(image)
    }
}
