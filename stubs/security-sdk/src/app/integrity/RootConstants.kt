// Stand-in for the security SDK's root-check constants (not in the tree): the binaries, packages and paths that RootDetector checks.
package app.integrity

import android.os.Environment
import java.io.File

/**
 * The paths are the device's, under the root of Environment.getRootDirectory() (/system), so a
 * stand-in device's file system can stand in for them.
 */
object RootConstants {
    private fun path(name: String) = File(Environment.getRootDirectory().parentFile, name).path

    /** su binaries: looked up with which and on every path of the path list. */
    @JvmField
    val binaries = listOf("su", "magisk")

    /** Root managers. */
    @JvmField
    val packageNames = listOf(
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
        "com.noshufou.android.su", "com.thirdparty.superuser", "com.yellowes.su", "com.kingroot.kinguser"
    )

    /** Apps that patch or hook other apps. */
    @JvmField
    val dangerousPackages = listOf(
        "com.chelpus.lackypatch", "com.dimonvideo.luckypatcher", "com.forpda.lp",
        "de.robv.android.xposed.installer", "com.saurik.substrate"
    )

    /** Files that root tools leave. */
    @JvmField
    val relatedAppPaths = listOf("system/app/Superuser.apk", "system/app/SuperSU.apk", "sbin/magisk", "data/adb/magisk").map(::path)

    /** Where su lies besides the PATH. */
    @JvmField
    val excludedPaths = listOf(
        "system/xbin", "system/bin", "system/sd/xbin", "system/bin/failsafe", "sbin", "su/bin",
        "data/local", "data/local/bin", "data/local/xbin"
    ).map { path(it) + "/" }

    /** Mount points that a stock device mounts read-only. */
    @JvmField
    val protectionPaths = listOf("/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc")

    /** The OTA update certificates of a stock build. */
    @JvmField
    val otaCertsPath = path("system/etc/security/otacerts.zip")
}
