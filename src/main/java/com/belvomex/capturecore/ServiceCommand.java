/*
 * Command bound to a scan device and an optional callback, which it hands to BaseCommand through
 * getScanApi and getCallback. The device is held weakly, so getScanApi returns null once the
 * device is collected.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapi.ISktScanDevice;
import com.belvomex.scanapi.ISktScanObject;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

public class ServiceCommand extends BaseCommand {
    @Nullable
    private final Command.Callback callback;
    private final WeakReference<ISktScanDevice> api;

    public ServiceCommand(ISktScanDevice api, int handle, ISktScanObject object, @Nullable Command.Callback cb) {
        super(handle, object);
        this.api = new WeakReference<>(api);
        this.callback = cb;
    }

    @Nullable
    @Override
    protected Command.Callback getCallback() {
        return callback;
    }

    @Override
    protected ISktScanDevice getScanApi() {
        return api.get();
    }

}
