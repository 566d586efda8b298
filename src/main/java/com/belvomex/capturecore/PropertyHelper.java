/*
 * Builds a scan property from JSON: id and type are required, and the type code picks which field
 * receives value and how value is read. Types without a case leave only ID and Type set, and type
 * 9 is rejected.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapicore.SktScanTypes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyHelper {

  public static SktScanTypes.TSktScanProperty valueOf(JSONObject json) throws JSONException {
    SktScanTypes.TSktScanProperty property = new SktScanTypes.TSktScanProperty();
    property.ID = json.getInt("id");
    property.Type = json.getInt("type");
    switch (property.Type) {
      case 2: { // byte
        // The cast keeps the low 16 bits without a range check, so 65 and 65601 both give 'A'.
        property.Byte = (char) json.getInt("value");
        break;
      }
      case 3:  { // ulong
        property.Ulong = json.getLong("value");
        break;
      }
      case 4:  { // array
        JSONArray value = json.getJSONArray("value");
        char[] chars = new char[value.length()];
        for(int index = 0; index < value.length(); index++) {
          // Each element is narrowed the same way; getInt throws JSONException on a non-numeric
          // element.
          chars[index] = (char) value.getInt(index);
        }
        property.Array.setValue(chars, chars.length);
        break;
      }
      case 5: { // string
        final String value = json.getString("value");
        property.String.setValue(value);
        break;
      }
      case 6: { // version
        JSONObject value = json.getJSONObject("value");
        property.Version.wMajor = value.getInt("major");
        property.Version.wMiddle = value.getInt("middle");
        property.Version.wMinor = value.getInt("minor");
        property.Version.dwBuild = value.getInt("build");
        property.Version.wYear = value.getInt("year");
        property.Version.wMonth = value.getInt("month");
        property.Version.wDay = value.getInt("day");
        property.Version.wHour = value.getInt("hour");
        property.Version.wMinute = value.getInt("minute");
        break;
      }
      case 7: { // symbology
        JSONObject value = json.getJSONObject("value");
        property.Symbology.ID = value.getInt("id");
        // Unlike version, only id is required here; a missing name becomes an empty string and
        // missing flags or status become 0.
        property.Symbology.Name.setValue(value.optString("name"));
        property.Symbology.Flags = value.optInt("flags");
        property.Symbology.Status = value.optInt("status");
        break;
      }
      case 9: {
        throw new UnsupportedOperationException("Not supported in Capture");
      }
    }
    return property;
  }
}
