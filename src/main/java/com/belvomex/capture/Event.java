package com.belvomex.capture;

import com.belvomex.capture.types.DecodedData;
import com.belvomex.capture.types.Device;
import com.belvomex.json.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notification raised from the Capture Client used to notify the user of
 * asynchronous scanner status changes.
 *
 */
public final class Event implements JsonObject{

    private final static String ID = "id";
    private final static String TYPE = "type";
    private final static String VALUE = "value";

    public final static int NOT_INITIALIZED = 0;
    /**
     * A device has been connected to the host, see {@value #TYPE_DEVICE}
     */
    public final static int DEVICE_ARRIVAL = 1;
    /**
     * A device has been removed from the host, see {@value #TYPE_DEVICE}
     */
    public final static int DEVICE_REMOVAL = 2;
    /**
     * The capture service when stopped
     */
    public final static int TERMINATE = 3;
    /**
     * Error encountered, see {@value #TYPE_LONG}
     */
    public final static int ERROR = 4;
    /**
     * {@value #DATA_DECODED} Data has been received from a device, see {@value #TYPE_DECODED_DATA}
     */
    public final static int DATA_DECODED = 5;
    /**
     * {@value #POWER_STATE} Host or devices power state changed, see {@value #TYPE_BYTE}
     */
    public final static int POWER_STATE = 6;
    /**
     * Button state changed on the device, see {@value #TYPE_BYTE}
     */
    public final static int BUTTON = 7;
    /**
     * Battery level changed, see {@value #TYPE_BYTE}
     */
    public final static int BATTERY_LEVEL_CHANGE = 8;
    /**
     * Listener started
     */
    public final static int LISTENER_START = 9;
    /**
     * Device ownership changed
     */
    public final static int DEVICE_OWNERSHIP = 10;
    /**
     * Socket Cam manager API task has started
     */
    public final static int DEVICE_MANAGER_ARRIVAL = 11;
    /**
     * Socket Cam manager API task has stopped
     */
    public final static int DEVICE_MANAGER_REMOVAL = 12;
    /**
     * Socket Cam device detected, see {@value #TYPE_DEVICE}
     */
    public final static int DEVICE_DISCOVERED = 13;
    /**
     * Socket Cam discovery ended
     */
    public final static int DEVICE_DISCOVERY_END = 14;

    /**
     * Not initialized
     */
    public final static int TYPE_NONE = 0;
    /**
     * Event type contains Byte, see {@value #BATTERY_LEVEL_CHANGE} {@value #POWER_STATE}, {@value #BUTTON}
     */
    public final static int TYPE_BYTE = 1;
    /**
     * Event type contains Long
     */
    public final static int TYPE_LONG = 2;
    /**
     * Event type contains ArrayList property
     */
    public final static int TYPE_ARRAY = 3;
    /**
     * Event type contains String
     */
    public final static int TYPE_STRING = 4;
    /**
     * Event type contains DecodedData, see {@value #DATA_DECODED}
     */
    public final static int TYPE_DECODED_DATA = 5;
    /**
     * Event type contains Device, see {@value #DEVICE_ARRIVAL}
     */
    public final static int TYPE_DEVICE = 6;


    public final Byte byte_;
    public final Integer int_;
    public final ArrayList<Byte> arrayList;
    public final String string;
    public final DecodedData decodedData;
    public final Device device;
    public final int id;
    public final int type;


    /**
     * Creates an event with no parameter.
     * <br>A type of the event will be {@value #TYPE_NONE}
     */
    public static Event create(int id) {
        return new Event(id, TYPE_NONE, null, null, null, null, null, null);
    }

    /**
     * Creates an event containing a Byte.
     * <br>A type of the event will be {@value #TYPE_BYTE}
     */
    public static Event create(int id, Byte byteParam){
        return new Event(id, TYPE_BYTE, byteParam, null, null, null, null, null);
    }

    /**
     * Creates an event containing Integer.
     * <br>A type of the event will be {@value #TYPE_LONG}
     *
     */
    public static Event create(int id, Integer intValue){
        return new Event(id, TYPE_LONG, null, intValue, null, null, null, null);
    }

    /**
     * Creates an event containing array list.
     * <br>A type of the event will be {@value #TYPE_ARRAY}
     */
    public static Event create(int id, ArrayList<Byte> arrayList){
        return new Event(id, TYPE_ARRAY, null, null, arrayList, null, null, null);
    }

    /**
     * Creates an event containing a string.
     * <br>A type of the event will be {@value #TYPE_STRING}
     */
    public static Event create(int id, String string){
        return new Event(id, TYPE_STRING, null, null, null, string, null, null);
    }


    /**
     * Creates an event containing a DecodedData
     * <br>A type of the event will be {@value #TYPE_DECODED_DATA}
     */
    public static Event create(int id, DecodedData data){
        return new Event(id, TYPE_DECODED_DATA, null, null, null, null, data, null);
    }


    /**
     * Creates an event containing a device
     * <br>A type of the event will be {@value #TYPE_DEVICE}
     */
    public static Event create(int id, Device device){
        return new Event(id, TYPE_DEVICE, null, null, null, null, null, device);
    }


    private Event(int id, int type, @Nullable Byte byteParam, @Nullable Integer int_,
                 @Nullable ArrayList<Byte> arrayList, @Nullable String string,
                 @Nullable DecodedData data, @Nullable Device device){

        this.id = id;
        this.type = type;
        this.byte_ = byteParam;
        this.int_ = int_;
        this.arrayList = arrayList;
        this.string = string;
        this.decodedData = data;
        this.device = device;
    }

    /**
     * Each element is narrowed to a byte, so 255 is stored as -1 and 256 as 0.
     */
    static private ArrayList<Byte> initListFromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Byte> array = new ArrayList<>(jsonArray.length());
        for (int i = 0; i<jsonArray.length(); i++) {
            array.add((byte)jsonArray.getInt(i));
        }
        return array;
    }


    /**
     * Builds an event from its JSON form; the "type" field picks which value field is read. A
     * missing "id", "type" or matching "value" throws JSONException.
     */
    static public Event valueOf(JSONObject event) throws JSONException{
        int id = event.getInt(ID);
        int type =  event.getInt(TYPE);
        switch (type) {
            case TYPE_NONE:
                return create(id);
            case TYPE_BYTE:
                // The cast selects the Byte overload of create; without it the int would box to
                // Integer and give a TYPE_LONG event.
                return create(id, (byte)event.getInt(VALUE));
            case TYPE_LONG:
                // Despite the name TYPE_LONG, the value is read as an int, and a larger number is
                // narrowed.
                return create(id, event.getInt(VALUE));
            case TYPE_ARRAY:
                return create(id, initListFromJsonArray(event.getJSONArray(VALUE)));
            case TYPE_STRING:
                return create(id, event.getString(VALUE));
            case TYPE_DECODED_DATA:
                return create(id, DecodedData.valueOf(event.getJSONObject(VALUE)));
            case TYPE_DEVICE:
                return create(id, Device.valueOf(event.getJSONObject(VALUE)));
            // Any type code outside 0 to 6 is rejected with an unchecked exception, not a
            // JSONException.
            default:
                throw new IllegalArgumentException("Event contained a value with an unknown type. " +
                        "Expected value to be a string, a long, a byte, decoded data or a device");
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Event event = (Event) o;

        if (id != event.id) return false;
        if (type != event.type) return false;
        if (!Objects.equals(byte_, event.byte_)) return false;
        if (!Objects.equals(int_, event.int_)) return false;
        if (!Objects.equals(arrayList, event.arrayList)) return false;
        if (!Objects.equals(string, event.string)) return false;
        if (!Objects.equals(decodedData, event.decodedData)) return false;
        return Objects.equals(device, event.device);
    }

    /**
     * Event array value
     *
     */
    public ArrayList<Byte> getArray() {
        return arrayList;
    }

    /**
     * Event byte value
     *
     * @return Byte for {@value #TYPE_BYTE}
     *          0 default
     */
    public byte getByte() {
        // Returns 0 for events that carry no byte, so 0 cannot be told apart from a missing value.
        return (byte_ != null) ? byte_ : 0;
    }

    /**
     * Decoded data event from scanner ( or other input source)
     *
     * @return Decoded data for {@value #TYPE_DECODED_DATA}
     *          null default
     */
    @Nullable
    public DecodedData getDecodedData() {
        return decodedData;
    }

    /**
     *  Device event
     *
     * @return Device  for {@value #TYPE_DEVICE}
     *          null default
     */
    public Device getDevice() {
        return device;
    }

    /**
     * Event identifier
     *
     * @return int event identifier
     * Please see constant values such as {@value #DEVICE_ARRIVAL}, {@value #DATA_DECODED}
     */
    public int getId() {
        return id;
    }

    /**
     * Integer value
     *
     * @return Integer value for {@value #TYPE_LONG}
     * 0 default
     */
    public int getInt() {
        // Same as getByte: events without an integer report 0.
        return (int_!=null)? int_ : 0;
    }

    /**
     * String value
     *
     * @return String for {@value #TYPE_STRING}
     * null default
     */
    public String getString() {
        return string;
    }

    /**
     * The type of the value contained by the event.
     *
     * @return int value type
     * Please see constant values {@value #TYPE_NONE}, {@value #TYPE_LONG}
     */
    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Accumulated in a long and then folded by Long.hashCode, so overflow of the 31-multiplier
        // chain never wraps within the accumulator. Uses the same fields as equals.
        long result = (int)id;
        result = 31 * result + type;
        result = 31 * result + (byte_ != null ? byte_.hashCode() : 0);
        result = 31 * result + (int_ != null ? int_.hashCode() : 0);
        result = 31 * result + (arrayList != null ? arrayList.hashCode() : 0);
        result = 31 * result + (string != null ? string.hashCode() : 0);
        result = 31 * result + (decodedData != null ? decodedData.hashCode() : 0);
        result = 31 * result + (device != null ? device.hashCode() : 0);
        return Long.valueOf(result).hashCode();
    }

    @Override
    public JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();

            json.put(ID, id);
            json.put(TYPE, type);
            // TYPE_NONE and unknown types write only id and type, which valueOf reads back as a
            // value-less event.
            switch (type) {
                case TYPE_BYTE:
                    json.put(VALUE, byte_);
                    break;
                case TYPE_LONG:
                    json.put(VALUE, int_);
                    break;
                case TYPE_ARRAY:
                    // Bytes go in as numbers, which initListFromJsonArray reads back with getInt.
                    json.put(VALUE, new JSONArray(arrayList));
                    break;
                case TYPE_STRING:
                    json.put(VALUE, string);
                    break;
                case TYPE_DECODED_DATA:
                    // A TYPE_DECODED_DATA or TYPE_DEVICE event built with a null value throws a
                    // NullPointerException here.
                    json.put(VALUE, decodedData.toJsonObject());
                    break;
                case TYPE_DEVICE:
                    json.put(VALUE, device.toJsonObject());
                    break;
                default:
            }
            return json;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
