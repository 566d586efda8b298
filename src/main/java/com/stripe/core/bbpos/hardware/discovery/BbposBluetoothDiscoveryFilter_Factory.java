/*
 * Supplies BbposBluetoothDiscoveryFilter through its no-argument constructor. create always
 * returns one shared factory, while get and newInstance build a fresh filter on every call.
 */
package com.stripe.core.bbpos.hardware.discovery;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BbposBluetoothDiscoveryFilter_Factory implements Factory<BbposBluetoothDiscoveryFilter> {
    @Override
    public BbposBluetoothDiscoveryFilter get() {
        return newInstance();
    }

    public static BbposBluetoothDiscoveryFilter_Factory create() {
        return BbposBluetoothDiscoveryFilter_Factory.InstanceHolder.INSTANCE;
    }

    public static BbposBluetoothDiscoveryFilter newInstance() {
        return new BbposBluetoothDiscoveryFilter();
    }

    // The holder class defers creating the shared factory until create first touches it, and JVM
    // class initialization makes that setup happen once.
    private static final class InstanceHolder {
        private static final BbposBluetoothDiscoveryFilter_Factory INSTANCE = new BbposBluetoothDiscoveryFilter_Factory();
    }
}
