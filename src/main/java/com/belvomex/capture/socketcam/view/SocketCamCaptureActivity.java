/*
 * Runs a barcode camera scan for the device handle passed in the launching Intent and hands the
 * view to a SocketCamManager, which gets each lifecycle callback after the framework's. The decode
 * listener posts to the UI thread before it animates the border view, because view changes must
 * run there. The close button reports a cancellation to the manager and then finishes. The flash
 * button toggles the torch, with isFlashOn and the icon tracking its state. Intent extras choose
 * continuous decoding and optional padding around the camera view.
 */
package com.belvomex.capture.socketcam.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvomex.capture.R;
import com.belvomex.capture.socketcam.client.SocketCamManager;

public class SocketCamCaptureActivity extends Activity {

    public static final String EXTRA_DEVICE_HANDLE = "EXTRA_DEVICE_HANDLE";
    /**
     * Read from EXTRA_DEVICE_HANDLE and 0 when that extra is absent. The same value goes to the
     * view's decoder setup and to the manager.
     */
    private int deviceHandle = 0;

    /**
     * Set relative layout parent to set padding
     */
    private static RelativeLayout parentCamView;

    /**
     * Set true to decode continuously
     */
    public static final String DECODE_CONTINUOUS_MODE = "DECODE_CONTINUOUS_MODE";
    /**
     * Set Space of camera view
     */
    public static final String CAM_CUSTOMIZE_DP_SIZE = "CAM_CUSTOMIZE_DP_SIZE";

    /**
     * Camera view space of 120dp
     */
    public static final int CAM_CUSTOMIZE_DP_SIZE_VALUE = 120;
    private static final String TAG = SocketCamCaptureActivity.class.getSimpleName();

    /**
     * The torch state the flash button last set. onCreate resets it together with setTorchOff so
     * that the torch and the icon start out matching.
     */
    boolean isFlashOn = false;
    ImageView ivFlash;

    SocketCamView socketCamView;
    private View borderView;

    Context mContext;
    SocketCamManager socketCamManager;

    private static final float ALPHA_ANIMATION_START = 0.0F;
    private static final float ALPHA_ANIMATION_END = 0.0F;

    SocketCamManager.DataDecodedListener dataDecodedListener = new SocketCamManager.DataDecodedListener() {
        @Override
        public void onDataDecoded() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    blinkBorderView();
                }
            });
        }
    };

    /**
     * Each call builds a new 200 ms alpha animation between the two alpha constants on the border
     * view; it does not repeat.
     */
    private void blinkBorderView() {
        AlphaAnimation animation = new AlphaAnimation(ALPHA_ANIMATION_START, ALPHA_ANIMATION_END);
        animation.setDuration(200);
        borderView.startAnimation(animation);
    }

    /**
     * Shows the flash button only when the device reports a camera flash and removes it from the
     * layout otherwise. If an exception is thrown, the visibility stays as the layout set it.
     */
    private void checkIfFlashAvailable() {
        try{
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                ivFlash.setVisibility(View.VISIBLE);
            }else{
                ivFlash.setVisibility(View.GONE);
            }
        }catch (Exception ignored){}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_socketcam);
        deviceHandle = getIntent().getIntExtra(EXTRA_DEVICE_HANDLE, 0);

        parentCamView = findViewById(R.id.parentCamView);
        socketCamView = findViewById(R.id.barcode_scanner);
        // Sets up the decoder for the handle before the manager is built around this view.
        socketCamView.setupDecoderForDeviceHandle(deviceHandle);
        borderView = findViewById(R.id.barcodeView);

        boolean isDecodeContinuously = getIntent().getBooleanExtra(DECODE_CONTINUOUS_MODE, false);

        // Passes the saved state bundle, which is null on a first launch, to the manager together
        // with the view, the handle and the continuous-decoding flag.
        socketCamManager = new SocketCamManager(this, savedInstanceState, socketCamView, deviceHandle, isDecodeContinuously);
        socketCamManager.setDataDecodedListener(dataDecodedListener);
        ImageView ivClose = findViewById(R.id.ivClose);
        ivFlash  = findViewById(R.id.ivFlash);
        checkIfFlashAvailable();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the cancellation while the manager is still alive; its onDestroy runs
                // only after finish.
                sendCancelDecode();
                finish();
            }
        });
        // Forces the torch off so the hardware matches isFlashOn and the off icon set below.
        socketCamView.setTorchOff();
        isFlashOn = false;
        ivFlash.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flashlight_off));
        ivFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFlashOn) {
                    socketCamView.setTorchOff();
                    isFlashOn = false;
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flashlight_off));
                }else{
                    socketCamView.setTorchOn();
                    ivFlash.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_flashlight_on));
                    isFlashOn = true;
                }

            }
        });

        // Applies padding only when CAM_CUSTOMIZE_DP_SIZE is 1 to 180 dp. A value of 0, a missing
        // extra, a negative value or 200 leaves the layout's padding unchanged.
        if (getIntent().getExtras() != null) {
            int dpHeight = getIntent().getExtras().getInt(CAM_CUSTOMIZE_DP_SIZE, 0);
            if (dpHeight > 0 && dpHeight <= 180) {
                setCustomCamSize(dpHeight);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle forward runs after the superclass call and skips a manager that was never
        // created.
        if (socketCamManager != null) {
            socketCamManager.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (socketCamManager != null) {
            socketCamManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (socketCamManager != null) {
            socketCamManager.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (socketCamManager != null) {
            socketCamManager.onSaveInstanceState(outState);
        }
    }

    /**
     * Tells the manager the scan was closed without a result. It does nothing if no manager
     * exists.
     */
    protected void sendCancelDecode() {
        if (socketCamManager != null) {
            socketCamManager.onDataScanCanceled();
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 120 dp at density 2.0 gives 240.5,
     * which truncates to 240 px. Portrait pads the top and bottom, and landscape pads the left and
     * right, so the camera area shrinks by twice that size along that axis. Any other orientation
     * leaves the padding unchanged. There is no upper bound here, unlike the check in onCreate.
     */
    public void setCustomCamSize(int dpSize) {
        if (dpSize > 0) {
            int spaceSizeInPx = (int) (dpSize * getResources().getDisplayMetrics().density + 0.5f);
            // Checks the orientation of the screen
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                parentCamView.setPadding(0, spaceSizeInPx, 0, spaceSizeInPx);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                parentCamView.setPadding(spaceSizeInPx, 0, spaceSizeInPx, 0);
            }
        }
    }




}
