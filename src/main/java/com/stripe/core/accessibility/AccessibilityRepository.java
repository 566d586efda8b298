package com.stripe.core.accessibility;

import java.io.File;
import java.util.Locale;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Defines application-specific wrapper functions that encapsulate communication with an
 * accessibility application.
 */
public interface AccessibilityRepository extends AccessibilityModeCheck {
  /**
   * Same value as Companion.JAWS_SERVICE_ACTIVITY, and the two must match. It names the TalkBack
   * service class inside the kiosk package.
   */
  @NotNull
  String JAWS_SERVICE_ACTIVITY = "com.freedomsci.jawstalkback.accessibility.talkback.JawsTalkBackService";
  /**
   * Same value as Companion.JAWS_TALKBACK_PACKAGE, and the two must match. It is the package
   * checked by isAccessibilityApplicationInstalled.
   */
  @NotNull
  String JAWS_TALKBACK_PACKAGE = "com.freedomsci.jawskiosk";
  /**
   * Exposes the Companion singleton so the constants can also be reached as Companion fields.
   */
  @NotNull
  Companion COMPANION = Companion.$$INSTANCE;

  /**
   * Initializes the repository.
   */
  void init();

  /**
   * @return a flow that will emit Boolean for the up and down state of a current "talkback"
   * session.
   */
  @NotNull
  StateFlow<Boolean> isTalkbackSessionActive();

  /**
   * Sends a request message to initiate a TalkBack session for the speaker.
   * @return the success of the startSpeakerSession call.
   */
  @Nullable Object startSpeakerSession(@NotNull Continuation<? super Boolean> $completion);

  /**
   * Sends a request message to stop a TalkBack session for the speaker.
   * @return the success of the stopSpeakerSession call.
   */
  @Nullable Object stopSpeakerSession(@NotNull Continuation<? super Boolean> $completion);

  /**
   * Sends a request message to instant speak a message on the speaker.
   * @return the success of the speakInstructionalMessage call.
   */
  @Nullable Object speakInstructionalMessage(@NotNull String text, @NotNull Continuation<? super Boolean> $completion);

  /**
   * Updates the in-application language of the accessibility application.
   * @param language the language to set the application to, as a valid {@link Locale}
   * @return the success of updating the application language.
   */
  @Nullable Object updateLanguage(@NotNull Locale language, @NotNull Continuation<? super Boolean> $completion);

  /**
   * Attempt to apply the generated settings file for a given language pack.
   *
   * @param languagePackId the identifier of the language pack
   * @param settingsFile the file to apply to the TalkBack application
   */
  @Nullable Object applySettings(@NotNull String languagePackId, @NotNull File settingsFile, @NotNull Continuation<? super Boolean> $completion);

  /**
   * @return The version of the last applied settings file.
   */
  @Nullable Object getLastAppliedUberLanguagePackSettingsFileVersion(@NotNull Continuation<? super String> $completion);

  /**
   * Checks if the accessibility application is installed.
   *
   * @return whether the accessibility application is installed.
   */
  @Nullable
  Object isAccessibilityApplicationInstalled(@NotNull Continuation<? super Boolean> $completion);

  /**
   * Checks if the accessibility application is installed and connected.
   *
   * @return whether there is an active connection with the accessibility application.
   */
  @Nullable Object isAccessibilityApplicationInstalledAndConnected(@NotNull Continuation<? super Boolean> $completion);

  /**
   * Holds copies of the interface constants as plain static fields. Changing one string without
   * the other makes the two lookups disagree.
   */
  final class Companion {
    // TalkBack specific
    @NotNull
    public static final String JAWS_TALKBACK_PACKAGE = "com.freedomsci.jawskiosk";
    @NotNull
    public static final String JAWS_SERVICE_ACTIVITY = "com.freedomsci.jawstalkback.accessibility.talkback.JawsTalkBackService";
    /**
     * The only instance; the private constructor stops any others.
     */
    static final Companion $$INSTANCE = new Companion();

    private Companion() {}
  }
}
