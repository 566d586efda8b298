/*
 * Pairs a message with a property in one scan object; the constructor creates both empty, so
 * neither getter returns null at first. setProperty swaps the property in by casting.
 */
package com.belvomex.scanapicore;

import com.belvomex.scanapi.ISktScanMsg;
import com.belvomex.scanapi.ISktScanObject;
import com.belvomex.scanapi.ISktScanProperty;

/**
 * Represents a Message for the ScanAPI.
 * @see SktScanTypes.TSktScanMsg
 * @see SktScanTypes.TSktScanProperty
 */
public final class TSktScanObject implements ISktScanObject {
    public SktScanTypes.TSktScanMsg Msg;
    public SktScanTypes.TSktScanProperty Property;

    public TSktScanObject() {
        Msg = new SktScanTypes.TSktScanMsg();
        Property = new SktScanTypes.TSktScanProperty();
    }

    @Override
    public ISktScanMsg getMessage() {
        return Msg;
    }

    @Override
    public ISktScanProperty getProperty() {
        return Property;
    }

    public void setProperty(ISktScanProperty property) {
        // Any other ISktScanProperty implementation throws ClassCastException here; null is
        // stored.
        Property = (SktScanTypes.TSktScanProperty) property;
    }

    @Override
    public String toString() {
        return "TSktScanObject { Msg=" + Msg + ", Property=" + Property + "}";
    }
}
