/*
 * Singleton-scoped Dagger component interface built from HandoffClientModule, whose only entry
 * point hands out the handoff reader controller.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.handoffclient.HandoffReaderController;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Component(modules = {HandoffClientModule.class})
@Singleton
public interface HandoffClientComponent {
    @NotNull
    HandoffReaderController getHandoffReaderController();
}
