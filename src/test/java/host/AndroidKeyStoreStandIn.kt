/*
 * Registers one JCA provider whose three services, KeyStore, KeyGenerator and KeyManagerFactory,
 * all work on the same PKCS12 KeyStore held in the companion object. Every password a caller
 * passes is replaced with the fixed PASSWORD, so a key stored through one service can be read
 * through another. install must run before any code asks for the "AndroidKeyStore" store.
 */
package host

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Base64
import java.util.Date
import java.util.Enumeration
import android.security.keystore.KeyGenParameterSpec
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.KeyManagerFactorySpi
import javax.net.ssl.ManagerFactoryParameters

/**
 * Stands in for Android's "AndroidKeyStore" security provider, which the JVM lacks, with plain JVM
 * code: a KeyStore of type "AndroidKeyStore" whose entries live in memory for the whole process
 * (entries outlive the app, as on a device), and the "X509" KeyManagerFactory name Android gives,
 * served by the JVM's SunX509. Keys are stored without passwords, as Android's store does.
 *
 * The store starts with the entries of host/customerview-display.p12.b64 (a self-signed display
 * certificate made once with keytool), so the display's fingerprint is the same on every run and a
 * calls file can name it.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "AndroidKeyStore stand-in") {
    init {
        // The provider maps each service name to a class name, and JCA creates that class
        // reflectively, so the nested classes need public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyManagerFactory.X509", KeyManagers::class.java.name)
        put("KeyGenerator.AES", AesKeys::class.java.name)
    }

    /** Android's AES key generation into the store: the key is kept under the spec's alias. */
    class AesKeys : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        /**
         * Only a KeyGenParameterSpec is accepted here; any other spec fails the cast.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            // A key size of zero or below selects 256 bits; a spec with size 128 yields a 128-bit
            // key.
            val key = KeyGenerator.getInstance("AES").apply { init(spec!!.keySize.takeIf { it > 0 } ?: 256) }.generateKey()
            // The same key is also returned, so the caller holds the key that the store keeps
            // under the alias.
            entries.setKeyEntry(spec!!.keystoreAlias, key, PASSWORD, null)
            return key
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * A getter over the shared companion store: every Store instance reads and writes the one
         * KeyStore.
         */
        private val store get() = entries

        /**
         * The caller's password is ignored; entries are always read with PASSWORD.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, PASSWORD)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String): Certificate? = store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            store.setKeyEntry(alias, key, PASSWORD, chain)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = store.aliases()
        override fun engineContainsAlias(alias: String): Boolean = store.containsAlias(alias)
        override fun engineSize(): Int = store.size()
        override fun engineIsKeyEntry(alias: String): Boolean = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
        /**
         * Store and load do nothing, so loading with a null stream succeeds and the entries stay
         * in memory, never written to a stream.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class KeyManagers : KeyManagerFactorySpi() {
        private val factory = KeyManagerFactory.getInstance("SunX509")
        /**
         * SunX509 must unlock keys with the password they were stored under, which is always
         * PASSWORD.
         */
        override fun engineInit(ks: KeyStore?, password: CharArray?) = factory.init(ks, PASSWORD)
        override fun engineInit(spec: ManagerFactoryParameters?) = factory.init(spec)
        override fun engineGetKeyManagers(): Array<KeyManager> = factory.keyManagers
    }

    companion object {
        private val PASSWORD = "standin".toCharArray()

        /**
         * Loaded on first use; the MIME decoder accepts base64 split across lines, and a missing
         * resource fails at the !!.
         */
        private val entries: KeyStore by lazy {
            val text = AndroidKeyStoreStandIn::class.java.getResource("/host/customerview-display.p12.b64")!!.readText()
            KeyStore.getInstance("PKCS12").apply {
                load(ByteArrayInputStream(Base64.getMimeDecoder().decode(text)), PASSWORD)
            }
        }

        /** Adds the provider once a process. */
        @JvmStatic
        fun install() {
            // The lookup by name makes repeated calls harmless: the provider is added once, at the
            // lowest priority.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreStandIn())
        }
    }
}
