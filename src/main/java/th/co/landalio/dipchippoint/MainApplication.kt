package th.co.landalio.dipchippoint

import analytics.ActionTask
import analytics.AgentFacade
import analytics.ConfigHolder
import analytics.ContextTask
import analytics.FlagsTask
import analytics.FrameSink
import analytics.InitTask
import analytics.ObserverSet
import analytics.ReportRunnable
import analytics.StartTask
import app.analytics.StateReportTask

import core.AppContextHolder
import core.CardProtocol

import logging.Logger
import logging.ForegroundTimer

import app.bridge.FragmentBridge

import security.TraceLog
import app.security.SecurityInitLambda

import android.app.Application
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.ArrayList
import java.util.Arrays
import java.util.Base64
import java.util.Random

import javax.security.auth.x500.X500Principal

import logsync.TelemetryManager
import app.logsync.TelemetryReporter
import logsync.CacheStore
import logsync.TelemetryLifecycleCallbacks

import usb.reader2.BlockFile

import invoke.ReportTask

import container.KoinGlobals

import dispatch.StartupLambda

import startup.StartupConfig

import modules.CoreModule
import modules.NetworkModule
import modules.RepositoryModule
import modules.UseCaseModule
import modules.ViewModelModule
import modules.ReaderModule

import scope.ScopeSettings
import scope.ScopeTask

import inject.DiModule

import util.AppUtils

import build.BuildSettings

class MainApplication : Application() {

    @JvmField
    val modules: List<*> = AppUtils.listOf(
        arrayOf<DiModule>(
            UseCaseModule.module,
            ViewModelModule.module,
            RepositoryModule.module,
            NetworkModule.module,
            CoreModule.module,
            ReaderModule.module
        )
    )

    override fun onCreate() {
        super.onCreate()

        val startupAction = StartupLambda(this, 22)
        val startupConfig = StartupConfig()
        startupAction.invoke(startupConfig)

        // The check and the assignment share one lock, so only one startup in the process can
        // install the bridge. A second start throws instead of replacing the application that is
        // already loaded.
        synchronized(KoinGlobals.INSTANCE) {
            if (KoinGlobals.application != null) {
                throw CardProtocol(
                    "A Koin Application has already been started",
                    8
                )
            }
            KoinGlobals.application = startupConfig.bridge
        }
        // load modules
        val listOfModules = modules
        // This re-reads the application under the same lock. If the first block did not install
        // one, loading modules fails with IllegalStateException and no modules are partly loaded.
        synchronized(KoinGlobals.INSTANCE)
        {
            val application = KoinGlobals.application
                ?: throw IllegalStateException("KoinApplication has not been started")
            FragmentBridge.loadModules(
                application,
                listOfModules
            )
        }

        TraceLog.log("KeyStoreUtils", "generateKeyPair")
        val alias = "CalvoVexPoint"

        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        // The pair is kept in AndroidKeyStore across launches, so it is generated only on the
        // first run for this alias. ReportTask gets whether it already existed before this launch.
        val keyPairExists = ks.containsAlias(alias)
        ReportTask.keyPairExists = keyPairExists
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

        val holdersList = ArrayList<Any>()
        val level = BuildSettings.level

        if (AppUtils.isAnalyticsEnabled()) {
            if (TextUtils.isEmpty("FLURRY_API_KEY_PLACEHOLDER")) {
                throw IllegalArgumentException("API key not specified")
            }
            AppContextHolder.context = this.applicationContext
            BlockFile.getInstance().apiKey = "FLURRY_API_KEY_PLACEHOLDER"
            val w3 = AgentFacade.getAgent()

            val initialized = AgentFacade.initialized
            if (initialized.get()) {
                Logger.log(
                    2,
                    "Invalid call to Init. Flurry is already initialized")
            } else {
                Logger.log(
                    2,
                    "Initializing Flurry SDK")
                if (initialized.get()) {
                    Logger.log(2,
                        "Overridden call to register. Flurry is already initialized")
                }
                FrameSink.init()
                w3.post(
                    StateReportTask(w3, this, holdersList, 1
                    )
                )

                // Lazily creates the shared observer set
                val observers = synchronized(ObserverSet::class.java) {
                    if (ObserverSet.instance == null) {
                        ObserverSet.instance = ObserverSet()
                    }
                    ObserverSet.instance
                }
                val configHolder = ConfigHolder.getInstance()

                if (configHolder != null) {
                    configHolder.locationProvider.subscribe(
                        observers.locationObserver
                    )
                    configHolder.sessionProvider.subscribe(
                        observers.sessionObserver
                    )
                    configHolder.deviceProvider.subscribe(
                        observers.deviceObserver
                    )
                    configHolder.networkProvider.subscribe(
                        observers.networkObserver
                    )
                    configHolder.appStateProvider.subscribe(
                        observers.appStateObserver
                    )
                    configHolder.reportingProvider.subscribe(
                        observers.reportingObserver
                    )
                    configHolder.timeProvider.subscribe(
                        observers.timeObserver
                    )
                    configHolder.localeProvider.subscribe(
                        observers.localeObserver
                    )
                    configHolder.idProvider.subscribe(
                        observers.idObserver
                    )
                    configHolder.lifecycleProvider.subscribe(
                        observers.lifecycleObserver
                    )
                    configHolder.eventProvider.subscribe(
                        observers.eventObserver
                    )
                    configHolder.crashProvider.subscribe(
                        observers.crashObserver
                    )
                    configHolder.userProvider.subscribe(
                        observers.userObserver
                    )
                    configHolder.consentProvider.subscribe(
                        observers.consentObserver
                    )
                    configHolder.installProvider.subscribe(
                        observers.installObserver
                    )
                }

                // Falls back to the API key when no current key is set
                val l1 = BlockFile.getInstance()
                // An empty or null current key falls back to the API key set earlier, so later
                // code always has a key to use.
                if (TextUtils.isEmpty(l1.currentKey as String?)) {
                    l1.currentKey = l1.apiKey as String?
                }

                ConfigHolder.getInstance().idProvider.refresh()
                val locationProvider = ConfigHolder.getInstance().locationProvider
                // Location reporting is turned off before the report runnable is posted, so that
                // runnable sees the disabled state.
                locationProvider.enabled = false
                Logger.log(
                    5, "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics.")
                locationProvider.post(ReportRunnable(locationProvider, 3))

                ConfigHolder.getInstance().reportingProvider.active = true
                // These settings come after the startup messages above, so those messages are
                // logged before logging is switched off.
                Logger.logEnabled = false
                Logger.logLevel = 5

                w3.post(InitTask())

                w3.post(FlagsTask(true, true))

                w3.post(ContextTask(w3, level, this, 0))
                w3.post(
                    StartTask(
                        0,
                        w3,
                        false
                    )
                )

                // The flag is set only after every init task has been posted. The version-name and
                // user-property blocks below check it and post nothing while it is false.
                initialized.set(true)
            }
        }
        // This block and the next run only when analytics is enabled. Each one checks the
        // initialized flag again on its own.
        if (AppUtils.isAnalyticsEnabled()) {
            val w3 =
                AgentFacade.getAgent()
            if (
                !AgentFacade.initialized.get()
            ) {
                Logger.log(
                    2,
                    "Invalid call to setVersionName. Flurry is not initialized")
            } else {
                w3.post(ActionTask(
                    w3, "1.1.2", 3))
            }
        }

        if (AppUtils.isAnalyticsEnabled()) {
            // Flurry.UserProperties
            val w3 =
                AgentFacade.getAgent()
            if (
                !AgentFacade.initialized.get()
            ) {
                Logger.log(
                    2,
                    "Invalid call to UserProperties.set. Flurry is not initialized")
            } else {

                w3.post(
                    StateReportTask(w3, "APP_MODE", "PRODUCTION", 2))
            }
        }

        // Initialization runs under the TelemetryManager class lock, so concurrent callers cannot
        // set it up twice.
        synchronized(TelemetryManager::class.java) {
            TelemetryManager.initialize(this)
        }

        val reporter: TelemetryReporter? = TelemetryManager.reporter
        val started: Boolean
        // With no reporter, the warned flag is set only once and the cache store is not submitted.
        if (reporter == null) {
            if (!TelemetryManager.warned) {
                TelemetryManager.warned = true
            }
            started = false
        } else {
            started = true
        }
        // The cache store runs on the reporter's executor, not on the main thread.
        if (started) {
            val cacheStore = CacheStore(reporter, 0)
            reporter!!.executor.submit(cacheStore)
        }

        val args = arrayOf<Any>()
        val reporter2: TelemetryReporter? = TelemetryManager.reporter
        val started2: Boolean
        if (reporter2 == null) {
            if (!TelemetryManager.warned) {
                TelemetryManager.warned = true
            }
            started2 = false
        } else {
            started2 = true
        }
        // The callbacksRegistered flag keeps lifecycle callbacks from being registered twice. They
        // get an empty argument list from args.
        if (started2
            && !TelemetryManager.callbacksRegistered) {
            TelemetryManager.callbacksRegistered = true
            registerActivityLifecycleCallbacks(
                TelemetryLifecycleCallbacks(
                    reporter2,
                    TelemetryManager.trackActivities,
                    Arrays.asList(*args)
                )
            )
        }

        val scopeHolder = AppUtils.getScope()
        val securityInit = SecurityInitLambda.INSTANCE
        val scopeSettings = ScopeSettings()
        // The security lambda fills in the settings before the timer is built from them. This
        // order matters, because the timer reads the settings when it is constructed.
        securityInit.invoke(scopeSettings)
        val timer = ForegroundTimer(scopeSettings, 0)
        val scopeTask = ScopeTask(scopeHolder, timer, 0)
        // The task is scheduled against the scope holder's target, so it runs in that scope rather
        // than inline.
        TelemetryManager.schedule(scopeHolder.target, scopeTask)
    }
}
