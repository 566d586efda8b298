/*
 * Hosts the app's React Native modules in a Robolectric test without a JavaScript engine. The
 * constructor builds a ReactApplicationContext on a proxied CatalystInstance, whose queues run
 * work inline or on the main looper, then collects modules and view managers from the app's
 * packages and initializes the modules. run reads a calls file line by line. Call lines go to
 * call, which finds the @ReactMethod by name, converts the JSON arguments and supplies Promise and
 * Callback objects; wait lines go to waitFor. Everything printed passes through print into the
 * shared lines list, and call and waitFor each return the slice of that list their step produced.
 */
package host;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host example: it does React Native's part and no more. It builds the ReactApplicationContext
 * for the running MainApplication, takes the native modules and view managers from the app's own
 * React packages (PosNextReactPackage and PackageList, as MainApplication lists them), invokes
 * their @ReactMethod methods one call a line, and prints every promise settlement, callback, event and
 * blocking synchronous method's value ("return") as one line of JSON.
 *
 * A call line is `ModuleName.method` followed by the arguments as a comma-separated JSON list
 * (a ReadableMap or ReadableArray argument is a JSON object or array); the Promise and Callback
 * arguments are supplied here. Lines that are blank or start with '#' are skipped.
 */
public final class ReactHost {
    /**
     * The longest wait for a promise to settle, or for a wait line's text to appear.
     */
    private static final long PROMISE_TIMEOUT_MS = 30_000;
    /**
     * How long a call without a promise keeps the looper running, so events it posts are still
     * collected as its output.
     */
    private static final long SETTLE_MS = 200;

    public final ReactApplicationContext context;
    /**
     * Keyed by module name in the packages' order; a later module with the same name replaces the
     * earlier one in its place.
     */
    public final Map<String, NativeModule> modules = new LinkedHashMap<>();
    public final List<ViewManager> viewManagers = new ArrayList<>();
    /**
     * Every line printed, in order. Promises, callbacks and events may print from other threads,
     * so this list is guarded by its own lock; call and waitFor note its size and return what
     * comes after.
     */
    private final List<String> lines = new ArrayList<>();
    private final PrintStream out;
    /**
     * The label on result lines: the target of the call being run, or "wait" after a wait times
     * out.
     */
    private String currentCall = "";

    private ReactHost(Application app, PrintStream out, Consumer<ReactHost> attach) {
        this.out = out;
        this.context = new ReactApplicationContext(app);
        // The context gets its instance before any module is created, so modules can reach queues,
        // JS modules and other modules through it.
        context.initializeWithInstance(catalystInstance());
        for (ReactPackage reactPackage : packagesOf(app)) {
            // React's core package needs the native bridge; the app's packages are what is hosted.
            if (reactPackage instanceof MainReactPackage) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                modules.put(module.getName(), module);
            }
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        attach.accept(this); // ActivityStart: React's current activity, before the modules are initialized
        for (NativeModule module : modules.values()) {
            // initialize runs only after every module exists, so a module can look up another one
            // while initializing.
            module.initialize();
        }
    }

    /** Hosts the app's packages for the given (already created) application. */
    public static ReactHost start(Application app, PrintStream out) {
        // Same as the overload below, with an attach step that does nothing.
        return new ReactHost(app, out, host -> {});
    }

    /** As start(app, out); attach runs once the context and modules exist, before they are initialized. */
    public static ReactHost start(Application app, PrintStream out, Consumer<ReactHost> attach) {
        return new ReactHost(app, out, attach);
    }

    @SuppressWarnings("unchecked")
    private static List<ReactPackage> packagesOf(Application app) {
        // The application must be a ReactApplication, or this cast fails.
        ReactNativeHost host = ((ReactApplication) app).getReactNativeHost();
        try {
            // getPackages is not public, so it is looked up as a declared method and made
            // accessible.
            Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
            getPackages.setAccessible(true);
            return (List<ReactPackage>) getPackages.invoke(host);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs every call of a calls file; returns the lines printed. */
    public List<String> run(Reader calls) throws Exception {
        List<String> printed = new ArrayList<>();
        BufferedReader reader = new BufferedReader(calls);
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            // The lines printed so far in this run go to waitFor, so a wait for text an earlier
            // line already printed ends at once.
            printed.addAll(line.startsWith("wait ") ? waitFor(line.substring(5).trim(), printed) : call(line));
        }
        return printed;
    }

    /** A `wait TEXT` line: like JS awaiting an event, waits (30 s at most) until a line printed in this run holds TEXT. */
    private List<String> waitFor(String text, List<String> printed) {
        int start;
        synchronized (lines) {
            // Marks where this wait's own output begins.
            start = lines.size();
        }
        long deadline = System.currentTimeMillis() + PROMISE_TIMEOUT_MS;
        // Polls; each pass runs idle so that posted work and other threads get a chance to print.
        while (!seen(text, printed, start)) {
            if (System.currentTimeMillis() > deadline) {
                // The timeout line is labelled "wait", and the run goes on with the next line.
                currentCall = "wait";
                print(result("error", "nothing printed " + text + " within " + PROMISE_TIMEOUT_MS + " ms"));
                break;
            }
            idle();
        }
        synchronized (lines) {
            // Returns only the lines printed during the wait, which may be none.
            return new ArrayList<>(lines.subList(start, lines.size()));
        }
    }

    private boolean seen(String text, List<String> printed, int start) {
        synchronized (lines) {
            // Matches text by substring anywhere in a line, either in the run's earlier lines or
            // in the lines since the wait began.
            return Stream.concat(printed.stream(), lines.subList(start, lines.size()).stream()).anyMatch(l -> l.contains(text));
        }
    }

    /** Runs one call line and returns the lines it printed (its result and the events meanwhile). */
    public List<String> call(String line) {
        int start;
        synchronized (lines) {
            start = lines.size();
        }
        // Splits at the first space: BluetoothModule.pair "A" gives the target
        // BluetoothModule.pair and the arguments "A". A line without a space has no arguments.
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        String argsJson = space < 0 ? "" : line.substring(space + 1).trim();
        currentCall = target;
        int dot = target.indexOf('.');
        // The module name is the part before the first dot and the method name the part after it;
        // a target without a dot finds no module.
        NativeModule module = dot < 0 ? null : modules.get(target.substring(0, dot));
        Method method = module == null ? null : reactMethod(module, target.substring(dot + 1));
        if (method == null) {
            // An unknown module or method prints an error line instead of throwing, so the run
            // goes on.
            print(result("error", "no such module method: " + target));
        } else {
            invoke(module, method, argsJson);
        }
        synchronized (lines) {
            return new ArrayList<>(lines.subList(start, lines.size()));
        }
    }

    private static Method reactMethod(NativeModule module, String name) {
        // Looks only at public methods, inherited ones included, that carry @ReactMethod; with
        // overloads, the first one getMethods yields is used.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                return method;
            }
        }
        return null;
    }

    private void invoke(NativeModule module, Method method, String argsJson) {
        HostPromise promise = null;
        try {
            // The arguments are wrapped in brackets and parsed as one JSON array, so "a", 2
            // becomes ["a",2]; empty argument text gives an empty array.
            JSONArray json = new JSONArray("[" + argsJson + "]");
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            // jsIndex advances only for JSON-supplied parameters, so Promise and Callback
            // parameters take no place in the list.
            int jsIndex = 0;
            int callbackIndex = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    args[i] = promise = new HostPromise();
                } else if (types[i] == Callback.class) {
                    // Callbacks are numbered in parameter order, so their results print as
                    // callback0, callback1 and so on.
                    args[i] = new HostCallback(callbackIndex++);
                } else {
                    // isNull is true both for a JSON null and for an index past the end, so
                    // missing arguments arrive as null. A null for a primitive parameter makes
                    // invoke fail, which prints an error line.
                    args[i] = convert(json.isNull(jsIndex) ? null : json.get(jsIndex), types[i]);
                    jsIndex++;
                }
            }
            // Runs on the calling thread.
            Object value = method.invoke(module, args);
            // Only blocking synchronous methods print their return value; the values of other
            // methods are dropped.
            if (method.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod()) print(result("return", value));
        } catch (InvocationTargetException e) {
            // Reports the method's own exception, not the reflective wrapper around it.
            print(result("error", describe(e.getCause())));
            return;
        } catch (Exception e) {
            // Parse, conversion and access failures also print an error line, and no waiting
            // follows an error.
            print(result("error", describe(e)));
            return;
        }
        // Waiting starts after the method returns: 200 ms to collect events when there is no
        // promise, or up to 30 s for a promise to settle.
        long deadline = System.currentTimeMillis() + (promise == null ? SETTLE_MS : PROMISE_TIMEOUT_MS);
        while (System.currentTimeMillis() < deadline && (promise == null || !promise.settled)) {
            idle();
        }
        // A promise that never settled gets an error line. If it settles later, that line still
        // prints, labelled with whatever call is current then.
        if (promise != null && !promise.settled) {
            print(result("error", "the promise did not settle within " + PROMISE_TIMEOUT_MS + " ms"));
        }
    }

    /** Runs on every idle while set (ActivityStart prints what the activity does). */
    static volatile Runnable watcher;

    /** Lets work posted to the main looper run, and other threads move on. */
    public static void idle() {
        // Advances the main looper's clock by 5 ms and runs what is due, including work posted to
        // the UI queue.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
        // Read once into a local, so a watcher cleared by another thread after the null check is
        // not run.
        Runnable watch = watcher;
        if (watch != null) watch.run();
        try {
            // A real sleep gives background threads time to post or print between passes.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    private static Object convert(Object value, Class<?> type) {
        // A null JSON value becomes a Java null, whatever the parameter type.
        if (value == null) return null;
        // A String parameter accepts any JSON value as its text: 5 becomes "5".
        if (type == String.class) return value.toString();
        // Numbers narrow by Java's rules, so 2.7 becomes 2 for an int parameter; a value that is
        // not a number fails the cast.
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        // Passed through as parsed; a value that is not a boolean then fails at invoke.
        if (type == boolean.class || type == Boolean.class) return value;
        // A parameter typed as a supertype of JavaOnlyMap, such as ReadableMap, takes a JSON
        // object; any other JSON value fails the cast.
        if (type.isAssignableFrom(JavaOnlyMap.class)) return toMap((JSONObject) value);
        if (type.isAssignableFrom(JavaOnlyArray.class)) return toArray((JSONArray) value);
        // Any other parameter type ends in an error line.
        throw new IllegalArgumentException("argument type " + type.getName() + " is not supported");
    }

    private static Object fromJson(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) return toArray((JSONArray) value);
        // Whole numbers that fit an int stay Integer; longs and decimals become Double, so
        // 5000000000 becomes 5.0E9.
        if (value instanceof Number && !(value instanceof Integer)) return ((Number) value).doubleValue();
        return value;
    }

    private static JavaOnlyMap toMap(JSONObject object) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nested values are converted first, then stored with the matching typed setter; after
            // fromJson, the only type left for the final branch is an array.
            Object value = fromJson(object.opt(key));
            if (value == null) map.putNull(key);
            else if (value instanceof String) map.putString(key, (String) value);
            else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) map.putInt(key, (Integer) value);
            else if (value instanceof Double) map.putDouble(key, (Double) value);
            else if (value instanceof JavaOnlyMap) map.putMap(key, (JavaOnlyMap) value);
            else map.putArray(key, (JavaOnlyArray) value);
        }
        return map;
    }

    private static JavaOnlyArray toArray(JSONArray array) {
        JavaOnlyArray result = new JavaOnlyArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = fromJson(array.opt(i));
            if (value == null) result.pushNull();
            else if (value instanceof String) result.pushString((String) value);
            else if (value instanceof Boolean) result.pushBoolean((Boolean) value);
            else if (value instanceof Integer) result.pushInt((Integer) value);
            else if (value instanceof Double) result.pushDouble((Double) value);
            else if (value instanceof JavaOnlyMap) result.pushMap((JavaOnlyMap) value);
            else result.pushArray((JavaOnlyArray) value);
        }
        return result;
    }

    /** JSON text of a value that crosses the bridge, with map keys in order. */
    public static String json(Object value) {
        // Bridge maps and arrays are first turned into plain Java maps and lists, so one path
        // prints both kinds.
        if (value instanceof ReadableMap) value = ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) value = ((ReadableArray) value).toArrayList();
        if (value == null) return "null";
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            // A TreeMap sorts the keys in natural order, so the output does not depend on the
            // map's own order; a rejection prints code, message, userInfo.
            for (Map.Entry<?, ?> entry : new TreeMap<>((Map<?, ?>) value).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':').append(json(entry.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof Collection || value instanceof Object[]) {
            StringBuilder sb = new StringBuilder("[");
            // Object arrays, such as a callback's varargs, print like lists.
            for (Object item : value instanceof Object[] ? java.util.Arrays.asList((Object[]) value) : (Collection<?>) value) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(item));
            }
            return sb.append(']').toString();
        }
        if (value instanceof Boolean) return value.toString();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // Whole finite numbers print without a fraction: 2.0 prints 2 and 2.5 prints 2.5. NaN
            // fails the equality test and prints NaN.
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        // Everything else, strings included, is quoted from its toString.
        return JSONObject.quote(value.toString());
    }

    private String result(String kind, Object value) {
        // For example, result("resolve", null) during WifiModule.getCurrentNetworkSecurity gives
        // {"call":"WifiModule.getCurrentNetworkSecurity","resolve":null}.
        return "{\"call\":" + JSONObject.quote(currentCall) + ",\"" + kind + "\":" + json(value) + "}";
    }

    private static String describe(Throwable t) {
        // The class's simple name, followed by ": " and the message when there is one.
        return t.getClass().getSimpleName() + (t.getMessage() == null ? "" : ": " + t.getMessage());
    }

    void print(String line) {
        // The list is updated under the lock but the stream is written outside it, so concurrent
        // lines may reach out in a different order from the one in lines.
        synchronized (lines) {
            lines.add(line);
        }
        out.println(line);
    }

    private final class HostPromise implements Promise {
        /**
         * Written on whatever thread settles the promise and read by invoke's wait loop, hence
         * volatile.
         */
        volatile boolean settled;

        @Override public void resolve(Object value) { settle(result("resolve", value)); }
        @Override public void reject(String code, String message) { rejectWith(code, message, null); }
        /**
         * The Throwable variants report only the throwable's message, and keep the code where one
         * is given.
         */
        @Override public void reject(String code, Throwable throwable) { rejectWith(code, throwable.getMessage(), null); }
        @Override public void reject(String code, String message, Throwable throwable) { rejectWith(code, message, null); }
        @Override public void reject(Throwable throwable) { rejectWith(null, throwable.getMessage(), null); }
        @Override public void reject(Throwable throwable, WritableMap userInfo) { rejectWith(null, throwable.getMessage(), userInfo); }
        @Override public void reject(String code, WritableMap userInfo) { rejectWith(code, null, userInfo); }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { rejectWith(code, throwable.getMessage(), userInfo); }
        @Override public void reject(String code, String message, WritableMap userInfo) { rejectWith(code, message, userInfo); }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { rejectWith(code, message, userInfo); }
        @Override public void reject(String message) { rejectWith(null, message, null); }

        /**
         * The error object always has code and message, null when absent, and has userInfo only
         * when it is given.
         */
        private void rejectWith(String code, String message, WritableMap userInfo) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", code);
            error.put("message", message);
            if (userInfo != null) error.put("userInfo", userInfo);
            settle(result("reject", error));
        }

        private void settle(String line) {
            // A second resolve or reject prints an error line instead of its value; the first
            // result stands.
            if (settled) {
                print(result("error", "promise settled twice"));
                return;
            }
            print(line);
            // Set only after printing, so once invoke's loop sees settled, the result line is
            // already in lines.
            settled = true;
        }
    }

    private final class HostCallback implements Callback {
        private final int index;

        HostCallback(int index) {
            this.index = index;
        }

        @Override
        public void invoke(Object... args) {
            // Every invocation prints, repeated ones included, with its arguments as a JSON array,
            // for example {"call":"M.m","callback0":[true]}.
            print(result("callback" + index, args));
        }
    }

    // region React's native bridge, in plain Java

    private CatalystInstance catalystInstance() {
        // Only the UI queue defers work; the JS and native-modules queues run it at once on the
        // caller's thread.
        ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class, (name, args) -> {
            switch (name) {
                case "getUIQueueThread": return queue(true);
                case "getNativeModulesQueueThread":
                case "getJSQueueThread": return queue(false);
                default: return null;
            }
        });
        return proxy(CatalystInstance.class, (name, args) -> {
            switch (name) {
                case "getReactQueueConfiguration": return queues;
                // Each request builds a new printing proxy for the requested JS module interface.
                case "getJSModule": return jsModule((Class<?>) args[0]);
                case "getNativeModule":
                    // Looks up by name when given a String; otherwise returns the first module
                    // that is an instance of the given class.
                    if (args[0] instanceof String) return modules.get(args[0]);
                    for (NativeModule module : modules.values()) {
                        if (((Class<?>) args[0]).isInstance(module)) return module;
                    }
                    return null;
                // Only the class form of the lookup is handled here.
                case "hasNativeModule":
                    for (NativeModule module : modules.values()) {
                        if (((Class<?>) args[0]).isInstance(module)) return true;
                    }
                    return false;
                case "getNativeModules": return modules.values();
                // Every other CatalystInstance call does nothing and returns null, which proxy
                // turns into false or 0 for primitive return types.
                default: return null;
            }
        });
    }

    private MessageQueueThread queue(boolean ui) {
        // A handler on the main looper; work posted to it runs only when idle advances that
        // looper.
        Handler main = new Handler(Looper.getMainLooper());
        return proxy(MessageQueueThread.class, (name, args) -> {
            switch (name) {
                case "runOnQueue":
                    // UI work waits for the next idle; other work runs before runOnQueue returns.
                    if (ui) main.post((Runnable) args[0]);
                    else ((Runnable) args[0]).run();
                    return true;
                case "callOnQueue":
                    // The task is returned to the caller; on the UI queue it is done only after an
                    // idle has run it.
                    FutureTask<?> task = new FutureTask<>((java.util.concurrent.Callable<?>) args[0]);
                    if (ui) main.post(task);
                    else task.run();
                    return task;
                // Non-UI queues always report being on their thread; the UI queue does only when
                // the caller is on the main looper.
                case "isOnThread": return !ui || Looper.myLooper() == Looper.getMainLooper();
                default: return null;
            }
        });
    }

    /** A JavaScript module: every call to it is printed; DeviceEventEmitter's emit as an event. */
    private Object jsModule(Class<?> type) {
        return proxy(type, (name, args) -> {
            // A two-argument emit is DeviceEventEmitter.emit(eventName, data) and prints as an
            // event line, for example {"event":"BT_DEVICES_FOUND","data":[...]}. Any other call
            // prints with the interface name and its arguments.
            if (name.equals("emit") && args != null && args.length == 2) {
                print("{\"event\":" + JSONObject.quote(String.valueOf(args[0])) + ",\"data\":" + json(args[1]) + "}");
            } else {
                print("{\"js\":" + JSONObject.quote(type.getSimpleName() + "." + name) + ",\"args\":" + json(args) + "}");
            }
            return null;
        });
    }

    /**
     * Handles a proxied call by method name alone, so overloads share one case.
     */
    private interface Handler2 {
        Object handle(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler2 handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            // Object's methods are answered here by identity and never reach the handler; toString
            // gives the interface name with a fixed suffix.
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "hashCode": return System.identityHashCode(self);
                    case "equals": return self == args[0];
                    default: return type.getSimpleName() + " (host example)";
                }
            }
            Object value = handler.handle(method.getName(), args);
            Class<?> returnType = method.getReturnType();
            // A proxy may not return null for a primitive return type, so null becomes false for
            // boolean, stays null for void, and becomes the Integer 0 otherwise.
            if (value == null && returnType.isPrimitive()) {
                if (returnType == boolean.class) return false;
                if (returnType == void.class) return null;
                return 0;
            }
            return value;
        });
    }

    // endregion
}
