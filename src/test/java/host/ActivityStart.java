/*
 * Starts the manifest's launcher activity under Robolectric with React's startup cut short, and
 * reports what the app does while it runs. start must come first: it registers ROOTS, marks the
 * instance manager's initial context as started, then builds and sets up the activity. ReactHost
 * then calls attach with its context, which installs watch as ReactHost.watcher; stop pauses and
 * stops the activity, removes the watcher and runs one last watch. Between attach and stop, watch
 * compares the started activities, bound connections and soft-input mode with what it saw last and
 * prints only the differences.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.uimanager.ReactRoot;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's screen: the host starts MainActivity through Robolectric with the manifest's
 * launcher intent, its launch extras given as -Dextras=KEY=VALUE,KEY=VALUE (string extras, as adb's
 * `am start --es` gives them), and the run ends with the activity stopped.
 *
 * MainActivity and ReactActivity's delegate run as they are. In the delegate's onCreate, React
 * Native's ReactInstanceManager would start building the React context: load the JS engine's
 * native library and the JavaScript bundle, then set the context up. The host has built that
 * context (ReactHost), so it does React's part and no more: it marks the instance manager's initial
 * context as started (so nothing is loaded) and, once the host's context exists, gives it to the
 * instance manager as setupReactContext does and moves it to the manager's lifecycle state. From
 * then on React's own code carries the activity's resume, pause and results to the context, and
 * React's current activity is MainActivity. The React root view stays empty: the JavaScript app would
 * fill it through React's UI manager (Yoga's native library lays it out), so the host has each React
 * activity's root view count as attached to the instance manager and started, and React mounts nothing
 * in it (an activity recreated, e.g. by a night mode change, starts the same way).
 *
 * While the activity runs, the host prints one line for each activity that the app starts (its
 * intent's action), for each change of the activity's soft-input mode and for each service connection
 * that the app binds or unbinds (the connection's class). As on Android, unbinding a service calls no
 * onServiceDisconnected (Robolectric would).
 */
final class ActivityStart {
    private final Application app;
    final ActivityController<? extends Activity> controller;
    private final ReactInstanceManager instanceManager;
    /**
     * Set by attach and used by watch to print; it is null before attach.
     */
    private ReactHost host;
    /**
     * The last soft-input adjust mode seen, so that only changes are printed.
     */
    private int softInputMode;
    /**
     * Connections seen at the last watch: a connection absent from this list is new, and one
     * missing from the current list was unbound.
     */
    private final List<ServiceConnection> bound = new ArrayList<>();

    private ActivityStart(Application app, ActivityController<? extends Activity> controller, ReactInstanceManager instanceManager) {
        this.app = app;
        this.controller = controller;
        this.instanceManager = instanceManager;
    }

    /** Starts the launcher activity (created, started, resumed and visible) with the given extras. */
    static ActivityStart start(Application app, String extras) throws Exception {
        PrintServiceStandIn.install(app);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Registered before the activity is built, so ROOTS also sees the first activity's
        // creation.
        app.registerActivityLifecycleCallbacks(ROOTS);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Empty pieces are skipped, so an empty extras string adds nothing; each piece splits at
        // its first '=', so "a=b=c" gives key "a" and value "b=c".
        for (String extra : extras.split(",")) {
            if (!extra.isEmpty()) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        ReactInstanceManager instanceManager = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
        // This must happen before setup() below, because the delegate's onCreate runs while the
        // activity is created.
        field("mHasStartedCreatingInitialContext").setBoolean(instanceManager, true);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Only this build sees the property: the finally clears it even if setup throws, so later
        // Robolectric activities get the default contexts.
        System.setProperty("robolectric.createActivityContexts", "true"); // the activity's own context, as Android gives it (PrintManager prints only from it)
        try {
            return new ActivityStart(app, Robolectric.buildActivity(type, intent).setup(), instanceManager);
        } finally {
            System.clearProperty("robolectric.createActivityContexts");
        }
    }

    @SuppressWarnings("unchecked")
    private static final Application.ActivityLifecycleCallbacks ROOTS = new Application.ActivityLifecycleCallbacks() {
        // Post-created runs after onCreate, so the content view already holds whatever root the
        // activity set; if its first child is not a React root, the activity is left alone.
        @Override public void onActivityPostCreated(Activity activity, Bundle state) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content.getChildCount() == 0 || !(content.getChildAt(0) instanceof ReactRoot)) return;
            ReactRoot root = (ReactRoot) content.getChildAt(0);
            // The attached-roots set is private to ReactInstanceManager, hence the reflective add.
            try {
                ((Set<ReactRoot>) field("mAttachedReactRoots").get(((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager())).add(root);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            root.getState().set(ReactRoot.STATE_STARTED);
        }
        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    };

    /** ReactHost calls this once its context and modules exist, before the modules are initialized. */
    void attach(ReactHost host) {
        this.host = host;
        try {
            field("mCurrentReactContext").set(instanceManager, host.context);
            Method move = ReactInstanceManager.class.getDeclaredMethod("moveReactContextToCurrentLifecycleState");
            move.setAccessible(true);
            move.invoke(instanceManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Records the mode at attach, so the first watch prints nothing unless the mode has
        // changed since.
        softInputMode = softInputMode();
        // Installed last, after host is set, because watch prints through host.
        ReactHost.watcher = this::watch;
    }

    /** Stops the activity (paused, then stopped), as the run ends. */
    void stop() {
        controller.pause().stop();
        // Lets the work queued by pause and stop run; the watcher is then cleared so nothing calls
        // watch again, and the final watch reports starts and binds made during shutdown.
        ReactHost.idle();
        ReactHost.watcher = null;
        watch();
    }

    private void watch() {
        // getNextStartedActivity removes each intent it returns, so every started activity prints
        // once; an intent without an action prints its component's class name.
        for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
            String action = started.getAction() != null ? started.getAction() : started.getComponent().getClassName();
            host.print("{\"activity\":" + JSONObject.quote(action) + "}");
        }
        // Example: with bound [A] and connections [A, B], B prints as bound; if the next list is
        // [B], A prints as unbound.
        List<ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
        for (ServiceConnection connection : connections) {
            if (!bound.contains(connection)) host.print("{\"bound\":" + JSONObject.quote(connection.getClass().getName()) + "}");
        }
        for (ServiceConnection connection : bound) {
            if (!connections.contains(connection)) host.print("{\"unbound\":" + JSONObject.quote(connection.getClass().getName()) + "}");
        }
        bound.clear();
        bound.addAll(connections);
        int mode = softInputMode();
        if (mode != softInputMode) {
            softInputMode = mode;
            String[] names = {"adjustUnspecified", "adjustResize", "adjustPan", "adjustNothing"};
            // The mask keeps the adjust bits, and shifting right by 4 turns them into an index
            // from 0 to 3: SOFT_INPUT_ADJUST_RESIZE (0x10) gives 1, "adjustResize".
            host.print("{\"softInputMode\":\"" + names[mode >> 4] + "\"}");
        }
    }

    private int softInputMode() {
        return controller.get().getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = ReactInstanceManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
