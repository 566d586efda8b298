/*
 * Creates a SignaturePadView with React tag 7 through its manager, and reads the events it sends
 * from the host's printed output, where each event is a receiveEvent line. The test saves before
 * anything is signed, draws one stroke with touch events, sends an unknown command, and then
 * clears the pad. It checks the save error and then the two dirty-state changes that come after
 * it.
 */
package com.shopify.pos.signaturepad

import android.view.MotionEvent
import com.facebook.react.touch.JSResponderHandler
import com.facebook.react.uimanager.ThemedReactContext
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signature pad, created by its view manager as PosNextReactPackage hands it to React's UI manager. */
@RunWith(RobolectricTestRunner::class)
class SignaturePadViewManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val printed = ByteArrayOutputStream()
    private val host = ReactHost.start(app, PrintStream(printed, true))
    private val manager = host.viewManagers.single { it.name == "SignaturePadView" } as SignaturePadViewManager
    private val view = manager.createView(7, ThemedReactContext(host.context, app), null, null, JSResponderHandler()) as SignaturePadView

    /**
     * The host prints every line, so events are read by picking the receiveEvent lines out of
     * everything printed so far.
     */
    private fun events() = printed.toString().lines().filter { it.contains("RCTEventEmitter.receiveEvent") }

    @Test
    fun aStrokeSignsThePadAndTheCommandsSaveOrClearIt() {
        // The layout gives the pad a size of 200 by 100 before it is drawn on.
        view.layout(0, 0, 200, 100)
        // Saving an empty pad sends one onSignatureSaved event that carries an error instead of a
        // signature.
        manager.receiveCommand(view, "saveSignature", null)
        assertEquals(1, events().size)
        assert(events()[0].contains(""""onSignatureSaved",""") && events()[0].contains(""""error":"Nothing has been signed""""))

        // A stroke made of down, move and up at x 10, 40 and 80, with y at half of x each time,
        // marks the pad dirty.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 80f)) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }
        // An unknown command sends no event, which the two-item list below confirms.
        manager.receiveCommand(view, "noSuchCommand", null)
        manager.receiveCommand(view, "clearSignature", null)
        assertEquals(
            listOf("""[7,"onSignatureStateChanged",{"dirty":true}]""", """[7,"onSignatureStateChanged",{"dirty":false}]"""),
            events().drop(1).map { it.substringAfter(""""args":""").removeSuffix("}") },
        )
    }
}
