/*
 * Builds a fresh copy of a TSktScanObject and every nested struct it reaches, so the copy does not
 * share those structs with the source. The public deepCopy copies Msg and Property. Each private
 * overload creates a new instance, assigns plain fields and recurses into nested struct fields. A
 * null at any level becomes null in the copy rather than an exception. Fields assigned directly,
 * such as Guid, szDeviceName and m_Value, refer to the same values as in the source.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapicore.SktScanTypes.TSktEventData;
import com.belvomex.scanapicore.SktScanTypes.TSktScanArray;
import com.belvomex.scanapicore.SktScanTypes.TSktScanDecodedData;
import com.belvomex.scanapicore.SktScanTypes.TSktScanDevice;
import com.belvomex.scanapicore.SktScanTypes.TSktScanEvent;
import com.belvomex.scanapicore.SktScanTypes.TSktScanMsg;
import com.belvomex.scanapicore.SktScanTypes.TSktScanProperty;
import com.belvomex.scanapicore.SktScanTypes.TSktScanString;
import com.belvomex.scanapicore.SktScanTypes.TSktScanSymbology;
import com.belvomex.scanapicore.SktScanTypes.TSktScanVersion;
import com.belvomex.scanapicore.TSktScanObject;

/**
 * utilities to deep copy the TSktScanObject
 */
public class ScanObjectUtils {

    /**
     * MsgID and Result are copied as values, while Device and Event go through their own
     * overloads, so either may be null in the copy.
     */
    private static TSktScanMsg deepCopy(TSktScanMsg from) {
        if (from == null) {
            return null;
        }

        TSktScanMsg res = new TSktScanMsg();
        res.MsgID = from.MsgID;
        res.Device = deepCopy(from.Device);
        res.Event = deepCopy(from.Event);
        res.Result = from.Result;
        return res;
    }

    private static TSktScanProperty deepCopy(TSktScanProperty from) {
        if (from == null) {
            return null;
        }

        TSktScanProperty res = new TSktScanProperty();
        res.Array = deepCopy(from.Array);
        res.Byte = from.Byte;
        res.ID = from.ID;
        res.String = deepCopy(from.String);
        res.Symbology = deepCopy(from.Symbology);
        res.Type = from.Type;
        res.Ulong = from.Ulong;
        res.Version = deepCopy(from.Version);
        return res;
    }

    private static TSktScanDevice deepCopy(TSktScanDevice from) {
        if (from == null) {
            return null;
        }

        TSktScanDevice res = new TSktScanDevice();
        res.hDevice = from.hDevice;
        res.DeviceType = from.DeviceType;
        res.Guid = from.Guid;
        res.szDeviceName = from.szDeviceName;
        return res;
    }

    private static TSktScanEvent deepCopy(TSktScanEvent from) {
        if (from == null) {
            return null;
        }

        TSktScanEvent res = new TSktScanEvent();
        res.Data = deepCopy(from.Data);
        res.ID = from.ID;
        return res;
    }

    private static TSktEventData deepCopy(TSktEventData from) {
        if (from == null) {
            return null;
        }

        TSktEventData res = new TSktEventData();
        res.Array = deepCopy(from.Array);
        res.Byte = from.Byte;
        res.DecodedData = deepCopy(from.DecodedData);
        res.String = deepCopy(from.String);
        res.Type = from.Type;
        res.Ulong = from.Ulong;
        return res;
    }

    private static TSktScanArray deepCopy(TSktScanArray from) {
        if (from == null) {
            return null;
        }

        TSktScanArray res = new TSktScanArray();
        res.Size = from.Size;
        // When the source pData is null, the copy keeps whatever pData the TSktScanArray
        // constructor set.
        if (from.pData != null) {
            // Copies just the first Size chars: with Size 3 and a source pData of length 5, the
            // copy holds a length-3 array. Size must not exceed the source length, or
            // System.arraycopy throws IndexOutOfBoundsException.
            res.pData = new char[res.Size];
            System.arraycopy(from.pData, 0, res.pData, 0, res.Size);
        }
        return res;
    }

    private static TSktScanDecodedData deepCopy(TSktScanDecodedData from) {
        if (from == null) {
            return null;
        }

        TSktScanDecodedData res = new TSktScanDecodedData();
        res.String = deepCopy(from.String);
        res.SymbologyID = from.SymbologyID;
        res.SymbologyName = deepCopy(from.SymbologyName);
        // Moves the value into the copy's own Result holder instead of sharing the source's
        // holder. Both the source and the newly constructed object must have a non-null Result, or
        // this throws NullPointerException.
        res.Result.setValue(from.Result.getValue());
        return res;
    }

    private static TSktScanString deepCopy(TSktScanString from) {
        if (from == null) {
            return null;
        }

        TSktScanString res = new TSktScanString();
        // m_Value is assigned, not rebuilt, and nLength is copied alongside it without being
        // recomputed, so the two stay exactly as consistent as they were in the source.
        res.m_Value = from.m_Value;
        res.nLength = from.nLength;
        return res;
    }

    private static TSktScanSymbology deepCopy(TSktScanSymbology from) {
        if (from == null) {
            return null;
        }

        TSktScanSymbology res = new TSktScanSymbology();
        res.ID = from.ID;
        res.Flags = from.Flags;
        res.Name = deepCopy(from.Name);
        res.Status = from.Status;
        return res;
    }

    private static TSktScanVersion deepCopy(TSktScanVersion from) {
        if (from == null) {
            return null;
        }

        TSktScanVersion res = new TSktScanVersion();
        res.wMajor = from.wMajor;
        res.wMiddle = from.wMiddle;
        res.wMinor = from.wMinor;
        res.dwBuild = from.dwBuild;
        res.wYear = from.wYear;
        res.wMonth = from.wMonth;
        res.wDay = from.wDay;
        res.wHour = from.wHour;
        res.wMinute = from.wMinute;
        return res;
    }

    /**
     * Entry point that copies Msg and Property independently, so an object carrying only a message
     * gets a null Property in the copy, and the reverse.
     */
    public static TSktScanObject deepCopy(TSktScanObject from) {
        if (from == null) {
            return null;
        }

        TSktScanObject res = new TSktScanObject();
        res.Msg = deepCopy(from.Msg);
        res.Property = deepCopy(from.Property);

        return res;
    }
}
