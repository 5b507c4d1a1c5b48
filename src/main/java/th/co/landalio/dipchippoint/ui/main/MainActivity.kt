/*
 * Inflates a frame layout, then hands the activity to three lifecycle-scoped tasks. Navigation
 * goes through the nav host fragment's controller. Message dialogs opened through DialogUtils are
 * added to dialogs, so clearDialogs can close them all together.
 */
package th.co.landalio.dipchippoint.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.auth.ContentMainBindingInflater
import app.auth.OnActivityResult
import app.auth.RegisterNavigation
import app.auth.createdStateTask
import app.auth.startedStateRepeat
import app.auth.startedStateTask
import app.liveness.LivenessViewModel
import app.views.FrameBinding
import dialogs.DialogUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import th.co.landalio.dipchippoint.R

/**
 * The app's one activity: it hosts the navigation graph, shows the main view model's state
 * (loading) and effects (navigation, dialogs) and keeps the dialogs it opens.
 */
class MainActivity : AppCompatActivity() {

    @JvmField
    val LOG_TAG = "MainActivity"

    /**
     * The Koin delegate creates the view model on first access, and it survives configuration
     * changes.
     */
    val viewModel: LivenessViewModel by viewModel()

    /** The loading dialog while one shows. */
    @JvmField
    var loadingDialog: DialogFragment? = null

    @JvmField
    var currentDialog: DialogFragment? = null

    /** The message dialogs opened over the screens, closed together by clearDialogs. */
    @JvmField
    val dialogs = ArrayList<DialogFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ContentMainBindingInflater.INSTANCE.invoke(layoutInflater, null, false) as FrameBinding
        setContentView(binding.root)
        // Each task runs in its own coroutine, so one that suspends does not hold back the others.
        // All three are cancelled when the activity is destroyed.
        lifecycleScope.launch { createdStateTask(this@MainActivity) }
        lifecycleScope.launch { startedStateTask(this@MainActivity) }
        lifecycleScope.launch { startedStateRepeat(this@MainActivity) }
    }

    /**
     * The cast needs nav_host_fragment in the content view, so this works only after
     * setContentView.
     */
    fun getNavController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun canNavigateUp(): Boolean = getNavController().navigateUp()

    fun navigateBack() {
        getNavController().popBackStack()
    }

    /**
     * dismissAllowingStateLoss does not throw after the state is saved. Emptying the list
     * afterwards stops a later call from dismissing the same dialogs again.
     */
    fun clearDialogs() {
        dialogs.forEach { it.dismissAllowingStateLoss() }
        dialogs.clear()
    }

    fun showDialog(message: String) {
        // The title is empty, and there is no cancel button or confirm action, so OK only closes
        // the dialog.
        DialogUtils.showDialog(this, "", message, null, getString(R.string.dialog_agree), null, null)
    }

    fun showCalvoVexFailed() {
        DialogUtils.showDialog(
            this, getString(R.string.dialog_failed_title), getString(R.string.dialog_failed_content),
            null, getString(R.string.dialog_agree), null, null
        )
    }

    /**
     * The register result; OK goes on to the landing screen.
     */
    fun showRegisterResult(alreadyRegistered: Boolean) {
        val message = getString(if (alreadyRegistered) R.string.register_already else R.string.register_success)
        DialogUtils.showDialog(this, "", message, null, getString(R.string.dialog_agree), null, RegisterNavigation(this, 1) as () -> Unit)
    }

    @Deprecated("The liveness session reports through the activity result.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the view model as OnActivityResult, whatever its request code.
        // The result code and data are not passed on.
        viewModel.onIntent(OnActivityResult(this))
    }
}
