/*
 * Wraps one device reached through an RpcClient, turning each public operation into a device
 * property get or set keyed by the current handle, with replies passed back through
 * PropertyCallbackAdapter. The handle, ownership GUID and gone flag form shared state: setHandle,
 * updateOwnership and gone each change it and then report a DeviceState to the StateListener. The
 * open reply sets the handle and the close reply clears it. Events reach listeners through
 * dispatch, which reads the id-to-listener map that subscribe fills; subscribe also sends the
 * accumulated event flags to the device. Once gone, property calls and handle or ownership updates
 * are ignored.
 */
package com.belvomex.capture.client;

import com.belvomex.capture.CaptureError;
import com.belvomex.capture.Event;
import com.belvomex.capture.Property;
import com.belvomex.capture.client.callbacks.PropertyCallback;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.jrpc.RpcResponse;
import com.belvomex.capture.rpc.RpcClient;
import com.belvomex.capture.types.DataSource;
import com.belvomex.capture.types.DecodedData;
import com.belvomex.capture.types.Device;
import com.belvomex.capture.types.DeviceType;
import com.belvomex.capture.types.DiscoveredDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.annotation.Nullable;

import lombok.SneakyThrows;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class DeviceClient
{
    private static final Logger log = Logger.getLogger(DeviceClient.class.getName());

    private final Device device;
    private final RpcClient client;
    private final StateListener listener;
    /**
     * Maps an event id to its listeners in registration order; subscribe adds to it through
     * addListener and dispatch reads it.
     */
    private final Map<Integer, List<EventListener>> eventListenerMap;
    /**
     * Does nothing with the result or the error; subscribe and triggerFeedback pass it because
     * their callers supply no callback.
     */
    private final PropertyCallback ignoreResult = new PropertyCallback()
    {
        @Override
        public void onComplete(@Nullable CaptureError e, @Nullable Property result)
        {

        }
    };

    /**
     * Set only by the DiscoveredDevice constructor; it stays null for instances built from a
     * Device.
     */
    private DiscoveredDevice discoveredDevice;
    /**
     * Zero means no open handle, and getDeviceState derives its code mostly from this value.
     */
    private volatile int handle = 0;
    private volatile String ownershipGuid = OWNERSHIP_NULL_GUID;
    private volatile boolean gone = false;
    /**
     * Union of every flag that subscribe has sent so far; bits are only added, never cleared.
     */
    private int subscribedFlags = 0;

    /**
     * Built already gone, with no client or listener, so its property get and set calls return at
     * once and its state changes notify no one.
     */
    public static final DeviceClient NONE = new DeviceClient(Device.NONE, null, null, true);

    private final static String OWNERSHIP_NULL_GUID = "00000000-0000-0000-0000-000000000000";

    /**
     * Unlike the Device constructor, this reports no state on construction, and the device field
     * stays null.
     */
    public DeviceClient(DiscoveredDevice device, RpcClient client, StateListener listener)
    {
        this(null, client, listener, false);
        this.discoveredDevice = device;
    }

    /**
     * Reports the initial state at once; with handle 0 and not gone, the listener receives code 2.
     */
    public DeviceClient(Device device, RpcClient client, StateListener listener)
    {
        this(device, client, listener, false);
        notifyConnectionStateChanged();
    }

    private DeviceClient(Device device, RpcClient client, StateListener listener, boolean gone)
    {
        this.gone = gone;
        this.device = device;
        this.client = client;
        this.listener = listener;
        this.eventListenerMap = new HashMap<>();
    }

    private void addListener(int eventId, EventListener listener)
    {
        List<EventListener> list = this.eventListenerMap.get(eventId);
        if (list == null)
        {
            list = new ArrayList<>(2);
            this.eventListenerMap.put(eventId, list);
        }
        list.add(listener);
    }

    /**
     * Code 0 when gone; otherwise 2 with no handle, 4 when a handle is open, ownership is still
     * the null GUID and the device class type is not 1, and 8 in every other case. For example,
     * handle 7 with ownership reset and class type 3 gives 4, and the same with class type 1 gives
     * 8.
     */
    private DeviceState getDeviceState()
    {
        final int state;
        if (gone)
        {
            state = 0;
        }
        else
        {
            if (handle == 0)
            {
                state = 2;
            }
            else if (OWNERSHIP_NULL_GUID.equals(ownershipGuid) && DeviceType.retrieveClassType(device.getType()) != 1)
            {
                state = 4;
            }
            else
            {
                state = 8;
            }
        }
        return new DeviceState(state);
    }

    private void notifyConnectionStateChanged()
    {
        if (listener != null)
        {
            listener.onDeviceStateChange(this, getDeviceState());
        }
    }

    /**
     * Writes the data-source property for the given source; enableDataSource passes status 1 and
     * disableDataSource passes 0.
     */
    private void setDataSourceStatus(int source, int status, PropertyCallback callback)
    {
        setProperty(Property.create(7798788, DataSource.create(source, status)), callback);
    }

    public void acceptData()
    {
        triggerFeedback(21);
    }

    /**
     * The handle is cleared only when the close reply arrives, whatever that reply holds; until
     * then, property calls still use the old handle.
     */
    public void close()
    {
        client.closeDevice(handle, new RpcRequest.Callback()
        {
            @Override
            public void onResponse(RpcResponse response)
            {
                setHandle(0);
            }
        });
    }

    public void disableDataSource(int source, PropertyCallback callback)
    {
        setDataSourceStatus(source, 0, callback);
    }

    public void disableLocalAcknowledgment(PropertyCallback callback)
    {
        // Both writes share one MultiSetCallback created with a count of 2, matching the two
        // setProperty calls; enableLocalAcknowledgment does the same with other values.
        final MultiSetCallback multiSetCallback = new MultiSetCallback(2, callback);
        setProperty(Property.create(131340, (byte) 0), multiSetCallback);
        setProperty(Property.create(131337, (byte) 0), multiSetCallback);
    }

    /**
     * Casts each listener to the type tied to the event id: 5 data, 6 power state, 7 button, 8
     * battery. A listener of another type is skipped by the caught ClassCastException, ids not in
     * the switch do nothing, and a listener subscribed twice is called twice.
     */
    void dispatch(Event event)
    {
        log.fine("dispatch() called with: event = [" + event + "]");
        final List<EventListener> list = this.eventListenerMap.get(event.id);
        if (list != null)
        {
            for (EventListener listener : list)
            {
                try
                {
                    switch (event.id)
                    {
                        case 5:
                            DataListener dataListener = (DataListener) listener;
                            dataListener.onData(event.getDecodedData());
                            break;

                        case 6:
                            PowerStateListener powerStateListener = (PowerStateListener) listener;
                            powerStateListener.onPowerStateChanged(event.getInt());
                            break;

                        case 8:
                            BatteryLevelListener batteryLevelListener = (BatteryLevelListener) listener;
                            batteryLevelListener.onBatteryLevelChanged(event.getInt());
                            break;

                        case 7:
                            ButtonStateListener buttonStateListener = (ButtonStateListener) listener;
                            buttonStateListener.onButton(event.getByte());
                            break;

                        default:
                            break;
                    }
                }
                catch (ClassCastException ignored)
                {
                }
            }
        }
    }

    public void enableDataSource(int source, PropertyCallback callback)
    {
        setDataSourceStatus(source, 1, callback);
    }

    public void enableLocalAcknowledgment(PropertyCallback callback)
    {
        final MultiSetCallback setCallback = new MultiSetCallback(2, callback);
        setProperty(Property.create(131340, (byte) 7), setCallback);
        setProperty(Property.create(131337, (byte) 1), setCallback);
    }

    public void getBatteryLevel(PropertyCallback callback)
    {
        getProperty(Property.create(65803), callback);
    }

    public void getDataSourceStatus(int source, PropertyCallback callback)
    {
        getProperty(Property.create(7798788, DataSource.create(source)), callback);
    }

    public String getDeviceGuid()
    {
        return device.guid;
    }

    public String getDeviceName()
    {
        return device.getName();
    }

    public int getDeviceType()
    {
        return device.getType();
    }

    public DiscoveredDevice getDiscoveredDevice()
    {
        return discoveredDevice;
    }

    public void getFirmwareVersion(PropertyCallback callback)
    {
        getProperty(Property.create(65536), callback);
    }

    int getHandle()
    {
        return handle;
    }

    public void getPowerState(PropertyCallback callback)
    {
        getProperty(Property.create(65813), callback);
    }

    /**
     * Returns when gone without using the callback, so the caller gets no reply in that case;
     * otherwise the callback is wrapped in a PropertyCallbackAdapter.
     */
    public void getProperty(Property property, PropertyCallback callback)
    {
        if (gone)
        {
            return;
        }
        client.getDeviceProperty(handle, property, new PropertyCallbackAdapter(callback));
    }

    /**
     * Clears ownership and the handle before marking the client gone, then reports code 0; after
     * this, setHandle and updateOwnership have no effect.
     */
    void gone()
    {
        this.ownershipGuid = OWNERSHIP_NULL_GUID;
        this.handle = 0;
        gone = true;
        notifyConnectionStateChanged();
    }

    public void open()
    {
        client.openDevice(getDeviceGuid(), new RpcRequest.Callback()
        {
            @Override
            @SneakyThrows
            public void onResponse(RpcResponse response)
            {
                JSONObject result = response.getResult();
                if (result != null)
                {
                    setHandle(result.getInt("handle"));
                }
            }
        });
    }

    public void rejectData()
    {
        triggerFeedback(42);
    }

    public void sendSpecificCommand(byte[] command, PropertyCallback callback)
    {
        setProperty(Property.create(4456451, command), callback);
    }

    /**
     * Ignored once gone; otherwise each call reports a state, even when the handle value has not
     * changed.
     */
    void setHandle(int handle)
    {
        if (gone)
        {
            return;
        }
        this.handle = handle;
        notifyConnectionStateChanged();
    }

    public void setOverlay(PropertyCallback callback)
    {
        setProperty(Property.create(590105, new Object()), callback);
    }

    public void setProperty(Property property, PropertyCallback callback)
    {
        if (gone)
        {
            return;
        }
        client.setDeviceProperty(handle, property, new PropertyCallbackAdapter(callback));
    }

    /**
     * Builds four bytes: a first byte chosen by device type, 0x02 when DeviceType.isNfcScanner is
     * true and 0x04 otherwise, then the theme three times. For example, theme 5 on a device that
     * is not an NFC scanner gives {0x04, 5, 5, 5}.
     */
    public void setThemeSelection(byte theme, PropertyCallback callback)
    {
        final byte[] data = new byte[4];
        data[0] = DeviceType.isNfcScanner(getDeviceType()) ? (byte) 0x02 : (byte) 0x04;
        data[1] = theme;
        data[2] = theme;
        data[3] = theme;
        setProperty(Property.create(262430, data), callback);
    }

    /**
     * Registers the listener under each event id whose interface it implements and gathers flags:
     * 0x20 for battery, 0x10 for power state, and 0x0F only when both button interfaces are
     * implemented. A listener that is only a DataListener is registered but sends nothing. For
     * example, an OmniListener registers ids 8, 5, 6 and 7 and sends 0x3F.
     */
    public void subscribe(EventListener listener)
    {
        // bit mask of device events to be notified about
        int bitFlags = 0;

        if (listener instanceof BatteryLevelListener)
        {
            addListener(8, listener);
            bitFlags |= 0x20;
        }
        if (listener instanceof DataListener)
        {
            addListener(5, listener);
        }
        if (listener instanceof PowerStateListener)
        {
            addListener(6, listener);
            bitFlags |= 0x10;
        }
        if ((listener instanceof PowerButtonListener) && (listener instanceof TriggerButtonListener))
        {
            addListener(7, listener);
            bitFlags |= 0x04;
            bitFlags |= 0x08;
            bitFlags |= 0x01;
            bitFlags |= 0x02;
        }
        if (bitFlags == 0)
        {
            return;
        }
        // Each subscribe call sends the flags of all listeners subscribed so far, and its result is
        // discarded through ignoreResult.
        subscribedFlags |= bitFlags;
        setProperty(Property.create(196883, subscribedFlags), ignoreResult);
    }

    /**
     * Each trigger method writes this same property with a different byte: 1 here, 2 stop, 3
     * enable, 4 disable, 5 continuous, 6 continuous until read.
     */
    public void trigger(PropertyCallback callback)
    {
        setProperty(Property.create(1179653, (byte) 1), callback);
    }

    public void triggerContinuous(PropertyCallback callback)
    {
        setProperty(Property.create(1179653, (byte) 5), callback);
    }

    public void triggerContinuousUntilRead(PropertyCallback callback)
    {
        setProperty(Property.create(1179653, (byte) 6), callback);
    }

    public void triggerDisable(PropertyCallback callback)
    {
        setProperty(Property.create(1179653, (byte) 4), callback);
    }

    public void triggerEnable(PropertyCallback callback)
    {
        setProperty(Property.create(1179653, (byte) 3), callback);
    }

    /**
     * The reply is discarded; acceptData passes 21 and rejectData passes 42.
     */
    public void triggerFeedback(int feedback)
    {
        setProperty(Property.create(1245450, feedback), ignoreResult);
    }

    public void triggerStop(PropertyCallback callback)
    {
        setProperty(Property.create(1179653, (byte) 2), callback);
    }

    void updateDeviceDiscovered()
    {
        listener.onDeviceDiscovered(this);
    }

    /**
     * Ignored once gone; setting the null GUID again can move a device with an open handle back to
     * code 4 in getDeviceState.
     */
    void updateOwnership(String guid)
    {
        if (gone)
        {
            return;
        }
        this.ownershipGuid = guid;
        notifyConnectionStateChanged();
    }

    /**
     * Describes one button change produced by ButtonListener; TRIGGER and UP share the value 1,
     * and POWER and DOWN share 2, but each pair belongs to a separate field.
     */
    public static final class ButtonEvent
    {
        @SuppressWarnings("unused")
        public static final int TRIGGER = 1;
        @SuppressWarnings("unused")
        public static final int POWER = 2;
        @SuppressWarnings("unused")
        public static final int UP = 1;
        @SuppressWarnings("unused")
        public static final int DOWN = 2;

        private final int button;
        private final int direction;

        ButtonEvent(int button, int direction)
        {
            this.button = button;
            this.direction = direction;
        }

        private String getButtonString()
        {
            if (this.button == TRIGGER)
            {
                return "TRIGGER";
            }
            if (this.button == POWER)
            {
                return "POWER";
            }
            return "UNKNOWN";
        }

        private String getDirectionString()
        {
            if (this.direction == UP)
            {
                return "UP";
            }
            if (this.direction == DOWN)
            {
                return "DOWN";
            }
            return "UNKNOWN";
        }

        @Override
        public String toString()
        {
            return "ButtonEvent{" +
                    "button=" + getButtonString() +
                    ", direction=" + getDirectionString() +
                    '}';
        }
    }

    /**
     * Turns raw button bitmasks into ButtonEvents by comparing each report with the previous one,
     * which starts at 0.
     */
    public static abstract class ButtonListener implements ButtonStateListener
    {
        private int lastButtonState;

        @Override
        public void onButton(int buttonState)
        {
            // XOR with the previous bitmask gives the changed bits; a group is reported DOWN when
            // a changed bit in it is now set (button pressed), and UP otherwise.
            final int stateDiff = buttonState ^ lastButtonState;
            // Bits 0x01 to 0x07 and bit 0x08 are tested separately, so when one report changes
            // both groups a TRIGGER event and a POWER event are both raised.
            if ((stateDiff & 0x07) != 0)
            {
                // For example, with a previous mask of 0x00 and a new mask of 0x09, diff 0x09
                // gives TRIGGER DOWN and POWER DOWN; a following 0x08 gives diff 0x01 with that
                // bit now clear, so TRIGGER UP.
                onButtonEvent(new ButtonEvent(ButtonEvent.TRIGGER,
                        (buttonState & stateDiff & 0x07) != 0 ? ButtonEvent.DOWN : ButtonEvent.UP));
            }
            if ((stateDiff & 0x08) != 0)
            {
                onButtonEvent(new ButtonEvent(ButtonEvent.POWER,
                        (buttonState & 0x08) != 0 ? ButtonEvent.DOWN : ButtonEvent.UP));
            }
            lastButtonState = buttonState;
        }

        protected abstract void onButtonEvent(ButtonEvent buttonEvent);
    }

    /**
     * subscribe registers this kind of listener for all four event ids; subclasses supply
     * onButtonEvent and the battery, data and power state methods.
     */
    public static abstract class OmniListener extends ButtonListener implements
            BatteryLevelListener,
            DataListener,
            PowerStateListener
    {

    }

    public interface BatteryLevelListener extends EventListener
    {
        void onBatteryLevelChanged(int level);
    }

    /**
     * Extends both button marker interfaces that subscribe checks before registering id 7, and
     * dispatch casts to this type for that id.
     */
    public interface ButtonStateListener extends PowerButtonListener, TriggerButtonListener
    {
        void onButton(int b);
    }

    public interface PowerButtonListener extends EventListener
    {
    }

    public interface DataListener extends EventListener
    {
        void onData(DecodedData decodedData);
    }

    /**
     * Every listener type that subscribe accepts extends this package-private marker.
     */
    interface EventListener
    {

    }

    public interface PowerStateListener extends EventListener
    {
        void onPowerStateChanged(int powerState);
    }

    /**
     * Gets discovery from updateDeviceDiscovered and each state change with the code computed by
     * getDeviceState.
     */
    public interface StateListener
    {
        void onDeviceDiscovered(DeviceClient capture);

        void onDeviceStateChange(DeviceClient capture, DeviceState state);
    }

    interface TriggerButtonListener extends EventListener
    {
    }
}
