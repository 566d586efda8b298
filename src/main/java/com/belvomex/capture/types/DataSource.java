package com.belvomex.capture.types;

import lombok.SneakyThrows;
import com.belvomex.json.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data source ID with a readable name and an optional status. The flags field is always null:
 * valueOf reads "flags" but never stores it.
 */
public final class DataSource implements JsonObject {
    public static final int STATUS_DISABLED = 0;
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_NOT_SUPPORTED = 2;

    /**
     * The ID of the associated data source. The readable representation of the ID can be obtained
     * using the {@link #getName()} method.
     */
    public final int id;

    public final Integer flags;

    /**
     * The readable representation of the ID. Note that the value is "Unknown" if the ID is not
     * recognized by the SDK.
     */
    public final String name;
    public final Integer status;

    public static DataSource create(int id, int status) {
        return new DataSource(id, status);
    }

    public static DataSource create(int id) {
        return new DataSource(id, null);
    }

    public static DataSource valueOf(JSONObject jsonObject) throws JSONException {
        int id = jsonObject.getInt("id");
        int flags = jsonObject.optInt("flags");
        // A missing "status" becomes 0 (STATUS_DISABLED), so the parsed object always has a
        // non-null status, unlike create(id).
        int status = jsonObject.optInt("status");
        return create(id, status);
    }

    /**
     * @param status one of {@link #STATUS_DISABLED}, {@link #STATUS_ENABLED} or {@link
     *               #STATUS_NOT_SUPPORTED}
     */
    private DataSource(int id, @Nullable Integer status) {
        this.id = id;
        this.flags = null;
        // The name is fixed at construction from the ID, so equal IDs always give equal names.
        this.name = getNameFromId(id);
        this.status = status;
    }

    /**
     * Gets the description from an ID. The data source IDs are referencing a source of data that
     * may not be readable when considering how they are defined by the SDK. This function returns
     * "Unknown" when the data source ID is not known to the SDK.
     *
     * @param id the data source ID
     * @return the readable equivalent to the data source ID, or "Unknown" if the data source ID is
     * not known
     * @see #getId()
     */
    static String getNameFromId(final int id) {
        // The lookup runs in three steps. IDs 0 to 47 are read from NAMES, where the array index
        // is the ID. Negative or larger IDs fall through the caught exception to dataSourceMap,
        // and anything else becomes "Unknown". For example, 38 gives "QR Code", 0x102 gives
        // "Felica" and 500 gives "Unknown".
        String name = null;
        try {
            name = NAMES[id];
        } catch (IndexOutOfBoundsException ignore) { }

        if (name == null) name = dataSourceMap.get(id);

        return name == null ? "Unknown" : name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Indicates if the data source is enabled or not.
     *
     * @return the current status of the data source
     */
    public int getStatus() {
        // A null status, as created by create(id), reads as 0, which equals STATUS_DISABLED;
        // equals still treats a null status and 0 as different.
        return status != null ? status : 0; // STATUS_DISABLED
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataSource that = (DataSource) o;
        if (id != that.id) return false;
        // Both flags and status may be null, so Objects.equals is used; the name is never null, so
        // a plain equals call is enough for it.
        if (!Objects.equals(flags, that.flags)) return false;
        if (!name.equals(that.name)) return false;
        return Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        int result = id;
        // The hash uses the same fields as equals, with null contributing 0, so it stays
        // consistent with equals.
        result = 31 * result + (flags != null ? flags.hashCode() : 0);
        result = 31 * result + name.hashCode();
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @SneakyThrows
    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        // Null flags and status go to JSONObject.put, which removes or omits a key given a null
        // value, so those keys can be absent from the output.
        jsonObject.put("flags", flags);
        jsonObject.put("name", name);
        jsonObject.put("status", status);
        return jsonObject;
    }

    /**
     * The order of this array is the ID mapping: each name's index must equal its ID_* constant
     * below. Inserting or reordering entries silently renames the IDs.
     */
    private static final String[] NAMES = {
            "None Specified",
            "Australia Post",
            "Aztec",
            "Bookland Ean",
            "British Post",
            "Canada Post",
            "Chinese 2of5",
            "Codabar",
            "Codablock A",
            "Codablock F",
            "Code 11",
            "Code 39",
            "Code 39 Extended",
            "Code 39 Trioptic",
            "Code 93",
            "Code 128",
            "Data Matrix",
            "Dutch Post",
            "EAN 8",
            "EAN 13",
            "EAN 128",
            "EAN 128 Irregular",
            "EAN UCC Composite AB",
            "EAN UCC Composite C",
            "GS1 Databar",
            "GS1 Databar Limited",
            "GS1 Databar Expanded",
            "Interleaved 2of5",
            "ISBT 128",
            "Japan Post",
            "Matrix 2of5",
            "Maxicode",
            "MSI",
            "PDF 417",
            "PDF 417 Micro",
            "Planet",
            "Plessey",
            "Postnet",
            "QR Code",
            "Standard 2of5",
            "Telepen",
            "TLC 39",
            "UPC A",
            "UPC E0",
            "UPC E1",
            "USPS Intelligent Mail",
            "Direct Part Marking",
            "Han Xin"
    };

    // Barcode Symbologies
    /**
     * AUSTRALIA_POST symbology ID.
     */
    public static final int ID_AUSTRALIA_POST = 1;
    /**
     * AZTEC symbology ID.
     */
    public static final int ID_AZTEC = 2;
    /**
     * BOOKLAND_EAN symbology ID.
     */
    public static final int ID_BOOKLAND_EAN = 3;
    /**
     * BRITISH_POST symbology ID.
     */
    public static final int ID_BRITISH_POST = 4;
    /**
     * CANADA_POST symbology ID.
     */
    public static final int ID_CANADA_POST = 5;
    /**
     * CHINESE_2OF5 symbology ID.
     */
    public static final int ID_CHINESE_2OF5 = 6;
    /**
     * CODABAR symbology ID.
     */
    public static final int ID_CODABAR = 7;
    /**
     * CODABLOCK_A symbology ID.
     */
    public static final int ID_CODABLOCK_A = 8;
    /**
     * CODABLOCK_F symbology ID.
     */
    public static final int ID_CODABLOCK_F = 9;
    /**
     * CODE_11 symbology ID.
     */
    public static final int ID_CODE_11 = 10;
    /**
     * CODE_39 symbology ID.
     */
    public static final int ID_CODE_39 = 11;
    /**
     * CODE_39_EXTENDED symbology ID.
     */
    public static final int ID_CODE_39_EXTENDED = 12;
    /**
     * CODE_39_TRIOPTIC symbology ID.
     */
    public static final int ID_CODE_39_TRIOPTIC = 13;
    /**
     * CODE_93 symbology ID.
     */
    public static final int ID_CODE_93 = 14;
    /**
     * CODE_128 symbology ID.
     */
    public static final int ID_CODE_128 = 15;
    /**
     * DATA_MATRIX symbology ID.
     */
    public static final int ID_DATA_MATRIX = 16;
    /**
     * DUTCH_POST symbology ID.
     */
    public static final int ID_DUTCH_POST = 17;
    /**
     * EAN_8 symbology ID.
     */
    public static final int ID_EAN_8 = 18;
    /**
     * EAN_13 symbology ID.
     */
    public static final int ID_EAN_13 = 19;
    /**
     * EAN_128 symbology ID.
     */
    public static final int ID_EAN_128 = 20;
    /**
     * EAN_128_IRREGULAR symbology ID.
     */
    public static final int ID_EAN_128_IRREGULAR = 21;
    /**
     * EAN_UCC_COMPOSITE_AB symbology ID.
     */
    public static final int ID_EAN_UCC_COMPOSITE_AB = 22;
    /**
     * EAN_UCC_COMPOSITE_C symbology ID.
     */
    public static final int ID_EAN_UCC_COMPOSITE_C = 23;
    /**
     * GS1_DATABAR symbology ID.
     */
    public static final int ID_GS1_DATABAR = 24;
    /**
     * GS1_DATABAR_LIMITED symbology ID.
     */
    public static final int ID_GS1_DATABAR_LIMITED = 25;
    /**
     * GS1_DATABAR_EXPANDED symbology ID.
     */
    public static final int ID_GS1_DATABAR_EXPANDED = 26;
    /**
     * INTERLEAVED_2OF5 symbology ID.
     */
    public static final int ID_INTERLEAVED_2OF5 = 27;
    /**
     * ISBT_128 symbology ID.
     */
    public static final int ID_ISBT_128 = 28;
    /**
     * JAPAN_POST symbology ID.
     */
    public static final int ID_JAPAN_POST = 29;
    /**
     * MATRIX_2OF5 symbology ID.
     */
    public static final int ID_MATRIX_2OF5 = 30;
    /**
     * MAXICODE symbology ID.
     */
    public static final int ID_MAXICODE = 31;
    /**
     * MSI symbology ID.
     */
    public static final int ID_MSI = 32;
    /**
     * PDF_417 symbology ID.
     */
    public static final int ID_PDF_417 = 33;
    /**
     * PDF_417_MICRO symbology ID.
     */
    public static final int ID_PDF_417_MICRO = 34;
    /**
     * PLANET symbology ID.
     */
    public static final int ID_PLANET = 35;
    /**
     * PLESSEY symbology ID.
     */
    public static final int ID_PLESSEY = 36;
    /**
     * POSTNET symbology ID.
     */
    public static final int ID_POSTNET = 37;
    /**
     * QR_CODE symbology ID.
     */
    public static final int ID_QR_CODE = 38;
    /**
     * STANDARD_2OF5 symbology ID.
     */
    public static final int ID_STANDARD_2OF5 = 39;
    /**
     * TELEPEN symbology ID.
     */
    public static final int ID_TELEPEN = 40;
    /**
     * TLC_39 symbology ID.
     */
    public static final int ID_TLC_39 = 41;
    /**
     * UPC_A symbology ID.
     */
    public static final int ID_UPC_A = 42;
    /**
     * UPC_E0 symbology ID.
     */
    public static final int ID_UPC_E0 = 43;
    /**
     * UPC_E1 symbology ID.
     */
    public static final int ID_UPC_E1 = 44;
    /**
     * USPS_INTELLIGENT_MAIL symbology ID.
     */
    public static final int ID_USPS_INTELLIGENT_MAIL = 45;
    /**
     * DIRECT_PART_MARKING symbology ID.
     */
    public static final int ID_DIRECT_PART_MARKING = 46;
    /**
     * ID_HAN_XIN symbology ID.
     */
    public static final int ID_HAN_XIN = 47;

    /**
     * Names of the data sources with IDs from 0x100 on, which are not covered by {@link #NAMES}.
     */

    public static final Map<Integer, String> dataSourceMap = new HashMap<Integer, String>();
    static {
        // These IDs lie past the end of NAMES, so they are reached only through the map fallback
        // in getNameFromId.
        dataSourceMap.put(0x100, "ISO 14443 type A (at least level 3)");
        dataSourceMap.put(0x101, "ISO 14443 type B (at least level 3)");
        dataSourceMap.put(0x102, "Felica");
        dataSourceMap.put(0x103, "ISO 15693");
        dataSourceMap.put(0x104, "NXP ICODE1");
        dataSourceMap.put(0x105, "Inside Secure PicoTag");
        dataSourceMap.put(0x106, "Innovision Topaz/Jewel");
        dataSourceMap.put(0x107, "Thinfilm NFC Barcode");
        dataSourceMap.put(0x108, "ST MicroElectronics SR family");
        dataSourceMap.put(0x109, "ASK CTS256B or CTS512B");
        dataSourceMap.put(0x10A, "NFC Forum");
        dataSourceMap.put(0x10B, "Innovatron Radio Protocol");
    }

}
