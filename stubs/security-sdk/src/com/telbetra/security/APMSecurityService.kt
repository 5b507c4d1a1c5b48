// Stand-in for the security SDK's entry, com.telbetra.security.APMSecurityService (not served): it runs the SDK's detectors that the tree holds.
package com.telbetra.security

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.integrity.DebugDetector
import app.integrity.IntegrityTokenVerifier
import app.integrity.RootDetector
import app.integrity.SecurityItemRegistry
import app.security.Logger
import com.telbetra.security.model.APMSecurityItem

/**
 * Switches the items of SecurityItemRegistry and runs a detection: root, then debugging, then Play
 * Integrity, each while its item is on. The first detection, or NO_DETECTION, goes once to the
 * callback on the main thread.
 */
object APMSecurityService {
    private const val TAG = "APMSecurityService"

    /** Play Integrity's error code for a request that can't reach the service. */
    private const val NETWORK_ERROR = -3

    private var cloudProjectNumber = ""
    private var decryptionKey = ""
    private var verificationKey = ""

    fun turnOnItems(item: APMSecurityItem) {
        SecurityItemRegistry.items[item] = true
    }

    fun turnOffItem(item: APMSecurityItem) {
        SecurityItemRegistry.items[item] = false
    }

    /** The project whose Play Integrity tokens are asked for, and the keys that open a token. */
    fun setupGooglePlayIntegrity(cloudProjectNumber: String, decryptionKey: String, verificationKey: String) {
        this.cloudProjectNumber = cloudProjectNumber
        this.decryptionKey = decryptionKey
        this.verificationKey = verificationKey
    }

    fun startDetection(context: Context, callback: (APMSecurityItem) -> Unit) {
        val item = detect(context)
        val report: () -> Any? = if (item == APMSecurityItem.NO_DETECTION) NoDetectionInvoker(callback) else ItemArgAction(callback, item)
        Handler(Looper.getMainLooper()).post { report() }
    }

    private fun on(item: APMSecurityItem) = SecurityItemRegistry.items[item] == true

    private fun detect(context: Context): APMSecurityItem {
        if (on(APMSecurityItem.ROOT)) {
            val root = RootDetector.detect(context)
            if (root != APMSecurityItem.NO_DETECTION) return root
        }
        if (on(APMSecurityItem.DEBUG)) {
            val debug = DebugDetector.detectDebugItem(context)
            if (debug != APMSecurityItem.NO_DETECTION) return debug
        }
        if (on(APMSecurityItem.INTEGRITY) && playIntegrityError() !in IntegrityTokenVerifier.ALLOWED_CODES) {
            return APMSecurityItem.INTEGRITY
        }
        return APMSecurityItem.NO_DETECTION
    }

    /**
     * Play Integrity is a service of the Play Store, which this device does not have: the token
     * request can't reach it and fails with NETWORK_ERROR. (A token that came would be opened by
     * IntegrityTokenVerifier.verifyToken with the keys set up.)
     */
    private fun playIntegrityError(): Int {
        Logger.log(TAG, "Play Integrity for project $cloudProjectNumber: the service can't be reached")
        return NETWORK_ERROR
    }
}
