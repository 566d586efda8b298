/*
 * Packs a device or manager description into one 32-bit int and reads it back: bits 24 to 31 hold
 * the class, 16 to 23 the interface, 8 to 15 the function, and 0 to 7 the product or manager id.
 * The public constants are built from the nested code tables by shifting each code into its byte.
 * The retrieve methods undo that with a shift and a 0xFF mask. The is* predicates keep the low 32
 * bits of a long and test two retrieved bytes.
 */
package com.belvomex.capture.types;

public final class DeviceType {

  public static boolean isBarcodeScanner(long type) {
    // Example: kModelScannerS370 is 0x0005011B; its function byte (>> 8, & 0xFF) is 1 = kScanner
    // and its class byte is 0, so it passes, while every constant built with Functions.kLegacy has
    // function byte 0 and fails.
    int deviceType = (int) type;
    return retrieveFunctionType(deviceType) == Functions.kScanner &&
        retrieveClassType(deviceType) == DeviceType.ClassType.kDeviceClass;
  }

  public static boolean isBleDevice(long type) {
    // kModelD600, 0x00050015, has interface byte 5 = kBle and passes; kDeviceManagerBle also has
    // interface 5 but class byte 1, so manager types are rejected.
    int deviceType = (int) type;
    return retrieveInterfaceType(deviceType) == InterfaceType.kBle &&
        retrieveClassType(deviceType) == DeviceType.ClassType.kDeviceClass;
  }

  public static boolean isNfcScanner(long type) {
    // kModelNfcS370, 0x0005021B, has function byte 2 = kNFCReader and passes; kModelScannerS370
    // shares its product byte 0x1B but not its function byte, so it fails.
    int deviceType = (int) type;
    return retrieveFunctionType(deviceType) == Functions.kNFCReader &&
        retrieveClassType(deviceType) == DeviceType.ClassType.kDeviceClass;
  }

  /**
   * @param type the device type value
   * @return The Class type: either kDeviceClass or kDeviceManagerClass
   */
  public static int retrieveClassType(int type) {
    // The mask is needed because >> on an int copies the sign bit, so a class code of 0x80 or more
    // would otherwise come back negative; for kDeviceManagerBle, 0x01050001 >> 24 = 1.
    return (type >> TYPE_CLASS) & MASK;
  }

  /**
   * @param type the device type value
   * @return the function that can be: the scanner function, the nfc reader function or the nfc
   * writer function
   */
  public static int retrieveFunctionType(int type) {
    // For kModel7, 0x00030001 >> 8 = 0x300, and the mask strips the interface bits left above,
    // giving 0 = kLegacy.
    return (type >> TYPE_FUNCTIONS) & MASK;
  }

  /**
   * @param type the device type value
   * @return the interface type used by the device: kBluetooth, kBle, kNfc, or kNone
   */
  public static int retrieveInterfaceType(int type) {
    // For kModel7, (0x00030001 >> 16) & 0xFF = 3 = kBluetooth.
    return (type >> TYPE_INTERFACE) & MASK;
  }

  /**
   * @param type the device type value
   * @return the manager id from the provided type
   */
  public static int retrieveManagerId(int type) {
    // Reads the same low byte as retrieveProductId; the class byte decides which meaning applies,
    // so for kDeviceManagerBle it gives 1 = ManagerID.kDeviceManagerBle.
    return (type & MASK);
  }

  /**
   * @param type the device type value
   * @return the product id from the provided type
   */
  public static int retrieveProductId(int type) {
    return (type & MASK);
  }

  /**
   * Each field is one byte, so every code must stay within 0 to 255: the constants below join
   * fields with +, and a larger code would carry into the next field instead of being cut off.
   */
  public static final int MASK = 0xFF;
  public static final int TYPE_CLASS = 24;
  public static final int TYPE_FUNCTIONS = 8;
  public static final int TYPE_INTERFACE = 16;

  /**
   * There are two class types: the kDeviceClass and the kDeviceManagerClass
   */
  public static class ClassType {
    /**
     * kDeviceClass is 0, so device constants have a zero top byte and manager constants have 0x01
     * there.
     */
    public static final int kDeviceClass = 0;
    public static final int kDeviceManagerClass = 1;
  }

  /**
   * Interface types a device can use, with kNone for no interface.
   */
  public static class InterfaceType {
    /**
     * Stored in bits 16 to 23; of these codes the constants below use only kNone, kBluetooth, kBle
     * and kNFC.
     */
    public static final int kNone = 0;
    public static final int kSD   = 1;
    public static final int kCF   = 2;
    public static final int kBluetooth  = 3;
    public static final int kSerial     = 4;
    public static final int kBle        = 5;
    public static final int kNFC        = 6;
  }

  /**
   * Function types of a device.
   */
  public static class Functions {
    /**
     * kLegacy is 0, so constants built with it leave bits 8 to 15 clear and fail both
     * isBarcodeScanner and isNfcScanner.
     */
    public static final int kLegacy     = 0;
    public static final int kScanner    = 1;
    public static final int kNFCReader  = 2;
    public static final int kNFCWriter  = 3;
  }

  /**
   * All managers (ie. bluetooth or ble manager) have a unique identifier.
   */
  public static class ManagerID {
    /**
     * Goes in the low byte of a manager-class type, the byte that holds the product id for
     * device-class types.
     */
    public static final int kDeviceManagerNone    = 0;
    public static final int kDeviceManagerBle     = 1;
    public static final int kDeviceManagerUnknown = 2;

  }

  public static final int kNone = 0;
  /**
   * Codes run from 0x01 to 0x1D and leave this class only inside the packed constants below;
   * kModelS370 is packed twice, once per function.
   */
  private static class ProductID { // 1 byte information
    private static final int kModel7   = 0x01;
    private static final int kModel7x  = 0x02;
    private static final int kModel9   = 0x03;
    private static final int kModel7xi = 0x04;

    private static final int kModelSocketCamC820   = 0x05;
    private static final int kModelS800            = 0x06;
    private static final int kModelS850            = 0x07;
    private static final int kModelS840            = 0x08;

    private static final int kModelD700            = 0x09;
    private static final int kModelD730            = 0x0A;
    private static final int kModelD740            = 0x0B;
    private static final int kModelD750            = 0x0C;
    private static final int kModelD760            = 0x0D;
    private static final int kModelS700            = 0x0E;
    private static final int kModelS730            = 0x0F;

    private static final int kModelS740            = 0x10;
    private static final int kModelS750            = 0x11;
    private static final int kModelS760            = 0x12;
    private static final int kModelS860            = 0x13;
    private static final int kModelD790            = 0x14;
    private static final int kModelD600            = 0x15;

    private static final int kModelS550            = 0x16;
    private static final int kNFCTag               = 0x17;
    private static final int kModelS720            = 0x18;
    private static final int kModelD720            = 0x19;

    private static final int kModelS820            = 0x1A;
    private static final int kModelS370            = 0x1B;
    private static final int kModelS320            = 0x1C;

    private static final int kUnknown              = 0x1D;

    private static final int kNone                 = 0x00;

    /**
     * The throw also stops creation through reflection, which can get past the private modifier.
     */
    private ProductID() { // to make it non-instantiable.
      throw new UnsupportedOperationException(getClass().getSimpleName()
          + " is a constants class. Do not instantiate.");
    }
  }

  /**
   * kModel7 = 0 + 0 + (3 << 16) + 0x01 = 0x00030001; the later constants use the same layout.
   */
  public static final int kModel7    = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModel7);
  public static final int kModel7x   = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModel7x);
  public static final int kModel9    = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModel9);
  public static final int kModel7xi  = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModel7xi);

  /**
   * Built with InterfaceType.kNone, so the whole value is just its product code, 0x00000005.
   */
  public static final int kModelSocketCamC820  = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kNone << TYPE_INTERFACE) +
      ProductID.kModelSocketCamC820);
  public static final int kModelS800           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS800);
  public static final int kModelS850           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS850);
  public static final int kModelS840           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS840);

  public static final int kModelD700           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelD700);
  public static final int kModelD730           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelD730);
  public static final int kModelD740           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelD740);
  public static final int kModelD750           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelD750);
  public static final int kModelD760           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelD760);

  public static final int kModelS700           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS700);
  public static final int kModelS730           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS730);
  public static final int kModelS740           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS740);
  public static final int kModelS750           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS750);
  public static final int kModelS760           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS760);

  public static final int kModelS720  = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS720);

  public static final int kModelS820  = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS820);

  public static final int kModelS860  = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelS860);

  public static final int kModelD790           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
      ProductID.kModelD790);

  /**
   * (5 << 16) + 0x15 = 0x00050015, which isBleDevice accepts.
   */
  public static final int kModelD600           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBle << TYPE_INTERFACE) +
      ProductID.kModelD600);

  public static final int kModelD720           = ((ClassType.kDeviceClass << TYPE_CLASS) +
          (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBluetooth << TYPE_INTERFACE) +
          ProductID.kModelD720);

  public static final int kModelS550           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBle << TYPE_INTERFACE) +
      ProductID.kModelS550);

  /**
   * The only constant built with Functions.kScanner: (1 << 8) + (5 << 16) + 0x1B = 0x0005011B.
   */
  public static final int kModelScannerS370    = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kScanner << TYPE_FUNCTIONS) + (InterfaceType.kBle << TYPE_INTERFACE) +
      ProductID.kModelS370);

  public static final int kModelNfcS370        = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kNFCReader << TYPE_FUNCTIONS) + (InterfaceType.kBle << TYPE_INTERFACE) +
      ProductID.kModelS370);

  public static final int kModelS320           = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBle << TYPE_INTERFACE) +
      ProductID.kModelS320);

  /**
   * (1 << 24) + (5 << 16) + 0x01 = 0x01050001; the low byte is a ManagerID code, read back with
   * retrieveManagerId.
   */
  public static final int kDeviceManagerBle = ((ClassType.kDeviceManagerClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) +
      (InterfaceType.kBle << TYPE_INTERFACE) +
      (ManagerID.kDeviceManagerBle));

  /**
   * (5 << 16) + 0x1D = 0x0005001D: class 0 with kBle, so isBleDevice returns true for it.
   */
  public static final int kUnknown = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kBle << TYPE_INTERFACE) +
      ProductID.kUnknown);

  /**
   * (6 << 16) + 0x17 = 0x00060017, the only constant with interface kNFC; its function byte is
   * kLegacy, so isNfcScanner returns false for it.
   */
  public static final int kNFCTag = ((ClassType.kDeviceClass << TYPE_CLASS) +
      (Functions.kLegacy << TYPE_FUNCTIONS) + (InterfaceType.kNFC << TYPE_INTERFACE) +
      ProductID.kNFCTag);
}
