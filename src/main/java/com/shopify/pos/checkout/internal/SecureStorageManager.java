/*
 * Manages encrypted files grouped by POSFileType. It lists them, decrypts one into a string by
 * handle or by name, encrypts and saves a string under a name, deletes files and migrates
 * unencrypted files.
 */
package com.shopify.pos.checkout.internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SecureStorageManager {
    @NotNull
    List<File<?>> getListOfEncryptedFiles(@NotNull POSFileType posFileType);
    @NotNull
    String decryptAndRestoreInMemory(@NotNull File<?> file);
    @NotNull
    String decryptAndRestoreInMemory(@NotNull String fileName, @NotNull POSFileType posFileType);
    void encryptAndSave(@NotNull String dataToEncrypt, @NotNull POSFileType posFileType, @NotNull String fileName);
    void deleteFile(@NotNull POSFileType posFileType, @NotNull String fileName);
    void migrateUnsecureFiles();
}
