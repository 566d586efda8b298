/*
 * Forwards property get and set requests and response retrieval for one device object to a
 * listener given at construction, tagging each call with the inherited m_Guid. Neither property
 * method fills the output slot; the listener's return code is the only result.
 */
package com.belvomex.scanapicore;

import com.belvomex.scanapi.ISktScanApi;
import com.belvomex.scanapi.ISktScanObject;

import java.util.concurrent.BlockingQueue;

public class SktTroyDeviceObject extends SktDeviceObjectInterface {

    protected BlockingQueue <ISktScanObject> m_MessageQueue ;
    public static final int kMaxPendingResponse = 10 ;

    protected ISktScanApi.TroyDeviceObjectListener listener;

    SktTroyDeviceObject(ISktScanApi.TroyDeviceObjectListener listener) {
        this.listener = listener;
    }

    @Override
    public long GetProperty(TSktScanObject iSktScanObjectIn,
                            SktScanTypes.TSktScanBoolean iSktScanBooleanValue, TSktScanObject[] oSktScanObjectOut) {
        // The output array is optional; a non-null one has its first slot cleared, and an empty
        // one throws.
        if (oSktScanObjectOut != null) {
            oSktScanObjectOut[0] = null;
        }
        return listener.SetOrGetProperty(m_Guid, true /* get */, iSktScanObjectIn);
    }

    @Override
    public long SetProperty(TSktScanObject iSktScanObjectIn,
                            SktScanTypes.TSktScanBoolean iSktScanBooleanValue, TSktScanObject[] oSktScanObjectOut) {
        if (oSktScanObjectOut != null) {
            oSktScanObjectOut[0] = null ;
        }
        return listener.SetOrGetProperty(m_Guid, false /* set */, iSktScanObjectIn);
    }

    public TSktScanObject retrieveScanObject() {
        // Throws ClassCastException if the listener returns another ISktScanObject type.
        return (TSktScanObject) listener.RetrieveResponseOrEvent(m_Guid);
    }

}
