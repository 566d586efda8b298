/*
 * Describes a device by its type, guid and name. It converts to and from JSON objects with those
 * three keys and compares by value across all three. NONE is a shared placeholder with type 0 and
 * empty strings, used where some device value is needed but none is known.
 */
package com.belvomex.capture.types;

import lombok.SneakyThrows;
import com.belvomex.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class Device implements JsonObject {
    public static final Device NONE = new Device(0, "", "");

    public final String guid;
    public final String name;
    public final int type;

    public Device(int type, final String guid, final String name) {
        this.type = type;
        this.guid = guid;
        this.name = name;
    }

    /**
     * All three keys are required; a missing one throws JSONException instead of falling back to a
     * default.
     */
    public static Device valueOf(JSONObject jsonObject) throws JSONException {
        return new Device(jsonObject.getInt("type"), jsonObject.getString("guid"), jsonObject.getString("name"));
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Device device = (Device) o;

        if (type != device.type) return false;
        // guid and name are dereferenced directly here and in hashCode, so both must be non-null.
        // valueOf and NONE always supply non-null strings.
        if (!guid.equals(device.guid)) return false;
        return name.equals(device.name);
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, using the multiplier 31, so equal
        // devices always hash alike.
        int result = type;
        result = 31 * result + guid.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    /**
     * SneakyThrows lets the checked JSONException from put escape, since toJsonObject declares no
     * throws clause.
     */
    @SneakyThrows
    @Override
    public JSONObject toJsonObject() {
        JSONObject jobj = new JSONObject();

        jobj.put("name", name);
        jobj.put("guid", guid);
        jobj.put("type", type);

        return jobj;
    }
}
