/*
 * Exposes a native signature pad view to React Native: the manager creates each view, applies the
 * penColor prop, and matches command names from JS to clearing or saving. Results go back to JS as
 * bubbling events: a state-change event carrying a dirty flag whenever the view reports one, and a
 * saved event carrying either a file path or an error message. Both events are registered in the
 * exported constants under their own names.
 */
package com.shopify.pos.signaturepad

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignaturePadViewManager : SimpleViewManager<SignaturePadView>() {

  override fun getName() = "SignaturePadView"

  @ReactProp(name = "penColor")
  fun setPenColor(view: SignaturePadView, color: String) {
    view.setPenColor(color)
  }

  override fun createViewInstance(reactContext: ThemedReactContext): SignaturePadView {
    val signaturePadView = SignaturePadView(reactContext)

    // The context is read from the view each time the callback fires, and the event is addressed
    // by the view's id so JS delivers it to the matching component.
    signaturePadView.setOnSignatureStateChangedCallback { dirty ->
      val reactContext = signaturePadView.context as ReactContext
      val reactEventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)

      val params = Arguments.createMap().apply {
        putBoolean("dirty", dirty)
      }

      reactEventEmitter.receiveEvent(
        signaturePadView.id,
        Event.ON_SIGNATURE_STATE_CHANGED.eventName,
        params
      )
    }

    return signaturePadView
  }

  override fun receiveCommand(root: SignaturePadView, commandId: String?, args: ReadableArray?) {
    // A null or unknown command id matches no entry and is ignored; args are never read.
    val command = Command.values().find { it.command == commandId }
    command?.let {
      when (it) {
        Command.CLEAR_SIGNATURE -> root.clear()
        Command.SAVE_SIGNATURE -> saveSignature(root)
      }
    }
  }

  private val scope = CoroutineScope(Dispatchers.Unconfined)

  private fun saveSignature(signaturePadView: SignaturePadView): Job = scope.launch {
    val reactContext = signaturePadView.context as ReactContext
    val reactEventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)

    reactEventEmitter.receiveEvent(
      signaturePadView.id,
      Event.ON_SIGNATURE_SAVED.eventName,
      Arguments.createMap().apply {
        // save() runs while the event map is being built, so the event is only emitted after the
        // Result is ready; a failure produces result "failure" plus the exception message.
        val result = signaturePadView.save()
        result.exceptionOrNull()
          .let { exception ->
            if (exception == null) {
              val file = result.getOrThrow()
              putString("result", "success")
              putString("file", file.absolutePath)
            } else {
              putString("result", "failure")
              putString("error", exception.message)
            }
          }
      }
    )
  }

  override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any>? {
    return mapOf(
      Event.ON_SIGNATURE_SAVED.let {
        // Each bubbled registration name is the event name itself, so JS handler props use the
        // same strings as the enum.
        it.eventName to mapOf(
          "phasedRegistrationNames" to mapOf("bubbled" to it.eventName)
        )
      },
      Event.ON_SIGNATURE_STATE_CHANGED.let {
        it.eventName to mapOf(
          "phasedRegistrationNames" to mapOf("bubbled" to it.eventName)
        )
      }
    )
  }

  enum class Command(val command: String) {
    CLEAR_SIGNATURE("clearSignature"),
    SAVE_SIGNATURE("saveSignature"),
  }

  enum class Event(val eventName: String) {
    ON_SIGNATURE_STATE_CHANGED("onSignatureStateChanged"),
    ON_SIGNATURE_SAVED("onSignatureSaved"),
  }
}
