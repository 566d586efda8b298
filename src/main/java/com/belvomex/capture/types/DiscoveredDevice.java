/*
 * Holds a found device's name, unique identifier and service UUID as an immutable value. It
 * converts to and from JSON under the keys name, identifierUUID and serviceUUID, so toJsonObject
 * output read back by valueOf gives an equal object.
 */
package com.belvomex.capture.types;

import com.belvomex.json.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoveredDevice implements JsonObject {

  /**
   * Shared placeholder with all three fields empty; valueOf returns an object equal to it when
   * none of the keys are present.
   */
  public static final DiscoveredDevice NONE = new DiscoveredDevice("", "", "");

  public final String name;
  public final String uniqueIdentifier;
  public final String serviceUuid;

  public DiscoveredDevice(String name, String uniqueIdentifier, String serviceUuid) {
    this.name = name;
    this.uniqueIdentifier = uniqueIdentifier;
    this.serviceUuid = serviceUuid;
  }

  public static DiscoveredDevice valueOf(JSONObject json) throws JSONException {
    // An absent key becomes an empty string, so objects built here hold no null fields; equals and
    // hashCode need that, since they call methods on each field.
    String uuid    = json.has("identifierUUID") ? json.getString("identifierUUID") : "";
    String name    = json.has("name") ? json.getString("name") : "";
    String service = json.has("serviceUUID") ? json.getString("serviceUUID") : "";
    return new DiscoveredDevice(name, uuid, service);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if ((o == null) || (getClass() != o.getClass())) return false;
    final DiscoveredDevice device = (DiscoveredDevice) o;

    if (!uniqueIdentifier.equals(device.uniqueIdentifier)) return false;
    if (!serviceUuid.equals(device.serviceUuid)) return false;
    return name.equals(device.name);
  }

  public String getName() {
    return name;
  }

  public String getServiceUuid() {
    return serviceUuid;
  }

  public String getUniqueIdentifier() {
    return uniqueIdentifier;
  }

  @Override
  public int hashCode() {
    int result = uniqueIdentifier.hashCode();
    result = 31 * result + serviceUuid.hashCode();
    result = 31 * result + name.hashCode();
    return result;
  }

  @Override
  public JSONObject toJsonObject() {
    try {
      JSONObject json = new JSONObject();
      json.put("name",name);
      json.put("identifierUUID",uniqueIdentifier);
      json.put("serviceUUID",serviceUuid);
      return json;
    } catch (Throwable e) {
      // JSONObject.put declares JSONException; it is rethrown unchanged but unchecked, so this
      // interface method need not declare it.
      throw sneakyThrow(e);
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic casts are erased, so no cast happens at run time and the original throwable
    // propagates; the caller infers T as unchecked, and the RuntimeException return type lets it
    // write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
