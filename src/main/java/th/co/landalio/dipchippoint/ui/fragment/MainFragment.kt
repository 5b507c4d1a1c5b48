/*
 * Routes the app at startup by inflating an empty main layout and then immediately navigating
 * away. It reads a registration flag and an API key from the private "CalvoVexPoint" preferences
 * and copies the key into Session, then picks the landing or register destination.
 */
package th.co.landalio.dipchippoint.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import session.Session
import th.co.landalio.dipchippoint.R
import app.backpress.BackPressFragment

class MainFragment : BackPressFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View) {
        // Load values from SharedPreferences
        val sharedPref: SharedPreferences = requireActivity().getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE)
        val registerStatus = sharedPref.getBoolean("RegisterStatus", false)
        val apiKeyPref: SharedPreferences = requireActivity().getSharedPreferences("CalvoVexPoint", Context.MODE_PRIVATE)
        // A missing key is stored as an empty string, since the null default is replaced; this
        // assignment happens before Session.isReady is read below.
        Session.apiKey = apiKeyPref.getString("ApiKey", null) ?: ""

        // Navigate to the appropriate fragment based on register status and session state
        val navController = findNavController()
        // Both conditions must hold; for example, a registered user whose Session is not ready
        // still goes to registration.
        val actionId = if (registerStatus && Session.isReady) {
            R.id.action_mainFragment_to_landingFragment
        } else {
            R.id.action_mainFragment_to_registerFragment
        }
        navController.navigate(actionId)
    }

}
