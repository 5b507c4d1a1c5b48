/*
 * Three cold starts read the CalvoVexPoint preferences. With nothing set the register screen shows
 * with its Start button, RegisterStatus with an ApiKey opens landing, and RegisterStatus without a
 * key stays on register. Robolectric gives each test a fresh application and preferences.
 */
package th.co.landalio.dipchippoint.ui.main

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import th.co.landalio.dipchippoint.R
import th.co.landalio.dipchippoint.host.Screen

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunShowsTheRegisterScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = Screen.texts(activity)
        assertEquals(R.id.registerFragment, activity.getNavController().currentDestination?.id)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.register_header)))
        assertTrue(texts.toString(), texts.contains("[" + activity.getString(R.string.landing_start) + "]"))
    }

    @Test
    fun aRegisteredDeviceWithItsApiKeyOpensOnLanding() {
        RuntimeEnvironment.getApplication().getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE).edit()
            .putBoolean("RegisterStatus", true).putString("ApiKey", "company-key").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = Screen.texts(activity)
        assertEquals(R.id.landingFragment, activity.getNavController().currentDestination?.id)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.landing_header)))
    }

    @Test
    fun theRegisterStatusWithoutAnApiKeyStaysOnRegister() {
        // Only RegisterStatus is committed, with no ApiKey, so the register screen is still
        // expected.
        RuntimeEnvironment.getApplication().getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE).edit()
            .putBoolean("RegisterStatus", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        assertEquals(R.id.registerFragment, activity.getNavController().currentDestination?.id)
    }
}
