/*
 * An immutable value that pairs a property id with a type tag and at most one payload, chosen by
 * that tag. Each static create overload sets the tag from its argument's type and fills only the
 * matching field. valueOf reads a JSON object with "id", "type" and "value" keys, and toJsonObject
 * writes the same shape, so the two round-trip for the supported tags. equals and hashCode compare
 * the id, the tag and every payload except the object field.
 */
package com.belvomex.capture;

import com.belvomex.capture.types.DataSource;
import com.belvomex.capture.types.Version;
import com.belvomex.json.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Property implements JsonObject {

    /**
     * Property ids are opaque codes written to and read from the "id" JSON key; nothing in this
     * class interprets their bits.
     */
    public static final int CAPTURE_VERSION = 0x80010001;

    public static final int INTERFACE_VERSION = 0x80010002;

    public static final int START_DISCOVERY = 0x130200;

    public static final int FAVORITE = 0x50201;

    public static final int UNIQUE_DEVICE_IDENTIFIER = 0x510202;

    public static final int DEVICE_DATA_STORE = 0x440112;

    public static final int DEVICE_DATA_SOURCE = 0x770004;

    public static final int DEVICE_STATS_COUNTERS = 0x1010E;

    public static final int DEVICE_CHANGE_ID = 0x1000A;

    public static final int DEVICE_POWER_STATE = 0x10115;

    public static final int DEVICE_BATTERY_LEVEL = 0x1010B;

    public static final int DEVICE_SPECIFIC = 0x440003;

    public static final int DEVICE_POSTAMBLE = 0x50008;

    public static final int DEVICE_PREAMBLE = 0x50007;

    public static final int DEVICE_FRIENDLY_NAME = 0x50100;

    public static final int DEVICE_FIRMWARE_VERSION = 0x10000;

    public static final int DEVICE_TYPE = 0x10002;

    public static final int DEVICE_DATA_FORMAT = 0x2000B;

    public static final int DEVICE_LOCAL_DECODE_ACTION = 0x2010C;

    public static final int DEVICE_LOCAL_ACKNOWLEDGEMENT = 0x20109;

    public static final int DEVICE_APP_MODE_STARTUP_ROLE = 0x20116;

    public static final int DEVICE_CONNECTION_BEEP = 0x20117;

    public static final int DEVICE_DATA_CONFIRMATION = 0x13010A;

    public static final int DEVICE_NOTIFICATIONS = 0x30113;

    public static final int DEVICE_STAND_MODE = 0x3011A;

    public static final int CONFIGURATION = 0x80550003;

    public static final int DEVICE_OVERLAY_VIEW = 0x90119;

    public static final int DEVICE_PIN_CODE = 0x150102;

    public static final int DEVICE_SECURITY_MODE = 0x20101;

    public static final int DEVICE_DELETE_BOND = 0x120103;

    public static final int DEVICE_BUTTON_STATUS = 0x10106;

    public static final int DEVICE_BLUETOOTH_ADDRESS = 0x1010D;

    public static final int DEVICE_CONNECT_REASON = 0x10114;

    public static final int DEVICE_CAPABILITIES = 0x210009;

    public static final int DEVICE_DISCONNECT = 0x120111;

    public static final int DEVICE_FACTORY_RESET = 0x100104;

    public static final int DEVICE_APPLY_CONFIG = 0x100006;

    public static final int DEVICE_PROFILE_CONFIG = 0x40110;

    public static final int DEVICE_RUMBLE_CONFIG = 0x24010F;

    public static final int DEVICE_SOUND_CONFIG = 0x240107;

    public static final int DEVICE_POWER_OFF = 0x100105;

    public static final int DEVICE_THEME_SELECTION = 0x4011E;

    public static final int DEVICE_TIMERS = 0x40108;

    public static final int DEVICE_TRIGGER = 0x120005;

    public static final int SOCKETCAM_STATUS = 0x80020007;

    public static final int MONITOR_MODE = 0x80240006;

    public static final int DATA_CONFIRMATION_MODE = 0x80020004;

    public static final int DATA_CONFIRMATION_ACTION = 0x80030005;

    /**
     * Type tags are the integers stored under "type" in JSON; valueOf and toJsonObject switch on
     * them to choose which field holds the payload.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_NOT_APPLICABLE = 1;

    public static final int TYPE_BYTE = 2;

    public static final int TYPE_LONG = 3;

    public static final int TYPE_ARRAY = 4;

    public static final int TYPE_STRING = 5;

    public static final int TYPE_VERSION = 6;

    public static final int TYPE_DATA_SOURCE = 7;

    public static final int TYPE_ENUM = 8;

    public static final int TYPE_OBJECT = 9;

    /**
     * Marker annotations kept only in source; they flag int parameters as type tags or property
     * ids and have no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {
    }

    public final int type;
    public final int id;
    /**
     * Never null: the constructor turns a null list into an empty one, so non-array properties
     * hold an empty unmodifiable list.
     */
    public final List<Integer> array;
    public final Byte byte_;
    /**
     * Payload for TYPE_LONG, despite the name, held as a 32-bit Integer.
     */
    public final Integer int_;
    public final String string;
    public final DataSource dataSource;
    public final Version version;

    /**
     * Payload for TYPE_OBJECT; equals and hashCode ignore it.
     */
    public final Object object;

    public static Property create(@PropertyId int propertyId) {
        return new Property(propertyId, TYPE_NONE, null, null, null, null, null, null, null);
    }

    public static Property create(@PropertyId int propertyId, List<Integer> list) {
        return new Property(propertyId, TYPE_ARRAY, list, null, null, null, null, null, null);
    }

    /**
     * Each byte is sign-extended to an int, so 0x7F becomes 127 but (byte) 0xFF becomes -1.
     */
    public static Property create(@PropertyId int propertyId, byte[] array) {
        ArrayList<Integer> list = new ArrayList<>(array.length);
        for (int index = 0; index < array.length; index++) {
            list.add((int) array[index]);
        }
        return new Property(propertyId, TYPE_ARRAY, list, null, null, null, null, null, null);
    }

    public static Property create(@PropertyId int propertyId, Byte byteValue) {
        return new Property(propertyId, TYPE_BYTE, null, byteValue, null, null, null, null, null);
    }

    /**
     * An unboxed int argument also resolves here rather than to the Object overload, because
     * Integer is the more specific match.
     */
    public static Property create(@PropertyId int propertyId, Integer intValue) {
        return new Property(propertyId, TYPE_LONG, null, null, intValue, null, null, null, null);
    }

    public static Property create(@PropertyId int propertyId, String string) {
        return new Property(propertyId, TYPE_STRING, null, null, null, string, null, null, null);
    }

    public static Property create(@PropertyId int propertyId, DataSource dataSource) {
        return new Property(propertyId, TYPE_DATA_SOURCE, null, null, null, null, dataSource, null, null);
    }

    public static Property create(@PropertyId int propertyId, Version version) {
        return new Property(propertyId, TYPE_VERSION, null, null, null, null, null, version, null);
    }

    public static Property create(@PropertyId int propertyId, Object object) {
        return new Property(propertyId, TYPE_OBJECT, null, null, null, null, null, null, object);
    }

    /**
     * The only constructor; each factory passes at most one non-null payload matching the tag it
     * sets.
     */
    private Property(
            @PropertyId int propertyId,
            @Property.PropertyType int typeId,
            @Nullable List<Integer> list,
            @Nullable Byte byteValue,
            @Nullable Integer intValue,
            @Nullable String string,
            @Nullable DataSource dataSource,
            @Nullable Version version,
            @Nullable Object object
    ) {
        if (list == null) list = Collections.emptyList();
        this.id = propertyId;
        this.type = typeId;
        // Copying into a new ArrayList means later changes to the caller's list do not show
        // through, and the unmodifiable wrapper blocks changes through getArray.
        this.array = Collections.unmodifiableList(new ArrayList<>(list));
        this.byte_ = byteValue;
        this.int_ = intValue;
        this.string = string;
        this.dataSource = dataSource;
        this.version = version;
        this.object = object;
    }

    /**
     * The get* calls throw JSONException when a key is missing or has the wrong type. Returns null
     * for TYPE_NOT_APPLICABLE or an unknown tag, so callers must check the result.
     */
    @Nullable
    public static Property valueOf(JSONObject jsonObject) throws JSONException {
        Property p = null;
        int id = jsonObject.getInt("id");
        int type = jsonObject.getInt("type");
        switch (type) {
            case TYPE_NONE:
                p = Property.create(id);
                break;

            case TYPE_ARRAY:
                p = Property.create(id, Companion.intListFromJsonArray(jsonObject.getJSONArray("value")));
                break;

            case TYPE_BYTE:
                // The value is narrowed to 8 bits, so a JSON value of 300 is stored as 44.
                p = Property.create(id, Companion.byteFromInt(jsonObject.getInt("value")));
                break;

            case TYPE_LONG:
                // getInt returns an int, which selects the Integer overload and so the TYPE_LONG
                // tag.
                p = Property.create(id, jsonObject.getInt("value"));
                break;

            case TYPE_STRING:
                p = Property.create(id, jsonObject.getString("value"));
                break;

            case TYPE_VERSION:
                p = Property.create(id, Version.valueOf(jsonObject.getJSONObject("value")));
                break;

            case TYPE_DATA_SOURCE:
                p = Property.create(id, DataSource.valueOf(jsonObject.getJSONObject("value")));
                break;

            case TYPE_ENUM:
                throw new UnsupportedOperationException("Not supported in Capture");

            case TYPE_OBJECT:
                // Only DEVICE_OVERLAY_VIEW is accepted here; its "value" key is never read, and a
                // new Object fills the payload.
                switch (id) {
                    case Property.DEVICE_OVERLAY_VIEW:
                        p = Property.create(id, new Object());
                        break;
                    default:
                        throw new UnsupportedOperationException("Not supported in Capture");
                }
                break;

            case TYPE_NOT_APPLICABLE:
            default:
                // no value
                break;
        }

        return p;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public List<Integer> getArray() {
        return array;
    }

    public byte getByte() {
        // An absent byte reads as 0, so 0 and absent look the same here; check getType first.
        return byte_ != null ? byte_ : 0x0;
    }

    /**
     * Same rule as getByte: a property without an int payload returns 0.
     */
    public int getInt() {
        return int_ != null ? int_ : 0x0;
    }

    public String getString() {
        return string;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public Version getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Property property = (Property) obj;

        if (id != property.id) return false;
        if (type != property.type) return false;
        // array is never null after construction, so this always takes the equals branch.
        if (array != null ? !array.equals(property.array) : property.array != null) return false;
        if (byte_ != null ? !byte_.equals(property.byte_)
                : property.byte_ != null) {
            return false;
        }
        if (int_ != null ? !int_.equals(property.int_) : property.int_ != null)
            return false;
        if (string != null ? !string.equals(property.string) : property.string != null)
            return false;
        if (dataSource != null ? !dataSource.equals(property.dataSource)
                : property.dataSource != null) {
            return false;
        }
        // Two DEVICE_OVERLAY_VIEW properties are equal even though each holds a different Object,
        // since object is never compared.
        return version != null ? version.equals(property.version) : property.version == null;
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares, with the usual factor of 31, so equal properties
        // get equal hashes.
        int result = id;
        result = 31 * result + type;
        result = 31 * result + (array != null ? array.hashCode() : 0);
        result = 31 * result + (byte_ != null ? byte_.hashCode() : 0);
        result = 31 * result + (int_ != null ? int_.hashCode() : 0);
        result = 31 * result + (string != null ? string.hashCode() : 0);
        result = 31 * result + (dataSource != null ? dataSource.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("type", type);
            switch (type) {
                // TYPE_NONE and TYPE_NOT_APPLICABLE write only "id" and "type", and valueOf reads
                // no value for them.
                case TYPE_NONE:
                case TYPE_NOT_APPLICABLE:
                    // no value
                    break;
                case TYPE_ARRAY:
                    // The JSONArray is built from the Integer list, giving the plain number array
                    // that intListFromJsonArray reads back.
                    object.put("value", new JSONArray(array));
                    break;
                case TYPE_BYTE:
                    // Written as a signed number, e.g. -56 for (byte) 200, which valueOf narrows
                    // back to the same byte.
                    object.put("value", byte_);
                    break;
                case TYPE_LONG:
                    object.put("value", int_);
                    break;
                case TYPE_STRING:
                    object.put("value", string);
                    break;
                case TYPE_VERSION:
                    object.put("value", version.toJsonObject());
                    break;
                case TYPE_DATA_SOURCE:
                    object.put("value", dataSource.toJsonObject());
                    break;
                case TYPE_ENUM:
                    throw new UnsupportedOperationException("Not supported in Capture");
                case TYPE_OBJECT:
                    switch (id) {
                        case Property.DEVICE_OVERLAY_VIEW:
                            // No "value" is written, matching valueOf, which does not read one for
                            // this id.
                            break;
                        default:
                            throw new UnsupportedOperationException("Not supported in Capture");
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // The helper itself throws the JSONException unchanged; the throw keyword here only
            // tells the compiler this path ends.
            throw sneakyThrow(e);
        }
        return object;
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Non-instantiable holder for the JSON conversion helpers used by valueOf.
     */
    private static final class Companion {

        private Companion() {
            throw new UnsupportedOperationException(Companion.class.getSimpleName()
                    + " is a companion class. Do not instantiate.");
        }

        /**
         * The narrowing cast keeps the low 8 bits: 200 becomes -56 and 300 becomes 44.
         */
        private static Byte byteFromInt(int number) {
            return (byte) number;
        }

        /**
         * array.getInt throws JSONException for any element that cannot be read as an int.
         */
        private static List<Integer> intListFromJsonArray(JSONArray array) throws JSONException {
            List<Integer> intList = new ArrayList<>(array.length());
            for (int index = 0; index < array.length(); index++) {
                intList.add(array.getInt(index));
            }
            return intList;
        }
    }
}
