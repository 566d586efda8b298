/*
 * Gets the ReceiptPreviewView manager from the host's view managers, creates a view, and gives it
 * a test-order setup and the IMAGE output format. The view is measured and laid out at 600 by 1000
 * pixels, so its RecyclerView has a size to fill. The test then keeps idling the host until the
 * adapter holds items, because the receipt is rendered after layout and not at once.
 */
package com.shopify.pos.receipt

import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ThemedReactContext
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The receipt preview, created by its view manager as PosNextReactPackage hands it to React's UI manager. */
@RunWith(RobolectricTestRunner::class)
class ReceiptPreviewViewManagerTest {
    @Test
    fun aTestOrderPreviewShowsTheSampleReceiptOnceLaidOut() {
        val app = RuntimeEnvironment.getApplication()
        val host = ReactHost.start(app, PrintStream(ByteArrayOutputStream(), true))
        // This finds the one manager registered under this name, and single throws if there is
        // none or more than one.
        val manager = host.viewManagers.single { it.name == "ReceiptPreviewView" } as ReceiptPreviewViewManager
        // 3 is the view's React tag.
        val view = manager.createView(3, ThemedReactContext(host.context, app), null, null, JSResponderHandler()) as ReceiptPreviewView
        val shop = JavaOnlyMap.of("id", 1, "name", "Example Shop", "domain", "shop.example", "currency", "CAD")
        // The setup uses an empty receiptSettings map, and "isTestOrder" set to true makes the
        // view show the sample receipt built from the shop, location and user given here.
        manager.setUpReceiptPreview(view, JavaOnlyMap.of("receiptSettings", JavaOnlyMap(), "isTestOrder", true, "defaultWidth", "THREE_INCH",
            "receiptData", JavaOnlyMap.of("shop", shop, "location", JavaOnlyMap.of("name", "Main street"), "user", JavaOnlyMap.of("firstName", "Ada"))))
        manager.setOutputFormat(view, "IMAGE")
        view.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 1000)
        // The view must have exactly one RecyclerView child.
        val list = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        val deadline = System.currentTimeMillis() + 20_000
        // The loop idles the host until the adapter has items, for up to 20 seconds. The !! throws
        // if no adapter has been set.
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) ReactHost.idle()
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
