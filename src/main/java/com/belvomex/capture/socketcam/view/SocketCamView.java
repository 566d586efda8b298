/*
 * A barcode scanner view built on DecoratedBarcodeView. The two constructors that receive an
 * AttributeSet call applyAttributes after the superclass constructor has run; the Context-only
 * constructor does not.
 */
package com.belvomex.capture.socketcam.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belvomex.capture.socketcam.zxing.scanner.DecoratedBarcodeView;

public class SocketCamView extends DecoratedBarcodeView {

    public SocketCamView(Context context) {
        super(context);
    }

    public SocketCamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public SocketCamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
    }
}
