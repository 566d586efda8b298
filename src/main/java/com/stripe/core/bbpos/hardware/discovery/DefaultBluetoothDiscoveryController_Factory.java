/*
 * Builds DefaultBluetoothDiscoveryController from a Bluetooth scanner, a reader status listener
 * and a Clock. The constructor or create only stores the three providers. get resolves all three
 * at call time and passes them to newInstance, which calls the controller constructor directly.
 * Each get call yields a new controller, so sharing one instance depends on the component's
 * Singleton scoping.
 */
package com.stripe.core.bbpos.hardware.discovery;

import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.jvmcore.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DefaultBluetoothDiscoveryController_Factory implements Factory<DefaultBluetoothDiscoveryController> {
    private final Provider<BbposBluetoothScanner> bluetoothScannerProvider;

    private final Provider<ReaderStatusListener> readerStatusListenerProvider;

    private final Provider<Clock> clockProvider;

    public DefaultBluetoothDiscoveryController_Factory(
            Provider<BbposBluetoothScanner> bluetoothScannerProvider,
            Provider<ReaderStatusListener> readerStatusListenerProvider,
            Provider<Clock> clockProvider) {
        this.bluetoothScannerProvider = bluetoothScannerProvider;
        this.readerStatusListenerProvider = readerStatusListenerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public DefaultBluetoothDiscoveryController get() {
        // Providers are resolved in constructor-argument order: scanner first, then status
        // listener, then clock.
        return newInstance(bluetoothScannerProvider.get(), readerStatusListenerProvider.get(), clockProvider.get());
    }

    public static DefaultBluetoothDiscoveryController_Factory create(
            Provider<BbposBluetoothScanner> bluetoothScannerProvider,
            Provider<ReaderStatusListener> readerStatusListenerProvider,
            Provider<Clock> clockProvider) {
        return new DefaultBluetoothDiscoveryController_Factory(bluetoothScannerProvider, readerStatusListenerProvider, clockProvider);
    }

    // Builds a controller from objects that are already resolved, which lets a caller holding all
    // three skip providers entirely.
    public static DefaultBluetoothDiscoveryController newInstance(
            BbposBluetoothScanner bluetoothScanner, ReaderStatusListener readerStatusListener,
            Clock clock) {
        return new DefaultBluetoothDiscoveryController(bluetoothScanner, readerStatusListener, clock);
    }
}
