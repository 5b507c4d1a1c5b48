package th.co.landalio.dipchippoint

import app.security.Logger

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import com.bugfender.sdk.Bugfender
import com.flurry.android.FlurryAgent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Base64
import java.util.Random

import javax.security.auth.x500.X500Principal

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

import modules.CoreModule
import modules.NetworkModule
import modules.RepositoryModule
import modules.UseCaseModule
import modules.ViewModelModule
import modules.ReaderModule

open class MainApplication : Application() {

    @JvmField
    val modules: List<Module> = listOf(
        UseCaseModule.module,
        ViewModelModule.module,
        RepositoryModule.module,
        NetworkModule.module,
        CoreModule.module,
        ReaderModule.module
    )

    override fun onCreate() {
        super.onCreate()

        // A second start in the process throws instead of replacing the application that is
        // already loaded.
        startKoin {
            androidContext(this@MainApplication)
            // load modules
            modules(modules)
        }

        Logger.log("KeyStoreUtils", "generateKeyPair")
        val alias = "CalvoVexPoint"

        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        // The pair is kept in AndroidKeyStore across launches, so it is generated only on the
        // first run for this alias.
        val keyPairExists = ks.containsAlias(alias)
        if (!keyPairExists) {

            val kpg: KeyPairGenerator =
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
            kpg.initialize(
                KeyGenParameterSpec.Builder(
                    alias, KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setKeySize(2048)
                    .setCertificateSubject(X500Principal("CN=Android, O=Android Authority"))
                    .setCertificateSerialNumber(BigInteger(256, Random()))
                    .setSignaturePaddings("PKCS1")
                    .build()
            )
            kpg.generateKeyPair()
        }
        // Gets an instance of the Android Keystore
        val ks2 = KeyStore.getInstance("AndroidKeyStore")
        // The certificate is read only after generation, so on the first run it comes from the
        // pair created just above.
        ks2.load(null)
        val cert = ks2.getCertificate(alias)
        val publicKey = cert.publicKey.encoded
        // The encoded key is computed but not kept
        Base64.getEncoder().encodeToString(publicKey)

        FlurryAgent.Builder()
            .withLogEnabled(false)
            .withLogLevel(5)
            .build(this, "FLURRY_API_KEY_PLACEHOLDER")
        FlurryAgent.setVersionName("1.1.2")
        FlurryAgent.UserProperties.set("APP_MODE", "PRODUCTION")

        // The log and crash reporter starts, then logs the screens that the user goes through.
        Bugfender.init(this, "YOUR_APP_KEY", false)
        Bugfender.enableUIEventLogging(this)

        // The settings are applied in the remote config's own executor, not inline.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = 60
        })
    }
}
