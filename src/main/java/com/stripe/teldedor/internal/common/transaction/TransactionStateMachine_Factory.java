/*
 * Builds TransactionStateMachine instances for Dagger from nineteen handler providers, one per
 * handler type. The constructor, or the static create, only stores the providers, and nothing is
 * resolved until get() runs. get() asks every provider for its handler and hands them all to
 * newInstance, which calls the state machine's constructor. newInstance can also be called
 * directly with ready handler objects, bypassing the providers. get() keeps no cached result, so
 * whether one instance is reused depends on whatever holds this factory.
 */
package com.stripe.teldedor.internal.common.transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger reads these annotations: no qualifiers apply to the bound type, and it carries the
 * javax.inject Singleton scope.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class TransactionStateMachine_Factory implements Factory<TransactionStateMachine> {

    /**
     * Fields are listed alphabetically, while the constructor, create and newInstance parameters
     * follow the state machine's own constructor order, so match by type rather than by position
     * when editing.
     */
    private final Provider<AccountSelectionHandler> accountSelectionHandlerProvider;

    private final Provider<ApplicationSelectionHandler> applicationSelectionHandlerProvider;

    private final Provider<CancelledHandler> cancelledHandlerProvider;

    private final Provider<ChargeAttemptSummaryHandler> chargeAttemptSummaryHandlerProvider;

    private final Provider<CheckForUpdateHandler> checkForUpdateHandlerProvider;

    private final Provider<CollectHandler> collectHandlerProvider;

    private final Provider<CollectPaymentPresentHandler> collectPaymentPresentHandlerProvider;

    private final Provider<ConnectHandler> connectHandlerProvider;

    private final Provider<DisconnectHandler> disconnectHandlerProvider;

    private final Provider<DiscoveryHandler> discoveryHandlerProvider;

    private final Provider<EmptyHandler> emptyHandlerProvider;

    private final Provider<InstallUpdatesHandler> installUpdatesHandlerProvider;

    /**
     * Unlike its neighbours, this field and its parameter drop the Handler suffix from the name,
     * yet it still supplies a LanguageSelectionHandler.
     */
    private final Provider<LanguageSelectionHandler> languageSelectionProvider;

    private final Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider;

    private final Provider<PaymentProcessingHandler> paymentProcessingHandlerProvider;

    private final Provider<ReaderInfoHandler> readerInfoHandlerProvider;

    private final Provider<RemoveHandler> removeHandlerProvider;

    private final Provider<SessionHandler> sessionHandlerProvider;

    private final Provider<TippingSelectionHandler> tippingSelectionHandlerProvider;

    /**
     * Resolves every provider on each call, in constructor parameter order; a provider that throws
     * aborts construction, and each handler is whatever its provider returns, new or shared.
     */
    @Override
    public TransactionStateMachine get() {
        // Argument order must match newInstance's parameter list; since all nineteen types differ,
        // a misplaced argument fails to compile rather than silently swapping handlers.
        return newInstance(
                this.emptyHandlerProvider.get(),
                this.checkForUpdateHandlerProvider.get(),
                this.collectHandlerProvider.get(),
                this.collectPaymentPresentHandlerProvider.get(),
                this.connectHandlerProvider.get(),
                this.disconnectHandlerProvider.get(),
                this.discoveryHandlerProvider.get(),
                this.installUpdatesHandlerProvider.get(),
                this.paymentProcessingHandlerProvider.get(),
                this.paymentCompleteHandlerProvider.get(),
                this.sessionHandlerProvider.get(),
                this.applicationSelectionHandlerProvider.get(),
                this.accountSelectionHandlerProvider.get(),
                this.languageSelectionProvider.get(),
                this.readerInfoHandlerProvider.get(),
                this.removeHandlerProvider.get(),
                this.chargeAttemptSummaryHandlerProvider.get(),
                this.cancelledHandlerProvider.get(),
                this.tippingSelectionHandlerProvider.get()
        );
    }

    /**
     * Only stores the providers without calling them, so creating the factory never builds a
     * handler; providers are not checked for null here.
     */
    public TransactionStateMachine_Factory(Provider<EmptyHandler> emptyHandlerProvider, Provider<CheckForUpdateHandler> checkForUpdateHandlerProvider, Provider<CollectHandler> collectHandlerProvider, Provider<CollectPaymentPresentHandler> collectPaymentPresentHandlerProvider, Provider<ConnectHandler> connectHandlerProvider, Provider<DisconnectHandler> disconnectHandlerProvider, Provider<DiscoveryHandler> discoveryHandlerProvider, Provider<InstallUpdatesHandler> installUpdatesHandlerProvider, Provider<PaymentProcessingHandler> paymentProcessingHandlerProvider, Provider<PaymentCompleteHandler> paymentCompleteHandlerProvider, Provider<SessionHandler> sessionHandlerProvider, Provider<ApplicationSelectionHandler> applicationSelectionHandlerProvider, Provider<AccountSelectionHandler> accountSelectionHandlerProvider, Provider<LanguageSelectionHandler> languageSelectionProvider, Provider<ReaderInfoHandler> readerInfoHandlerProvider, Provider<RemoveHandler> removeHandlerProvider, Provider<ChargeAttemptSummaryHandler> chargeAttemptSummaryHandlerProvider, Provider<CancelledHandler> cancelledHandlerProvider, Provider<TippingSelectionHandler> tippingSelectionHandlerProvider) {
        // Assignments follow parameter order, not field declaration order; each provider is stored
        // once and reused by every later get().
        this.emptyHandlerProvider = emptyHandlerProvider;
        this.checkForUpdateHandlerProvider = checkForUpdateHandlerProvider;
        this.collectHandlerProvider = collectHandlerProvider;
        this.collectPaymentPresentHandlerProvider = collectPaymentPresentHandlerProvider;
        this.connectHandlerProvider = connectHandlerProvider;
        this.disconnectHandlerProvider = disconnectHandlerProvider;
        this.discoveryHandlerProvider = discoveryHandlerProvider;
        this.installUpdatesHandlerProvider = installUpdatesHandlerProvider;
        this.paymentProcessingHandlerProvider = paymentProcessingHandlerProvider;
        this.paymentCompleteHandlerProvider = paymentCompleteHandlerProvider;
        this.sessionHandlerProvider = sessionHandlerProvider;
        this.applicationSelectionHandlerProvider = applicationSelectionHandlerProvider;
        this.accountSelectionHandlerProvider = accountSelectionHandlerProvider;
        this.languageSelectionProvider = languageSelectionProvider;
        this.readerInfoHandlerProvider = readerInfoHandlerProvider;
        this.removeHandlerProvider = removeHandlerProvider;
        this.chargeAttemptSummaryHandlerProvider = chargeAttemptSummaryHandlerProvider;
        this.cancelledHandlerProvider = cancelledHandlerProvider;
        this.tippingSelectionHandlerProvider = tippingSelectionHandlerProvider;
    }

    /**
     * Equivalent to the constructor; provider through provider19 follow the same order as
     * newInstance's parameters, from EmptyHandler to TippingSelectionHandler.
     */
    public static TransactionStateMachine_Factory create(Provider<EmptyHandler> provider, Provider<CheckForUpdateHandler> provider2, Provider<CollectHandler> provider3, Provider<CollectPaymentPresentHandler> provider4, Provider<ConnectHandler> provider5, Provider<DisconnectHandler> provider6, Provider<DiscoveryHandler> provider7, Provider<InstallUpdatesHandler> provider8, Provider<PaymentProcessingHandler> provider9, Provider<PaymentCompleteHandler> provider10, Provider<SessionHandler> provider11, Provider<ApplicationSelectionHandler> provider12, Provider<AccountSelectionHandler> provider13, Provider<LanguageSelectionHandler> provider14, Provider<ReaderInfoHandler> provider15, Provider<RemoveHandler> provider16, Provider<ChargeAttemptSummaryHandler> provider17, Provider<CancelledHandler> provider18, Provider<TippingSelectionHandler> provider19) {
        TransactionStateMachine_Factory factory = new TransactionStateMachine_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19);
        return factory;
    }

    /**
     * Creates a state machine straight from existing handler objects, skipping the providers; each
     * call builds a new TransactionStateMachine with the arguments in the same positions.
     */
    public static TransactionStateMachine newInstance(EmptyHandler emptyHandler, CheckForUpdateHandler checkForUpdateHandler, CollectHandler collectHandler, CollectPaymentPresentHandler collectPaymentPresentHandler, ConnectHandler connectHandler, DisconnectHandler disconnectHandler, DiscoveryHandler discoveryHandler, InstallUpdatesHandler installUpdatesHandler, PaymentProcessingHandler paymentProcessingHandler, PaymentCompleteHandler paymentCompleteHandler, SessionHandler sessionHandler, ApplicationSelectionHandler applicationSelectionHandler, AccountSelectionHandler accountSelectionHandler, LanguageSelectionHandler languageSelectionHandler, ReaderInfoHandler readerInfoHandler, RemoveHandler removeHandler, ChargeAttemptSummaryHandler chargeAttemptSummaryHandler, CancelledHandler cancelledHandler, TippingSelectionHandler tippingSelectionHandler) {
        TransactionStateMachine transactionStateMachine = new TransactionStateMachine(emptyHandler, checkForUpdateHandler, collectHandler, collectPaymentPresentHandler, connectHandler, disconnectHandler, discoveryHandler, installUpdatesHandler, paymentProcessingHandler, paymentCompleteHandler, sessionHandler, applicationSelectionHandler, accountSelectionHandler, languageSelectionHandler, readerInfoHandler, removeHandler, chargeAttemptSummaryHandler, cancelledHandler, tippingSelectionHandler);
        return transactionStateMachine;
    }
}
