package th.co.landalio.dipchippoint

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.koin.core.context.stopKoin
import session.Session

/**
 * The app as Robolectric hosts it. A device installs the manifest's content providers (Firebase's
 * init provider among them) before Application.onCreate; Robolectric does not, so this does it
 * first. Robolectric runs every test in one JVM, where a device starts a fresh process: the
 * process-wide state from the test before (the dependency container, the session) goes first.
 * Robolectric picks this class by its name, Test + the manifest's application class.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        stopKoin()
        Session.apiKey = ""
        Session.token = ""
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS)
        info.providers?.sortedByDescending { it.initOrder }?.forEach { provider ->
            val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider
            instance.attachInfo(this, provider)
        }
        super.onCreate()
    }
}
