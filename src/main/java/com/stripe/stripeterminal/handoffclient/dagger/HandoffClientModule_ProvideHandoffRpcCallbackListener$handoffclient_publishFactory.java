/*
 * Dagger factory that builds a HandoffRpcCallbackListener from the IO coroutine dispatcher and the
 * TerminalStatusManager, both supplied through providers. Each get() resolves the two providers
 * and calls the module afresh, since this binding has no scope. A null result from the module
 * throws.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.handoffclient.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.IO")
@ScopeMetadata
public final class HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory implements Factory<HandoffRpcCallbackListener> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final HandoffClientModule module;
    private final Provider<TerminalStatusManager> terminalStatusManagerProvider;

    @Override // javax.inject.Provider
    public HandoffRpcCallbackListener get() {
        // Both dependencies are resolved now. In the component the status manager provider is
        // DoubleCheck-wrapped, so all listeners share one manager, while the dispatcher is fetched
        // from the module each time.
        return provideHandoffRpcCallbackListener$handoffclient_publish(this.module, this.dispatcherProvider.get(), this.terminalStatusManagerProvider.get());
    }

    public HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory(HandoffClientModule module, Provider<CoroutineDispatcher> provider, Provider<TerminalStatusManager> provider2) {
        this.module = module;
        this.dispatcherProvider = provider;
        this.terminalStatusManagerProvider = provider2;
    }

    public static HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory create(HandoffClientModule module, Provider<CoroutineDispatcher> provider, Provider<TerminalStatusManager> provider2) {
        return new HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory(module, provider, provider2);
    }

    public static HandoffRpcCallbackListener provideHandoffRpcCallbackListener$handoffclient_publish(HandoffClientModule instance, CoroutineDispatcher dispatcher, TerminalStatusManager terminalStatusManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideHandoffRpcCallbackListener$handoffclient_publish(dispatcher, terminalStatusManager));
    }
}
