package com.belvomex.capture.types;

import lombok.SneakyThrows;
import com.belvomex.json.JsonObject;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Objects;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The DecodedData instance represents the barcode data received from a device. If the device is
 * returning some data, a DecodedData instance is constructed via the {@link #create(int, byte[])}
 * static method. In which case, the result value is set to {@link #RESULT_SUCCESS}. If an error is
 * received, an instance is constructed via {@link #create(long)} with the error code as result.
 */
public final class DecodedData implements JsonObject {
    private static final Logger LOG = Logger.getLogger(DecodedData.class.getName());
    /**
     * The result code indicating that the decode data was successful.
     */
    public static final long RESULT_SUCCESS = 0;

    /**
     * The data source related to this decoded instance.
     */
    public final DataSource dataSource;

    /**
     * The byte array representing the data read from a barcode or a smart card.
     * <p>
     * It may be null when a device returns an error or a cancellation instead of data.
     */
    public final byte[] data;

    /**
     * The result code of the current decoded instance.
     * <p>
     * The result value will be set to {@link #RESULT_SUCCESS} when the data read from a device
     * match the {@link #dataSource} setting. Any other value indicates that an error has occurred
     * instead.
     *
     * @see DecodedData#RESULT_SUCCESS
     */
    public final long result;

    /**
     * For an error result both dataSource and data are null, so callers must check the result
     * before reading dataSource.
     */
    private DecodedData(DataSource dataSource, byte[] data, long result) {
        this.dataSource = dataSource;
        this.data = data;
        this.result = result;
    }

    private DecodedData(DataSource dataSource, byte[] data) {
        this(dataSource, data, 0L);
    }

    /**
     * Constructs a new {@link DecodedData} instance with a result set to {@link #RESULT_SUCCESS}
     *
     * @param dataSourceId the ID of the associated data source. The value can be obtained from
     * the {@link #getDataSource()} method using {@link DataSource#getId()}.
     * @param data the byte array representing the data read from a device
     * @return a new instance of the {@link DecodedData}.
     * @see DataSource#getId()
     * @see #getDataSource()
     */
    public static DecodedData create(final int dataSourceId, final byte[] data) {
        return new DecodedData(DataSource.create(dataSourceId), data);
    }

    /**
     * Constructs a new {@link DecodedData} instance indicating that an error has occurred (e.g.
     * timeout or cancellation). The supplied result code must not be equal to {@link
     * #RESULT_SUCCESS}
     *
     * @param result the result of decoding described as an error code
     * @return a new instance of the {@link DecodedData}.
     */
    public static DecodedData create(final long result) {
        return new DecodedData(null, null, result);
    }

    /**
     * Gets the decoded data as a string. The returned string is decoded based on the default {@code
     * UTF-8} character set.
     *
     * @return the string representation of the decoded data. It is an empty instance if the decoded
     * data does not exist.
     * @see #getData()
     */
    public String getString() {
        // The string is decoded as UTF-8 by explicit name, whatever the platform's default charset
        // is.
        return getString(Charset.forName("UTF-8"));
    }

    /**
     * Gets the decoded data as a string. The returned string is decoded based on the {@code
     * charset} character set.
     *
     * @param charset the character set used to decode the data
     * @return the string representation of the decoded data. It is an empty instance if the decoded
     * data does not exist.
     * @see #getData()
     */
    public String getString(Charset charset) {
        return new String(getData(), charset);
    }

    public byte[] getData() {
        // A fresh empty array is returned in place of null, so getString never fails on error
        // instances. Non-null data is returned as the same array, so changes to it alter this
        // instance.
        return data == null ? new byte[0] : data;
    }

    /**
     * Gets the data source of this decoded data instance.
     *
     * @return the data source
     */
    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * Gets the result of decoding.
     *
     * @return the result of decoding. The value returned may indicate that an error has occurred. In which case,
     * the method returns the corresponding error code value.
     */
    public long getResult() {
        return result;
    }

    // builds a DecodedData from its json form
    public static DecodedData valueOf(JSONObject jsonObject) throws JSONException {
        LOG.warning(jsonObject.toString());
        long result = 0;
        // A missing "result" key is treated as success, so the "data" and "id" keys are then
        // required and their absence throws.
        if (jsonObject.has("result")) {
            result = jsonObject.getLong("result");
        }
        if (result == RESULT_SUCCESS) {
            JSONArray array = jsonObject.getJSONArray("data");
            byte[] data = new byte[array.length()];
            for (int i = 0; i < array.length(); i++) {
                try {
                    Integer tmp = array.getInt(i);
                    // byteValue keeps the low 8 bits: 200 becomes -56 and 256 becomes 0. An
                    // element that is not an int leaves 0 at its place and is not removed, so the
                    // array length always matches the JSON array.
                    data[i] = tmp.byteValue();
                } catch (JSONException e) {
                    LOG.warning("Skipping byte: " + e.getMessage());
                }
            }

            return create(jsonObject.getInt("id"), data);
        }

        // Any non-zero result discards "data" and "id" and yields an error instance.
        return create(result);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DecodedData that = (DecodedData) o;
        if (result != that.result) return false;
        if (!Objects.equals(dataSource, that.dataSource)) return false;
        return Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        int result1 = dataSource != null ? dataSource.hashCode() : 0;
        result1 = 31 * result1 + (data != null ? Arrays.hashCode(data) : 0);
        // The long result is cast to int, so its high 32 bits are dropped from the hash; equal
        // objects still hash alike.
        result1 = 31 * result1 + (int) result;
        return result1;
    }

    @SneakyThrows
    @Override
    public JSONObject toJsonObject() {
        JSONObject jobj = new JSONObject();
        jobj.put("result", result);
        // Success instances are assumed to have a data source. Error instances write id 0 and an
        // empty name instead of reading the null dataSource.
        jobj.put("id", (result == RESULT_SUCCESS) ? dataSource.id : 0);
        jobj.put("name", (result == RESULT_SUCCESS) ? dataSource.name : "");

        // The bytes are boxed so the JSON array holds numbers, in the same form valueOf reads
        // back. A null data array is written as an empty array.
        Byte[] bdata = (data != null) ? new Byte[data.length] : new Byte[0];
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                bdata[i] = data[i];
            }
        }
        jobj.put("data", new JSONArray(Arrays.asList(bdata)));

        return jobj;
    }
}
