/*
 * Dagger-built component that wires the handoff client object graph from one HandoffClientModule.
 * The Builder requires the module before build(), and the component then creates all providers
 * once in initialize. Singleton-scoped providers are wrapped in DoubleCheck, so each is created at
 * most once and shared. getHandoffReaderController assembles a new controller on each call from
 * the shared RPC client, the module's request factory, request context provider and activity
 * tracker, and a provider of callback listeners.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import android.content.Context;

import com.stripe.core.aidlrpcclient.AidlConnectionListener;
import com.stripe.core.aidlrpcclient.AidlServiceConnection;
import com.stripe.jvmcore.crpcclient.CrpcClient;
import com.stripe.stripeterminal.handoffclient.HandoffReaderController;
import com.stripe.stripeterminal.handoffclient.HandoffRpcCallbackListener;
import com.stripe.stripeterminal.handoffclient.HandoffRpcClient;
import com.stripe.stripeterminal.internal.common.TerminalStatusManager;
import com.stripe.wirecrpc.AidlWireClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
public final class DaggerHandoffClientComponent {
    private DaggerHandoffClientComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private HandoffClientModule handoffClientModule;

        private Builder() {
        }

        public Builder handoffClientModule(HandoffClientModule handoffClientModule) {
            // A null module is rejected here, at the setter, instead of at build().
            this.handoffClientModule = Preconditions.checkNotNull(handoffClientModule);
            return this;
        }

        public HandoffClientComponent build() {
            // Throws IllegalStateException if handoffClientModule was never set, since every
            // provider below depends on it.
            Preconditions.checkBuilderRequirement(this.handoffClientModule, HandoffClientModule.class);
            return new HandoffClientComponentImpl(this.handoffClientModule);
        }
    }

    private static final class HandoffClientComponentImpl implements HandoffClientComponent {
        private Provider<AidlConnectionListener> provideAidlConnectionListenerProvider;
        private Provider<Context> provideContextProvider;
        private Provider<CrpcClient.CrpcRequestContextProvider> provideCrpcRequestContextProvider;
        private Provider<HandoffRpcCallbackListener> provideHandoffRpcCallbackListener$handoffclient_publishProvider;
        private Provider<HandoffRpcClient> provideHandoffRpcClient$handoffclient_publishProvider;
        private Provider<CoroutineDispatcher> provideIoDispatcherProvider;
        private Provider<AidlWireClient> provideReaderAidlRpcClientProvider;
        private Provider<AidlServiceConnection> provideReaderAidlServiceConnectionProvider;
        private Provider<TerminalStatusManager> provideTerminalStatusManagerProvider;
        private final HandoffClientComponentImpl handoffClientComponentImpl = this;
        private final HandoffClientModule handoffClientModule;

        private HandoffClientComponentImpl(HandoffClientModule handoffClientModuleParam) {
            this.handoffClientModule = handoffClientModuleParam;
            initialize(handoffClientModuleParam);
        }

        /**
         * Order matters: each provider is created after the providers it is given. For example,
         * the AIDL service connection needs the connection listener, and the wire client needs the
         * context, the request context provider and the service connection.
         */
        private void initialize(HandoffClientModule handoffClientModuleParam) {
            this.provideContextProvider = DoubleCheck.provider(HandoffClientModule_ProvideContextFactory.create(handoffClientModuleParam));
            // Not wrapped in DoubleCheck, so each get() asks the module again for a request
            // context provider.
            this.provideCrpcRequestContextProvider = HandoffClientModule_ProvideCrpcRequestContextProviderFactory.create(handoffClientModuleParam);
            this.provideAidlConnectionListenerProvider = DoubleCheck.provider(HandoffClientModule_ProvideAidlConnectionListenerFactory.create(handoffClientModuleParam));
            // The local is the same DoubleCheck provider stored in the field and is reused when
            // building the wire client below.
            Provider<AidlServiceConnection> provider = DoubleCheck.provider(HandoffClientModule_ProvideReaderAidlServiceConnectionFactory.create(handoffClientModuleParam, this.provideAidlConnectionListenerProvider));
            this.provideReaderAidlServiceConnectionProvider = provider;
            this.provideReaderAidlRpcClientProvider = DoubleCheck.provider(HandoffClientModule_ProvideReaderAidlRpcClientFactory.create(handoffClientModuleParam, this.provideContextProvider, this.provideCrpcRequestContextProvider, provider));
            this.provideHandoffRpcClient$handoffclient_publishProvider = DoubleCheck.provider(HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory.create(handoffClientModuleParam, this.provideReaderAidlRpcClientProvider));
            // The IO dispatcher and the callback listener bindings are left unscoped, so each
            // listener is built through the module while sharing the one DoubleCheck-wrapped
            // TerminalStatusManager.
            this.provideIoDispatcherProvider = HandoffClientModule_ProvideIoDispatcherFactory.create(handoffClientModuleParam);
            this.provideTerminalStatusManagerProvider = DoubleCheck.provider(HandoffClientModule_ProvideTerminalStatusManagerFactory.create(handoffClientModuleParam));
            this.provideHandoffRpcCallbackListener$handoffclient_publishProvider = HandoffClientModule_ProvideHandoffRpcCallbackListener$handoffclient_publishFactory.create(handoffClientModuleParam, this.provideIoDispatcherProvider, this.provideTerminalStatusManagerProvider);
        }

        @Override // com.stripe.stripeterminal.handoffclient.dagger.HandoffClientComponent
        public HandoffReaderController getHandoffReaderController() {
            // Each call builds a new controller. The RPC client is the shared singleton, while the
            // JackRabbit request factory, request context provider and activity tracker are
            // requested from the module directly each time. The callback listener is passed as a
            // provider, so the controller obtains listeners whenever it asks for one.
            return HandoffClientModule_ProvideHandoffReaderController$handoffclient_publishFactory.provideHandoffReaderController$handoffclient_publish(this.handoffClientModule, this.provideHandoffRpcClient$handoffclient_publishProvider.get(), HandoffClientModule_ProvideJackrabbitApiRequestFactoryFactory.provideJackrabbitApiRequestFactory(this.handoffClientModule), HandoffClientModule_ProvideCrpcRequestContextProviderFactory.provideCrpcRequestContextProvider(this.handoffClientModule), HandoffClientModule_ProvideCurrentActivityTrackerFactory.provideCurrentActivityTracker(this.handoffClientModule), this.provideHandoffRpcCallbackListener$handoffclient_publishProvider);
        }
    }
}
