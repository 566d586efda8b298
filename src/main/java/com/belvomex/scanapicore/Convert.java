package com.belvomex.scanapicore;

import com.belvomex.capture.Event;
import com.belvomex.capture.Notification;
import com.belvomex.capture.Property;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.types.DataSource;
import com.belvomex.capture.types.DecodedData;
import com.belvomex.capture.types.Device;
import com.belvomex.capture.types.Version;
import com.belvomex.scanapi.ISktScanArray;
import com.belvomex.scanapi.ISktScanDecodedData;
import com.belvomex.scanapi.ISktScanEvent;
import com.belvomex.scanapi.ISktScanMsg;
import com.belvomex.scanapi.ISktScanObject;
import com.belvomex.scanapi.ISktScanProperty;
import com.belvomex.scanapi.ISktScanSymbology;
import com.belvomex.scanapi.ISktScanVersion;
import com.belvomex.utils.CastUtils;
import com.belvomex.utils.ErrorOrResponse;
import com.belvomex.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The {@code Convert} class provides methods to convert types between ScanAPI types and
 * Capture types.
 */
public final class Convert {

  private static final Logger LOGGER = Logger.getLogger(Convert.class.getName());

  /**
   * Converts the message of a {@link ISktScanObject} to a
   * {@link com.belvomex.capture.Event} or an error code.
   *
   * @param object A reference to an ISktScanObject.
   * @return A response holding an {@link com.belvomex.capture.Event} loaded from the
   *     ISktScanObject, or an error code.
   *
   * @throws IllegalArgumentException if the object is null.
   * @throws UnsupportedOperationException if the message type is not supported.
   */
  public static ErrorOrResponse<Long, Event> toCaptureEventFromSktScan(
      ISktScanObject object) {
    // This check runs before the logging call below, which would otherwise fail on a null object.
    if (object == null) {
      throw new IllegalArgumentException("ScanObject cannot be null");
    }
    LOGGER.log(Level.FINEST, "Convert : toCaptureEventFromSktScan : id = " + object.getMessage()
        .getID());
    ISktScanMsg msg = object.getMessage();

    ErrorOrResponse<Long, Event> response;
    // Capture message IDs 1 and 2 keep their numbers as event IDs, but 7 and 8 become 11 and 12.
    // This mirrors sktScanMsgIdFromCaptureEventId so that a round trip keeps the ID.
    switch (msg.getID()) {
      case 1: {
        response = new ErrorOrResponse.Response<>(Event.create(1,
            toCaptureDeviceFromSktScan(msg)));
        break;
      }
      case 2: {
        response = new ErrorOrResponse.Response<>(Event.create(2,
            toCaptureDeviceFromSktScan(msg)));
        break;
      }
      // Message 6 wraps an event. The event's own ID picks the Capture event, and error events
      // carry the message result rather than a payload.
      case 6: {
        ISktScanEvent event = msg.getEvent();
        response = toCaptureEventFromSktScan(msg, event);
        break;
      }
      case 7: {
        response = new ErrorOrResponse.Response<>(
            Event.create(11, toCaptureDeviceFromSktScan(msg)));
        break;
      }
      case 8: {
        response = new ErrorOrResponse.Response<>(
            Event.create(12, toCaptureDeviceFromSktScan(msg)));
        break;
      }
      // Unlike the event overload, which returns an error code, an unknown message ID throws here.
      // Callers must be prepared for an exception as well as an Error response.
      default: {
        // Any other message type is not supported.
        throw new UnsupportedOperationException("The event type has not been implemented yet!");
      }
    }
    return response;
  }

  /**
   * Converts a reference to a {@link ISktScanProperty} to a reference to
   * a {@link com.belvomex.capture.Property} instance.
   *
   * @param source A reference to an ISktScanProperty.
   * @return A reference to an {@link com.belvomex.capture.Property} whose properties were
   *     loaded from the ISktScanProperty.
   *
   * @throws RuntimeException if the property's type is unknown or not supported.
   */
  public static
  com.belvomex.capture.Property toCaptureFromSktScan(ISktScanProperty source) {
    // Types 0 and 1 carry no value, so only the ID is copied.
    switch (source.getType()) {
      case 0:
      case 1: {
        return Property.create(source.getID());
      }

      case 2: {
        // Narrowing keeps only the low 8 bits, so a stored 0xFF arrives as the byte -1.
        return Property.create(source.getID(), Byte.valueOf((byte) source.getByte()));
      }

      case 3: {
        // The unsigned long is truncated to 32 bits. Values above Integer.MAX_VALUE come out
        // negative, for example 0xFFFFFFFF becomes -1.
        return Property.create(source.getID(), Integer.valueOf((int) source.getUlong()));
      }

      case 6: {
        return Property.create(source.getID(), toCaptureFromSktScan(source.getVersion()));
      }

      case 5: {
        return Property.create(source.getID(), source.getString().getValue());
      }

      case 8: {
        throw new RuntimeException("Not supported. Properties of type Enum are not used in the "
            + "public API and are therefore not supported by the legacy client");
      }

      case 9: {
        // Of the type 9 properties, only ID 590105 is accepted. Every other ID of this type is
        // rejected.
        if (source.getID() != 590105) {
          throw new RuntimeException(
              "Not supported. The legacy client does not support SoftScan.");
        }
        // This property carries no value; an empty object stands in for it.
        return Property.create(source.getID(), new Object());
      }

      case 4: {
        return Property.create(source.getID(), toListFromSktScanArray(source.getArray()));
      }

      case 7: {
        return Property.create(source.getID(), toCaptureFromSktScan(source.getSymbology()));
      }
    }
    // This is reached for any type number without a case above, including values outside the known
    // range.
    throw new RuntimeException("Property must be of a known type");
  }

  /**
   * Converts a reference to a {@link Notification} to a reference to
   * an {@link ISktScanObject} instance.
   *
   * @param source The notification.
   * @return A reference to an {@link ISktScanObject} whose message was loaded from the
   *     notification's event.
   */
  public static ISktScanObject toSktScanFromCapture(Notification source) {
    // Only the message is filled in. Any property part of the new object is left at its defaults.
    TSktScanObject target = new TSktScanObject();
    target.Msg = toSktScanMsgFromCapture(source.event);
    return target;
  }

  /**
   * Converts a reference to a {@code Device} to a reference to an
   * {@link SktScanTypes.TSktScanDevice} instance.
   *
   * @param capture The Capture API device data.
   * @return A reference to an {@link SktScanTypes.TSktScanDevice} whose properties were loaded
   *     from the Capture API device data.
   */
  public static SktScanTypes.TSktScanDevice toSktScanFromCapture(Device capture) {
    SktScanTypes.TSktScanDevice device = new SktScanTypes.TSktScanDevice();
    device.DeviceType = capture.type;
    device.Guid = capture.guid;
    device.szDeviceName = capture.name;
    return device;
  }

  /**
   * Converts a reference to a {@link Property} to a reference to an {@link
   * SktScanTypes.TSktScanProperty} instance.
   *
   * @param captureProperty The property.
   * @return A reference to an {@link SktScanTypes.TSktScanProperty} whose properties were
   *     loaded from the property.
   */
  public static SktScanTypes.TSktScanProperty toSktScanFromCapture(Property captureProperty) {
    SktScanTypes.TSktScanProperty sktProperty = new SktScanTypes.TSktScanProperty();
    sktProperty.ID = captureProperty.id;
    sktProperty.Type = captureProperty.type;

    // Types 0 and 1 have no payload, so only ID and Type are set. Unknown types also return with
    // ID and Type only, and no value field is touched.
    switch (sktProperty.Type) {
      case 0:
      case 1: {
        break;
      }

      case 2: {
        // The byte is sign-extended into a char before the cast, so -1 becomes 0xFFFF and not
        // 0xFF.
        sktProperty.Byte = (char) captureProperty.getByte();
        break;
      }

      case 3: {
        // A negative int is stored unchanged, so readers treating Ulong as unsigned will see a
        // large value.
        sktProperty.Ulong = captureProperty.getInt();
        break;
      }

      case 6: {
        sktProperty.Version = toSktScanFromCapture(captureProperty.getVersion());
        break;
      }

      case 5: {
        sktProperty.String = toSktScanFromCapture(captureProperty.getString());
        break;
      }

      case 4: {
        sktProperty.Array = toSktScanFromCapture(captureProperty.getArray());
        break;
      }

      case 7: {
        sktProperty.Symbology = toSktScanFromCapture(captureProperty.getDataSource());
        break;
      }

      default: {
        //The property type has not been previously handled. Simply leave.
        return sktProperty;
      }
    }
    return sktProperty;
  }

  /**
   * Converts a reference to a {@link ISktScanMsg} and its {@link ISktScanEvent} to a
   * reference to an {@link Event} instance, or an error code.
   *
   * @param msg A reference to a {@link ISktScanMsg}, whose result is returned for error events.
   * @param event The {@link ISktScanEvent} to convert.
   * @return A response holding an {@link com.belvomex.capture.Event} loaded from the
   *     event, or an error code.
   */
  public static
  ErrorOrResponse<Long, com.belvomex.capture.Event> toCaptureEventFromSktScan(
      ISktScanMsg msg,
      ISktScanEvent event) {
    LOGGER.log(Level.FINEST, "toCaptureEventFromSktScan : id " + event.getID());
    // Event ID 6 has no case here and falls to the -999 error. Outgoing conversion maps Capture
    // event 10 to it, so that conversion is one-way.
    switch (event.getID()) {
      // The error code comes from the enclosing message's result, not from the event data.
      case 0: {
        return new ErrorOrResponse.Error<>(msg.getResult());
      }
      case 1: {
        ISktScanDecodedData decodedData = event.getDataDecodedData();
        // A nonzero result means the decode failed. The event is still delivered as a decoded-data
        // event, carrying only the result code and no symbology or bytes.
        if (decodedData.getResult() == 0L) {
          return new ErrorOrResponse.Response<>(Event.create(5, DecodedData.create(
              decodedData.getSymbologyID(),
              bytesFromChars(decodedData.getData()))));
        }
        return new ErrorOrResponse.Response<>(
            Event.create(5, DecodedData.create(decodedData.getResult())));
      }
      case 2: {
        return new ErrorOrResponse.Response<>(
            Event.create(6, Integer.valueOf(CastUtils.to32Bits(event.getDataLong()))));
      }
      case 3: {
        return new ErrorOrResponse.Response<>(
            Event.create(7, Byte.valueOf(CastUtils.toByte(event.getDataByte()))));
      }
      case 4: {
        return new ErrorOrResponse.Response<>(
            Event.create(8, Integer.valueOf(CastUtils.to32Bits(event.getDataLong()))));
      }
      case 5: {
        return new ErrorOrResponse.Response<>(Event.create(9));
      }
      case 7: {
        return new ErrorOrResponse.Response<>(Event.create(13, event.getDataString()));
      }
      case 8: {
        return new ErrorOrResponse.Response<>(Event.create(14));
      }
      default: {
        // Unknown event ids are reported as an error.
        return new ErrorOrResponse.Error<>(-999L);
      }
    }
  }

  /**
   * Converts a Capture API Version to a ScanAPI version.
   *
   * @param capture A reference to a Capture {@link Version}.
   * @return A {@link SktScanTypes.TSktScanVersion} referring to the contents of the {@link
   *     Version}.
   */
  public static SktScanTypes.TSktScanVersion toSktScanFromCapture(Version capture) {
    SktScanTypes.TSktScanVersion version = new SktScanTypes.TSktScanVersion();
    // Version fields are re-encoded with hexFromDec. The inverse, decFromHex, is applied in
    // toCaptureFromSktScan, so the two conversions must stay paired.
    version.wMajor = MathUtils.hexFromDec(capture.major);
    version.wMiddle = MathUtils.hexFromDec(capture.middle);
    version.wMinor = MathUtils.hexFromDec(capture.minor);
    // The build number is copied as is, with no hex re-encoding, unlike every other field.
    version.dwBuild = capture.build;
    version.wYear = MathUtils.hexFromDec(capture.year);
    version.wMonth = MathUtils.hexFromDec(capture.month);
    version.wDay = MathUtils.hexFromDec(capture.day);
    version.wHour = MathUtils.hexFromDec(capture.hour);
    version.wMinute = MathUtils.hexFromDec(capture.minute);
    return version;
  }

  private static Version toCaptureFromSktScan(ISktScanVersion source) {
    return Version.create(MathUtils.decFromHex(source.getMajor()),
        MathUtils.decFromHex(source.getMiddle()),
        MathUtils.decFromHex(source.getMinor()),
        source.getBuild(),
        MathUtils.decFromHex(source.getYear()),
        MathUtils.decFromHex(source.getMonth()),
        MathUtils.decFromHex(source.getDay()),
        MathUtils.decFromHex(source.getHour()),
        MathUtils.decFromHex(source.getMinute()));
  }

  /**
   * Converts a list of numbers to a {@link SktScanTypes.TSktScanArray}. Only the lowest byte
   * of each number is kept.
   *
   * @param list A list of numbers.
   * @return A {@link SktScanTypes.TSktScanArray}.
   */
  public static <T extends Number> SktScanTypes.TSktScanArray toSktScanFromCapture(List<T> list) {
    SktScanTypes.TSktScanArray scanArray = new SktScanTypes.TSktScanArray();
    int length = list.size();
    // A null list throws here. An empty list yields an array of length 0.
    char[] value = new char[length];
    for (int index = 0; index < length; index++) {
      // For example 300 (0x12C) is stored as 0x2C, and -1 as 0xFF.
      value[index] = (char) (list.get(index).intValue() & 0xFF);
    }
    scanArray.setValue(value, length);
    return scanArray;
  }

  /**
   * The device type is truncated to 32 bits to fit the Device constructor.
   */
  private static Device toCaptureDeviceFromSktScan(ISktScanMsg msg) {
    return new Device(CastUtils.to32Bits(msg.getDeviceType()),
        msg.getDeviceGuid(),
        msg.getDeviceName());
  }

  public static DataSource toCaptureFromSktScan(ISktScanSymbology symbology) {
    return DataSource.create(symbology.getID(), symbology.getStatus());
  }

  public static SktScanTypes.TSktScanString toSktScanFromCapture(String value) {
    SktScanTypes.TSktScanString scanString = new SktScanTypes.TSktScanString();
    scanString.setValue(value);
    return scanString;
  }

  public static SktScanTypes.TSktScanSymbology toSktScanFromCapture(DataSource source) {
    SktScanTypes.TSktScanSymbology symbology = new SktScanTypes.TSktScanSymbology();
    symbology.ID = source.getId();
    symbology.Status = source.getStatus();
    symbology.Name = toSktScanFromCapture(source.getName());
    return symbology;
  }

  /**
   * Converts Capture decoded data to ScanAPI decoded data. When the result is an error, the
   * string and symbology are left empty.
   *
   * @param source The Capture decoded data.
   * @return The ScanAPI decoded data.
   */
  public static SktScanTypes.TSktScanDecodedData toSktScanFromCapture(DecodedData source) {
    SktScanTypes.TSktScanDecodedData decodedData = new SktScanTypes.TSktScanDecodedData();
    long result = source.getResult();
    // The result is always copied. The other fields depend on whether it is zero.
    decodedData.Result.setValue(result);
    if (result == 0L) {
      decodedData.String.setValue(source.getString());
      decodedData.SymbologyID = source.getDataSource().getId();
      decodedData.SymbologyName.setValue(source.getDataSource().getName());
    } else {
      decodedData.String.setValue("");
      decodedData.SymbologyID = 0;
      decodedData.SymbologyName.setValue("");
    }
    return decodedData;
  }

  private static byte[] bytesFromChars(char[] value) {
    byte[] bytes = new byte[value.length];
    for (int index = 0; index < value.length; index++) {
      // Each char keeps only its low byte, the same narrowing used for decoded data in the event
      // conversion.
      bytes[index] = CastUtils.toByte(value[index]);
    }
    return bytes;
  }

  private Convert() {
    // Throwing here also blocks instantiation through reflection.
    throw new UnsupportedOperationException("Util class. Do not instantiate!");
  }

  /**
   * Sets {@code event}'s values in the {@link TSktScanObject}.
   *
   * @param scanObject The target {@link ISktScanObject}.
   * @param event The source {@link Event}.
   * @return A reference to a {@link ISktScanObject}. The passed {@link ISktScanObject}
   *     is modified in place.
   */
  public static ISktScanObject setEventToScanObject(ISktScanObject scanObject,
      Event event) {
    // This cast requires the object's message to already hold a TSktScanEvent, or it fails with
    // ClassCastException. The event is changed in place, so anyone sharing that event sees the
    // change.
    SktScanTypes.TSktScanEvent scanEvent =
        (SktScanTypes.TSktScanEvent) scanObject.getMessage().getEvent();

    TSktScanObject scanObj = (TSktScanObject) scanObject;
    // The message ID is set before the event ID. The event ID lookup throws for device and other
    // non-event IDs, leaving MsgID already changed.
    scanObj.Msg.MsgID = sktScanMsgIdFromCaptureEventId(event.id);
    scanEvent.ID = sktScanEventIdFromCaptureEventId(event.id);
    SktScanTypes.TSktEventData data = scanEvent.Data;
    // Type is set even for unknown types. The default case then leaves the previous payload fields
    // untouched.
    data.Type = event.type;
    switch (event.type) {
      case 0: {
        break;
      }
      case 1: {
        // The byte is sign-extended into the char, so -1 becomes 0xFFFF.
        data.Byte = (char) event.getByte();
        break;
      }

      case 4: {
        data.String = toSktScanFromCapture(event.getString());
        break;
      }

      case 2: {
        data.Ulong = event.getInt();
        break;
      }

      case 6: {
        data.Device = toSktScanFromCapture(event.getDevice());
        break;
      }

      case 5: {
        data.DecodedData = toSktScanFromCapture(event.getDecodedData());
        break;
      }

      case 3: {
        data.Array = toSktScanFromCapture(event.getArray());
        break;
      }

      default: {
        break;
      }
    }
    return scanObject;
  }

  /**
   * Sets {@code property}'s values in the {@link TSktScanObject}.
   *
   * @param scanObject The target {@link ISktScanObject}.
   * @param property The source {@link Property}.
   * @return A reference to a {@link ISktScanObject}. The passed {@link
   *     ISktScanObject} is modified in place.
   */
  public static ISktScanObject setPropertyToScanObject(ISktScanObject scanObject,
      Property property) {
    // The property object is updated in place. Fields belonging to other types keep their earlier
    // values.
    SktScanTypes.TSktScanProperty scanProperty =
        (SktScanTypes.TSktScanProperty) scanObject.getProperty();
    scanProperty.ID = property.id;
    scanProperty.Type = property.type;
    switch (property.type) {
      case 0:
      case 1: {
        break;
      }
      case 2: {
        scanProperty.Byte = (char) property.getByte();
        break;
      }
      case 3: {
        scanProperty.Ulong = property.getInt();
        break;
      }

      case 6: {
        scanProperty.Version = toSktScanFromCapture(property.getVersion());
        break;
      }

      case 5: {
        scanProperty.String = toSktScanFromCapture(property.getString());
        break;
      }

      // Types 8 and 9 copy only ID and Type, matching the payload-free handling used for them on
      // the inbound side.
      case 8: {
        break;
      }
      case 9: {
        break;
      }

      case 4: {
        scanProperty.Array = toSktScanFromCapture(property.getArray());
        break;
      }

      case 7: {
        scanProperty.Symbology = toSktScanFromCapture(property.getDataSource());
        break;
      }

      default: {
        break;
      }
    }
    return scanObject;
  }

  /**
   * Given a {@link Event} ID, translate to a ScanAPI message ID. This is typically used to set
   * the MsgID in a {@link ISktScanObject}.
   *
   * @param eventId A {@link Event} ID.
   * @return The ScanAPI message ID equivalent; event notification for any other ID.
   */
  private static int sktScanMsgIdFromCaptureEventId(int eventId) {
    LOGGER.log(Level.FINEST, "Convert : sktScanMsgIdFromCaptureEventId : id = " + eventId);
    switch (eventId) {
      case 1: {
        return 1;
      }
      case 2: {
        return 2;
      }
      case 3: {
        return 3;
      }
      case 11: {
        return 7;
      }
      case 12: {
        return 8;
      }
      // Every ID not listed, including decoded data and error events, becomes message 6, the event
      // notification.
      default: {
        return 6;
      }
    }
  }

  /**
   * Given a {@link com.belvomex.capture.Event} ID, translate to a ScanAPI event ID. This is
   * typically used to set the EventID in a {@link ISktScanObject}.
   *
   * @param eventId A {@link com.belvomex.capture.Event} ID.
   * @return The ScanAPI event ID equivalent.
   * @throws IllegalArgumentException if the Event ID is outside the range of
   *     known IDs.
   */
  private static int sktScanEventIdFromCaptureEventId(int eventId) {
    switch (eventId) {
      case 4: {
        return 0;
      }
      case 5: {
        return 1;
      }
      case 6: {
        return 2;
      }
      case 7: {
        return 3;
      }
      case 8: {
        return 4;
      }
      case 9: {
        return 5;
      }
      // Capture event 10 has no inbound counterpart in toCaptureEventFromSktScan.
      case 10: {
        return 6;
      }
      case 13: {
        return 7;
      }
      case 14: {
        return 8;
      }
      // This throws for device IDs such as 1, 2, 11 and 12, so callers must only pass IDs that map
      // to message 6.
      default: {
        throw new IllegalArgumentException(String.format("Unknown event id (%d)", eventId));
      }
    }
  }

  /**
   * Convert a {@link Event} to a {@link SktScanTypes.TSktScanEvent}. This is
   * typically used to set the Event member in a {@link ISktScanObject}.
   *
   * @param source A {@link Event}.
   * @return An {@link SktScanTypes.TSktScanEvent} corresponding to the passed {@link
   *     Event}.
   */
  public static SktScanTypes.TSktScanEvent toSktScanEventFromCapture(Event source) {
    SktScanTypes.TSktScanEvent scanEvent = new SktScanTypes.TSktScanEvent();
    int eventId = sktScanEventIdFromCaptureEventId(source.getId());
    if (eventId < 0) {
      return scanEvent;
    }
    scanEvent.ID = eventId;
    int type = source.getType();
    // Types 3 (array) and 6 (device) are handled in setEventToScanObject but throw here.
    switch (type) {
      case 0: {
        scanEvent.Data.Type = 0;
        break;
      }
      case 1: {
        scanEvent.Data = SktScanUtils.createEventData(Byte.valueOf(source.getByte()));
        break;
      }
      case 4: {
        scanEvent.Data = SktScanUtils.createEventData(source.getString());
        break;
      }
      case 2: {
        scanEvent.Data = SktScanUtils.createEventData(Integer.valueOf(source.getInt()));
        break;
      }
      case 5: {
        scanEvent.Data = SktScanUtils.createEventData(source.getDecodedData());
        break;
      }
      default: {
        throw new UnsupportedOperationException(
            String.format("Event data type (%d) is not supported yet", source.getType()));
      }
    }
    return scanEvent;
  }

  /**
   * Convert a {@link Event} to a {@link SktScanTypes.TSktScanMsg}. This is
   * typically used to create or set the Msg member in a {@link ISktScanObject}.
   *
   * @param nativeEvent A {@link Event}.
   *
   * @return An {@link SktScanTypes.TSktScanMsg} corresponding to the passed {@link
   *     Event}.
   */
  public static SktScanTypes.TSktScanMsg toSktScanMsgFromCapture(Event nativeEvent) {
    SktScanTypes.TSktScanMsg msg = new SktScanTypes.TSktScanMsg();
    int messageId = sktScanMsgIdFromCaptureEventId(nativeEvent.getId());
    msg.MsgID = messageId;
    // Only messages 1, 2, 7, 8 and 6 receive a payload. Message 3 is returned with its ID set and
    // nothing else.
    switch (messageId) {
      case 1:
      case 2:
      case 7:
      case 8: {
        // This requires the Capture event to carry a device. Otherwise getDevice decides what
        // happens.
        msg.Device = toSktScanFromCapture(nativeEvent.getDevice());
        break;
      }
      case 6: {
        msg.Event = toSktScanEventFromCapture(nativeEvent);
        break;
      }
      default: {
        break;
      }
    }
    return msg;
  }

  /**
   * Convert a {@link RpcError} to an {@link ISktScanObject} holding an error event whose
   * string value contains the error code and message.
   *
   * @param error A {@link RpcError}.
   * @return An {@link ISktScanObject} whose string value matches the captured error
   *     code and returned reason.
   */
  public static ISktScanObject toSktScanFromCaptureError(RpcError error) {
    TSktScanObject scanObject = new TSktScanObject();
    SktScanTypes.TSktScanMsg msg = new SktScanTypes.TSktScanMsg();
    msg.MsgID = 6;
    SktScanTypes.TSktScanEvent event = new SktScanTypes.TSktScanEvent();
    // Event ID 0 is the error event. The RPC code and message are carried only as text, not as a
    // numeric result.
    event.ID = 0;
    event.Data = SktScanUtils.createEventData("Error: code = " + error.getCode() + " message = "
        + error.getMessage());
    msg.Event = event;
    scanObject.Msg = msg;
    return scanObject;
  }

  /**
   * Marks the message of the provided {@link ISktScanObject} as a completed set operation.
   *
   * @param object The object whose message ID is updated.
   */
  public static void toSetComplete(ISktScanObject object) {
    // The cast requires a TSktScanObject, so other ISktScanObject implementations throw
    // ClassCastException.
    TSktScanObject scanObject = (TSktScanObject) object;
    // Only the message ID changes. The property part is left as the caller set it.
    scanObject.Msg.MsgID = 4;
  }

  /**
   * Marks the message of the provided {@link ISktScanObject} as a completed get operation.
   *
   * @param object The object whose message ID is updated.
   */
  public static void toGetComplete(ISktScanObject object) {
    TSktScanObject scanObject = (TSktScanObject) object;
    // The same casting rule as toSetComplete applies.
    scanObject.Msg.MsgID = 5;
  }

  // Each array element is read as an unsigned byte.
  private static List<Integer> toListFromSktScanArray(ISktScanArray array) {
    List<Integer> list = new ArrayList<>();
    char[] value = array.getValue();
    for (int index = 0; index < value.length; index++) {
      // Masking keeps the value within 0 to 255, even if a char was stored above 0xFF.
      list.add(Integer.valueOf(value[index] & 0xFF));
    }
    return list;
  }
}
