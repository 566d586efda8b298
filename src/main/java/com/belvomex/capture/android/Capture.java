package com.belvomex.capture.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.belvomex.capture.AppKey;
import com.belvomex.capture.CaptureError;
import com.belvomex.capture.android.events.ConnectionStateEvent;
import com.belvomex.capture.client.CaptureClient;
import com.belvomex.capture.client.Configuration;
import com.belvomex.capture.client.ConnectionCallback;
import com.belvomex.capture.client.ConnectionState;
import com.belvomex.capture.client.DataEvent;
import com.belvomex.capture.client.DeviceClient;
import com.belvomex.capture.client.DeviceDiscoveryCompleteEvent;
import com.belvomex.capture.client.DeviceDiscoveryEvent;
import com.belvomex.capture.client.DeviceManagerStateEvent;
import com.belvomex.capture.client.DeviceStateEvent;
import com.belvomex.capture.types.DeviceType;
import com.belvomex.tools.jewel.Jewel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Developer friendly wrapper for managing Capture clients and services.
 * Usage:
 * - Initialize once with the application context
 * <pre>
 *    CaptureClient client = Capture.init(getApplicationContext(), new Configuration().appKey(appKey));
 * </pre>
 * Resumed activities are registered for Capture events automatically and unregistered
 * when paused. Other objects can listen for the events with
 * <pre>
 *     Capture.register(this);
 * </pre>
 * and stop listening with
 * <pre>
 *     Capture.unregister(this);
 * </pre>
 * The connection is established when the application comes to the foreground
 * and closed when it goes to the background.
 * In order to install Capture (companion service) call Capture.installCompanion.
 *
 * @see AppKey
 */

public final class Capture implements CaptureClient.Listener, CaptureClient.DiscoveryListener, ConnectionCallback {

    /**
     * Single bus shared by every Capture instance; subscribers registered here receive all events
     * posted below, including sticky ones replayed on registration.
     */
    private static final Logger log = Logger.getLogger(Capture.class.getName());
    private static final EventBus bus = new EventBus();
    /**
     * 600000 ms, the window used by notRestartedRecently().
     */
    private static final int TEN_MINUTES_MILLIS = 60 * 10 * 1000;
    /**
     * Guarded by the socketCamDataEvents monitor; true only between an activity resume and the
     * next pause.
     */
    private static boolean isEventBusRegistered = false;
    /**
     * Holds SocketCam data that arrived while no activity was registered; drained in order on the
     * next resume.
     */
    private static ConcurrentLinkedQueue<DataEvent> socketCamDataEvents = new ConcurrentLinkedQueue<>();

    private static Capture sInstance;

    /**
     * Retries used only when the companion service is installed and embedded Capture is not in
     * use.
     */
    private static final int MAX_RETRIES = 10;

    /**
     * Static so the lifecycle callbacks can read it; set by whichever Capture instance was
     * constructed last.
     */
    private static boolean isUsingEmbeddedCapture;

    private final CaptureClient client;
    /**
     * Zero means never restarted, so notRestartedRecently() is true until restart() is called.
     */
    private long restartedAt = 0;

    private List<DeviceClient> deviceClientList = new ArrayList<>();
    private volatile boolean companionIsInstalled = false;

    private static final CaptureActivityLifecycleCallbacks activityLifecycleCallbacks = new CaptureActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {

            log.fine("onActivityResumed() called with: activity = [" + activity + "]");
            // register() throws EventBusException for an activity with no subscriber methods; the
            // flag is then left unchanged and the queue is not drained.
            try {

                register(activity);

                // deliver the SocketCam data queued while no activity was registered
                synchronized (socketCamDataEvents) {
                    // Setting the flag and draining under the same lock as onData keeps new
                    // SocketCam data from being posted ahead of queued data or queued after the
                    // drain.
                    isEventBusRegistered = true;
                    while (!socketCamDataEvents.isEmpty()) {
                        DataEvent event = socketCamDataEvents.remove();
                        bus.post(event);
                    }
                }
            } catch (EventBusException e) {
                log.warning(String.format("Activity {%s} not registered for events, because it does not subscribe to any", activity.getClass().getName()));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            log.fine("onActivityPaused() called with: activity = [" + activity + "]");
            unregister(activity);
            // Cleared under the lock so onData queues from now on instead of posting to an
            // unregistered activity.
            synchronized (socketCamDataEvents) {
                isEventBusRegistered = false;
            }
        }

        @Override
        protected void onVisibilityChanged(Context context, AppVisibility visibility) {
            switch (visibility) {
                case FOREGROUND: {
                    if (!isUsingEmbeddedCapture) {
                        // The companion service is started before connect, which checks whether it
                        // is installed and may start it again.
                        CaptureService.start(context);
                    }
                    // (re)connect when going to foreground
                    sInstance.connect(context);
                    break;
                }
                case BACKGROUND: {
                    // disconnect when going background
                    sInstance.disconnect();
                    break;
                }
            }
            log.info("Visibility changed: " + visibility);
        }
    };

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Starts the companion service if installed and not using the embedded Capture,
     * and establishes an RPC connection
     *
     * @param context the application context
     */
    private void connect(Context context) {
        // Rechecked on every connect so a companion installed while backgrounded is picked up;
        // onConnectionStateChanged reads this flag.
        companionIsInstalled = CaptureService.isInstalled(context);
        if (companionIsInstalled && !isUsingEmbeddedCapture) {
            CaptureService.start(context);
            // Retries only make sense against the external service, which may still be starting
            // after CaptureService.start().
            client.connect(MAX_RETRIES, this);
        } else {
            client.connect(this);
        }
    }

    /**
     * Disconnects from the RPC service
     */
    private void disconnect() {
        client.disconnect();
    }

    /**
     * Getter for the Capture client
     *
     * @return Capture client
     */
    public static CaptureClient get() {
        // Creates an instance with an empty Configuration and no lifecycle callbacks, so nothing
        // connects or registers activities automatically.
        if (sInstance == null) {
            sInstance = newDefaultInstance(new Configuration());
        }
        return sInstance.getClient();
    }

    /**
     * Gets the Capture client
     *
     * @return Capture client
     */
    private CaptureClient getClient() {
        return client;
    }

    /**
     * Initializes the Capture singleton instance
     *
     * @param context the application context
     * @param config  initial configuration to use
     * @return a capture client
     * @see AppKey
     */
    public static CaptureClient init(Context context, @NonNull Configuration config) {
        // The lifecycle callbacks can only be registered on an Application.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("`Capture.init()` requires the application context" +
                    "as a parameter. If you would not like Capture to automatically register and " +
                    "unregister your activities for Capture events, please use `Capture.get()` " +
                    "instead.");
        }

        // Only the first call creates the instance; later configs are ignored and the existing
        // client is returned.
        if (sInstance == null) {
            sInstance = newDefaultInstance(config);
            ((Application) context).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        return sInstance.getClient();
    }

    public static void installCompanion(Context context) {
        CaptureService.install(context);
    }

    private static boolean isRegistered() {
        synchronized (socketCamDataEvents) {
            return isEventBusRegistered;
        }
    }

    private static Capture newDefaultInstance(@NonNull Configuration config) {
        return new Capture(new CaptureClient(config));
    }

    /**
     * @return true if sInstance has not been restarted in the last ten minutes
     */
    public static boolean notRestartedRecently() {
        // Throws a NullPointerException if Capture was never initialized.
        return System.currentTimeMillis() - sInstance.restartedAt > TEN_MINUTES_MILLIS;
    }

    /**
     * Registers the object for events dispatched from Capture API
     *
     * @param object object
     */
    public static void register(Object object) {
        bus.register(object);
    }

    /**
     * Restarts the connection
     *
     * @param context the application context
     */
    public static void restart(Context context) {
        // Recorded before reconnecting so notRestartedRecently() turns false immediately.
        sInstance.restartedAt = System.currentTimeMillis();
        sInstance.disconnect();
        sInstance.connect(context);
    }

    /**
     * Unregisters the object from the events dispatched from Capture API
     *
     * @param object object
     */
    public static void unregister(Object object) {
        bus.unregister(object);
    }

    private void updateDeviceClient(DeviceClient deviceClient, int state) {
        // Only states 2 and 0 change the list; any other state leaves it untouched.
        if (state == 2) {
            deviceClient.open();
            deviceClientList.add(deviceClient);
        } else if (state == 0) {
            deviceClient.close();
            deviceClientList.remove(deviceClient);
        }
    }

    @Override
    public void onConnectionStateChanged(ConnectionState connectionState) {
        log.fine("onConnectionStateChanged() called with: state = [" + connectionState + "]");
        CaptureError captureError = connectionState.getError();
        if (captureError != null) {
            // A -32500 failure with no companion installed is reported as -587 "Service not
            // installed" instead.
            if (captureError.getCode() == -32500 && !companionIsInstalled)
                connectionState = connectionState.copyWith(new CaptureError(-587, "Service not installed"));
        }

        // The context is null when the client was created without one, as through get(); then no
        // broadcast is sent.
        if (getClient().getContext() != null) {
            Context context = (Context) getClient().getContext();
            Intent intent = new Intent();
            intent.setAction("com.belvomex.capture.android.INTENT_CAPTURE_CONNECTION_STATE");
            intent.putExtra("EXTRA_STATUS", connectionState.intValue());
            intent.putExtra("EXTRA_CLIENT_HANDLE", client.getHandle());
            context.sendBroadcast(intent);
        }

        // Sticky so subscribers registered later still receive the latest connection state.
        bus.postSticky(new ConnectionStateEvent(getClient(), connectionState));
    }

    @Override
    public void onData(DataEvent dataEvent) {
        // SocketCam data is queued until an activity is registered
        if (DeviceType.retrieveInterfaceType(dataEvent.getDevice().getDeviceType()) == 0) {
            synchronized (socketCamDataEvents) {
                // isRegistered() takes the same lock again, which Java monitors allow on the same
                // thread.
                if (!isRegistered()) {
                    socketCamDataEvents.add(dataEvent);
                } else {
                    bus.post(dataEvent);
                }
            }
        } else {
            bus.post(dataEvent);
        }
    }

    @Override
    public void onDeviceDiscovered(DeviceDiscoveryEvent deviceDiscoveredEvent) {
        bus.postSticky(deviceDiscoveredEvent);
    }

    @Override
    public void onDeviceManagerStateEvent(DeviceManagerStateEvent event) {
        DeviceClient deviceClient = event.getDevice();
        int state = event.getState().intValue();
        updateDeviceClient(deviceClient, state);
        bus.postSticky(event);
    }

    @Override
    public void onDeviceStateEvent(DeviceStateEvent event) {
        DeviceClient deviceClient = event.getDevice();
        int state = event.getState().intValue();
        updateDeviceClient(deviceClient, state);
        bus.postSticky(event);
    }

    @Override
    public void onDiscoveryCompleted(DeviceDiscoveryCompleteEvent deviceDiscoveryCompleteEvent) {
        bus.postSticky(deviceDiscoveryCompleteEvent);
    }

    @Override
    public void onError(CaptureError error) {
        log.fine("onError() called with: error code = [" + error.getCode() + "]");
        // Not sticky: errors posted with no subscriber registered are lost.
        bus.post(error);
    }

    /**
     * Builder helps constructing Capture client.
     */
    public static class Builder {
        private final Context ctx;
        private AppKey appKey;
        private int logLevel;

        /**
         * Instantiates the Capture.Builder
         *
         * @param ctx context the Capture.Builder will use
         */
        public Builder(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * @param value the AppKey to use from the created client;
         *              if not provided the client will use the AppKey
         *              from the manifest metadata of the application
         * @return this Builder instance
         * @see AppKey
         */
        public Builder appKey(AppKey value) {
            appKey = value;
            return this;
        }

        /**
         * @param loggingEnabled value indicating if logging will be enabled or not for the Builder
         * @return this Builder instance
         */
        public Builder enableLogging(boolean loggingEnabled) {
            // Passing false keeps the previous level instead of turning logging off.
            return loggingEnabled ? enableLogging(Log.VERBOSE) : this;
        }

        /**
         * @param logLevel log level for the Capture loggers
         * @return this Builder instance
         */
        public Builder enableLogging(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * @return the existing client if Capture was already initialized,
         * otherwise a newly initialized one
         */
        public CaptureClient build() {
            if (sInstance != null) {
                return sInstance.getClient();
            }

            Configuration config = new Configuration();
            // Without an explicit key, the key and developer id come from manifest metadata, each
            // defaulting to an empty string, with origin "android:<package>".
            if (appKey == null) {
                ManifestMetadata metadata = new ManifestMetadata(ctx);
                String packageName = metadata.getPackageName();
                String appKeyString = metadata.getString(ManifestMetadata.KEY_APPKEY, "");
                String developerId = metadata.getString(ManifestMetadata.KEY_DEV_ID, "");
                String actualOrigin = String.format("android:%s", packageName);
                appKey = new AppKey(appKeyString, actualOrigin, developerId);
            }

            config.appKey(appKey);
            config.setContext(ctx);

            // A logLevel of 0 or less removes the Jewel install just made, so logging ends up
            // disabled.
            Map<String, Integer> map = new HashMap<>();
            map.put("com.belvomex.capture", logLevel);
            Jewel.install(map);

            if (logLevel <= 0) {
                Jewel.uninstall();
            }

            // Throws IllegalArgumentException unless the builder's context is an Application.
            return Capture.init(ctx, config);
        }
    }

    /**
     * The listeners are set here, so every client event is routed through this instance.
     */
    private Capture(CaptureClient client) {
        this.client = client;
        isUsingEmbeddedCapture = client.isUsingEmbeddedCapture();

        client.setListener(this);
        client.setDiscoveryListener(this);
    }
}
