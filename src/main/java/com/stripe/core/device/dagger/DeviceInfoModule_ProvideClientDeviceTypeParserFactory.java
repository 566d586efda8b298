/*
 * Dagger Factory that builds a ClientDeviceTypeParser from BuildValues through
 * DeviceInfoModule.INSTANCE.provideClientDeviceTypeParser. Its output type is the input that
 * DeviceInfoModule_ProvideClientDeviceTypeFactory takes to derive a ClientDeviceType.
 */
package com.stripe.core.device.dagger;

import com.stripe.core.device.BuildValues;
import com.stripe.core.device.ClientDeviceTypeParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceInfoModule_ProvideClientDeviceTypeParserFactory implements Factory<ClientDeviceTypeParser> {
  private final Provider<BuildValues> buildValuesProvider;

  public DeviceInfoModule_ProvideClientDeviceTypeParserFactory(
      Provider<BuildValues> buildValuesProvider) {
    this.buildValuesProvider = buildValuesProvider;
  }

  // BuildValues is resolved on each call, so the parser is built from whatever instance the
  // provider yields at that time.
  @Override
  public ClientDeviceTypeParser get() {
    return provideClientDeviceTypeParser(buildValuesProvider.get());
  }

  public static DeviceInfoModule_ProvideClientDeviceTypeParserFactory create(
      Provider<BuildValues> buildValuesProvider) {
    return new DeviceInfoModule_ProvideClientDeviceTypeParserFactory(buildValuesProvider);
  }

  // The static form takes BuildValues directly and throws NullPointerException if the module
  // returns null.
  public static ClientDeviceTypeParser provideClientDeviceTypeParser(BuildValues buildValues) {
    return Preconditions.checkNotNullFromProvides(DeviceInfoModule.INSTANCE.provideClientDeviceTypeParser(buildValues));
  }
}
