package th.co.landalio.dipchippoint

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import th.co.landalio.dipchippoint.host.Screen
import th.co.landalio.dipchippoint.ui.main.MainActivity

/**
 * Starts the program under Robolectric, its host here: the manifest's application, then the
 * launcher activity, and prints what its first screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen.texts(activity)
        println("== " + activity.resources.getResourceEntryName(activity.getNavController().currentDestination!!.id))
        screen.forEach { println(it) }
    }
}
