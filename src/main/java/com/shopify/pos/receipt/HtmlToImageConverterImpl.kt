/*
 * Renders an HTML string into a Bitmap by loading it into an off-screen WebView and drawing the
 * loaded page. convert suspends on a cancellable continuation and sets up the WebView on the main
 * thread, where WebView must be used. Only the WebViewClient callbacks resume the continuation: a
 * main-frame load error resumes with Error, and onPageFinished resumes with Success holding a
 * bitmap as tall as the document. The isActive checks let the first outcome win.
 */
package com.shopify.pos.receipt

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.shopify.pos.receipt.internal.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A class that takes an HTML document and converts it into an image through use of an invisible [WebView]
 */
internal class HtmlToImageConverterImpl(private val context: Context) : HtmlToImageConverter {

    @SuppressLint("SetJavaScriptEnabled")
    override suspend fun convert(html: String, width: Int): HtmlToImageConverterResult {
        Logger.info(TAG, "Converting HTML receipt to image...")
        return suspendCancellableCoroutine { continuation ->
            MainScope().launch {
                // This must run before the WebView is created, so that draw() paints the whole
                // document and not just the 500 px viewport.
                WebView.enableSlowWholeDocumentDraw()

                val webView = WebView(context)
                // Set up virtual viewport
                webView.layout(0, 0, width, 500)
                webView.isVerticalScrollBarEnabled = true
                webView.settings.javaScriptEnabled = true
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                webView.setInitialScale(100)
                webView.webViewClient = object : WebViewClient() {

                    // This overload carries no frame information, so any error it reports fails
                    // the conversion.
                    override fun onReceivedError(webview: WebView, errorCode: Int, description: String, failingUrl: String) {
                        webviewFailedToLoad(description)
                    }

                    override fun onReceivedError(webview: WebView, request: WebResourceRequest, error: WebResourceError) {
                        // Failures of sub-resources such as images are only logged, and loading
                        // continues.
                        if (request.isForMainFrame) {
                            webviewFailedToLoad(error.description.toString())
                        } else {
                            Logger.info(TAG, "HTML to image conversion process received unrelated error")
                        }
                    }

                    private fun webviewFailedToLoad(errorDescription: String) {
                        Logger.info(TAG, "HTML to image conversion failed with error: $errorDescription")
                        // Another callback may already have resumed the continuation, or it may
                        // have been cancelled, so later outcomes are dropped.
                        if (continuation.isActive) {
                            continuation.resume(HtmlToImageConverterResult.Error(errorDescription), null)
                        }
                    }

                    override fun onPageFinished(webview: WebView, url: String) {
                        Logger.info(TAG, "WebView loading completed")
                        // Wait briefly before measuring and drawing the loaded page
                        object : CountDownTimer(10L, 1000L) {
                            // With a 10 ms total and a 1000 ms interval, onFinish fires once after
                            // about 10 ms.
                            override fun onFinish() {
                                // The lambda's width parameter receives the document's scroll
                                // height as a string, which becomes the bitmap height; the bitmap
                                // width is the layout width, so width 576 and "1200" give a
                                // 576x1200 bitmap.
                                webview.evaluateJavascript("document.documentElement.scrollHeight") { width ->
                                    val bitmap = Bitmap.createBitmap(webview.width, width.toInt(), Bitmap.Config.ARGB_8888)
                                    webview.draw(Canvas(bitmap))
                                    Logger.info(TAG, "HTML to image conversion complete!")
                                    if (continuation.isActive) {
                                        continuation.resume(HtmlToImageConverterResult.Success(bitmap), null)
                                    }
                                }
                            }

                            override fun onTick(millisUntilFinished: Long) {}
                        }.start()
                    }
                }
                Logger.info(TAG, "Loading WebView to create receipt image...")
                // The client is set before this call, so no load events are missed.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        }
    }

    private companion object {
        const val TAG = "HtmlToImageConverter"
    }
}
