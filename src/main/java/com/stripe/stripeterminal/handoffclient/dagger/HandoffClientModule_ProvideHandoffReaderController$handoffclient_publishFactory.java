/*
 * Dagger factory that assembles a HandoffReaderController from the module plus five dependencies
 * held as providers. On get() it resolves the RPC client, the JackRabbit request factory, the
 * request context provider and the activity tracker to instances. The callback listener is handed
 * over still as a provider, so the controller decides when and how often listeners are created.
 * The static helper performs the module call and rejects a null controller.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.jvmcore.terminal.requestfactories.JackRabbitApiRequestFactory;
import com.stripe.stripeterminal.handoffclient.HandoffReaderController;
import com.stripe.stripeterminal.handoffclient.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.handoffclient.HandoffRpcClient;
import com.stripe.stripeterminal.internal.common.CurrentActivityTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Aidl")
@ScopeMetadata
public final class HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory implements Factory<HandoffReaderController> {
    /**
     * Stays a Provider all the way into the module method; because the component's listener
     * binding is unscoped, each later get() on it goes back through the module for a listener.
     */
    private final Provider<HandoffRpcCallbackListener> callbackListenerFactoryProvider;
    private final Provider<CurrentActivityTracker> currentActivityTrackerProvider;
    private final Provider<HandoffRpcClient> handoffRpcClientProvider;
    private final Provider<JackRabbitApiRequestFactory> jackRabbitApiRequestFactoryProvider;
    private final HandoffClientModule module;
    private final Provider<CrpcClient.CrpcRequestContextProvider> remoteReaderRequestContextProvider;

    @Override // javax.inject.Provider
    public HandoffReaderController get() {
        // Four providers are resolved at this moment, so the controller receives whatever those
        // bindings return now. When the client binding is the component's DoubleCheck provider,
        // that is the shared instance.
        return provideHandoffReaderController$handoffclient_publish(this.module, this.handoffRpcClientProvider.get(), this.jackRabbitApiRequestFactoryProvider.get(), this.remoteReaderRequestContextProvider.get(), this.currentActivityTrackerProvider.get(), this.callbackListenerFactoryProvider);
    }

    /**
     * Arguments are positional: provider to provider5 are the RPC client, request factory, request
     * context provider, activity tracker and callback listener, in that order.
     */
    public HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory(HandoffClientModule module, Provider<HandoffRpcClient> provider, Provider<JackRabbitApiRequestFactory> provider2, Provider<CrpcClient.CrpcRequestContextProvider> provider3, Provider<CurrentActivityTracker> provider4, Provider<HandoffRpcCallbackListener> provider5) {
        this.module = module;
        this.handoffRpcClientProvider = provider;
        this.jackRabbitApiRequestFactoryProvider = provider2;
        this.remoteReaderRequestContextProvider = provider3;
        this.currentActivityTrackerProvider = provider4;
        this.callbackListenerFactoryProvider = provider5;
    }

    public static HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory create(HandoffClientModule module, Provider<HandoffRpcClient> provider, Provider<JackRabbitApiRequestFactory> provider2, Provider<CrpcClient.CrpcRequestContextProvider> provider3, Provider<CurrentActivityTracker> provider4, Provider<HandoffRpcCallbackListener> provider5) {
        return new HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory(module, provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Used both by get() and directly by the handoff component, which passes dependencies it has
     * just obtained on each call.
     */
    public static HandoffReaderController provideHandoffReaderController$handoffclient_publish(HandoffClientModule instance, HandoffRpcClient handoffRpcClient, JackRabbitApiRequestFactory requestFactory, CrpcClient.CrpcRequestContextProvider remoteReaderRequestContextProvider, CurrentActivityTracker currentActivityTracker, Provider<HandoffRpcCallbackListener> callbackListenerFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideHandoffReaderController$handoffclient_publish(handoffRpcClient, requestFactory, remoteReaderRequestContextProvider, currentActivityTracker, callbackListenerFactory));
    }
}
