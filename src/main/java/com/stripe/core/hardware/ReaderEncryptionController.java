/*
 * Contract for a reader's encryption support: callers get the list of encryption methods to try,
 * then sign data naming the method that was used.
 */
package com.stripe.core.hardware;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ReaderEncryptionController {

  /**
   * @return the list of encryption methods to try.
   */
  @NotNull
  List<EncryptionMethod> getEncryptionMethodsToTry();

  void signData(
      @NotNull byte[] data, @NotNull EncryptionMethod usedEncryptionMethod);

  enum EncryptionMethod {
    UNKNOWN,
    AES_CMAC,
    MAC_ANSI_X9_19,
    RSA_2048,
  }
}
