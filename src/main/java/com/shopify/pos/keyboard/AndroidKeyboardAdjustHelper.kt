/*
 * Switches how the activity window reacts to the soft keyboard, with every change posted to the UI
 * thread. On API 30 and above, resize is emulated by hand: the decor view stops fitting system
 * windows, the content view gets top padding equal to the system bar inset, and an insets listener
 * shrinks the content height while the keyboard is visible. reset undoes this using the height
 * recorded by initialize and the padding saved by setAdjustResize, so initialize must run first
 * for the height to be restored.
 */
package com.shopify.pos.keyboard

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

class AndroidKeyboardAdjustHelper(private val activity: Activity) {
  /**
   * Recorded once, on the first global layout after initialize; reset restores it.
   */
  private var initialHeight: Int? = null
  /**
   * Content height after the first layout under setAdjustResize; reset never clears it, so it also
   * serves later setAdjustResize calls.
   */
  private var afterLayoutHeight: Int? = null
  /**
   * Padding saved before setAdjustResize overwrites it; reset restores it and clears it so the
   * next resize saves it again.
   */
  private var initialPaddingTop: Int? = null
  private var windowInsetsListener: View.OnApplyWindowInsetsListener? = null

  fun initialize() {
    activity.runOnUiThread {
      // The !! throws a NullPointerException if the activity has no content view yet.
      val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
      content.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          if (initialHeight == null) {
            initialHeight = content.height
            // Removing the listener right away keeps the first measured height from being
            // overwritten by later layouts.
            content.getViewTreeObserver()
              ?.removeOnGlobalLayoutListener(this)
          }
        }
      })
    }
  }

  fun reset() {
    activity.runOnUiThread {
      activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The inset listener is detached before the height is restored, so a later insets pass
        // cannot shrink the content again.
        if (windowInsetsListener != null) {
          activity.window.decorView.setOnApplyWindowInsetsListener(null)
          windowInsetsListener = null
        }

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        if (initialHeight != null) {
          val layoutParams = content.layoutParams
          layoutParams.height = initialHeight!!
          content.layoutParams = layoutParams
        }

        if (initialPaddingTop != null) {
          content.setPadding(content.paddingLeft, initialPaddingTop!!, content.paddingRight, content.paddingBottom)
          initialPaddingTop = null
        }

        activity.window.setDecorFitsSystemWindows(true)
      } else {
        setAdjustPan()
      }
    }
  }

  fun setAdjustNothing() {
    activity.runOnUiThread {
      activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
  }

  fun setAdjustPan() {
    activity.runOnUiThread {
      activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
  }

  fun setAdjustResize() {
    activity.runOnUiThread {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!

        if (initialPaddingTop == null) {
          initialPaddingTop = content?.paddingTop
        }

        activity.window.setDecorFitsSystemWindows(false)

        val insets = activity.window.decorView.rootWindowInsets
        val safeAreaTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

        content.setPadding(
          content.paddingLeft,
          safeAreaTop,
          content.paddingRight,
          content.paddingBottom
        )

        // On later calls, return to the height measured after the first resize layout.
        if (afterLayoutHeight != null) {
          val layoutParams = content.layoutParams
          layoutParams.height = afterLayoutHeight!!
          content.layoutParams = layoutParams
        }

        content.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            if (afterLayoutHeight == null) {
              afterLayoutHeight = content.height
            }

            // Each setAdjustResize call adds one listener, and it removes itself after its first
            // callback.
            content.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
          }
        })

        // Only one inset listener is ever installed; keyboardIsShown is captured by it and keeps
        // its value across callbacks.
        if (windowInsetsListener != null) {
          return@runOnUiThread
        }

        // Shrink the content by the keyboard height (minus the system bar) while the keyboard is shown
        var keyboardIsShown = false
        windowInsetsListener = View.OnApplyWindowInsetsListener { _, insets ->
          val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
          val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
          // Example: imeBottom 900 and systemBarsBottom 48 give 852, so a 2000-pixel content view
          // becomes 1148.
          val actualImeHeight = imeBottom - systemBarsBottom

          if (actualImeHeight > 0) {
            // Without this guard, repeated inset callbacks while the keyboard stays open would
            // subtract from the already reduced height.
            if (!keyboardIsShown) {
              val layoutParams = content.layoutParams
              val newHeight = content.height - actualImeHeight
              layoutParams.height = newHeight
              content.layoutParams = layoutParams
              keyboardIsShown = true
            }
          } else {
            // If afterLayoutHeight is still unknown, the reduced height and the shown flag are
            // both kept.
            if (keyboardIsShown && afterLayoutHeight != null) {
              val layoutParams = content.layoutParams
              layoutParams.height = afterLayoutHeight!!
              content.layoutParams = layoutParams
              keyboardIsShown = false
            }
          }
          // The insets are returned unchanged.
          insets
        }

        activity.window.decorView.setOnApplyWindowInsetsListener(windowInsetsListener)
      } else {
        // Below API 30 the platform's own resize mode does the work.
        @Suppress("DEPRECATION")
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      }
    }
  }
}
