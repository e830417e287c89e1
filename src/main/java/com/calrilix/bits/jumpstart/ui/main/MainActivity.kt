/*
 * Hosts the app's screens under a bottom navigation bar driven by a BottomNavController, whose
 * back stack is written to the saved state bundle and rebuilt from it on re-creation. On start it
 * may show a blocking notice, then observes Firebase results and charger connection state. Back
 * presses and reselection of the current tab are routed to the navigation controller, and on
 * destroy the charger connection is closed and BroadcastService is stopped.
 */
package com.calrilix.bits.jumpstart.ui.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.main.common.mainviewmodel.MainViewModel
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.ConfigQuestionFragment
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.LedBrightnessFragment
import com.calrilix.bits.jumpstart.ui.main.config.fragments.config.RebootFragment
import com.calrilix.bits.jumpstart.ui.main.config.service.BroadcastService
import com.calrilix.bits.jumpstart.ui.main.connection.DashBoardFragment
import com.calrilix.bits.jumpstart.ui.main.testing.TesterRebootFragment
import com.calrilix.bits.jumpstart.ui.main.testing.TestingQuestionFragment
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_CONFIG
import com.calrilix.bits.jumpstart.util.navigation_controller.BOTTOM_NAV_BACKSTACK_KEY
import com.calrilix.bits.jumpstart.util.navigation_controller.BottomNavController
import com.calrilix.bits.jumpstart.util.navigation_controller.BottomNavController.BackStack
import com.calrilix.bits.jumpstart.util.navigation_controller.BottomNavController.OnNavigationReselectedListener
import com.calrilix.bits.jumpstart.util.navigation_controller.setUpNavigation
import com.calrilix.bits.jumpstart.util.network.FireBaseResponseHandler
import com.calrilix.bits.jumpstart.wifi.ChargerConnectionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), OnNavigationReselectedListener {

    /**
     * Built on first access with no locking (LazyThreadSafetyMode.NONE), so it must be used from
     * one thread only; here only lifecycle and UI callbacks use it.
     */
    private val bottomNavController by lazy(LazyThreadSafetyMode.NONE) {
        BottomNavController(
            this,
            R.id.main_fragments_container,
            R.id.nav_graph_connection,
        )
    }
    private lateinit var bottomNavigationView: BottomNavigationView

    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var fireBaseResponseHandler: FireBaseResponseHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Runs before subscribeObservers because the observer uses the lateinit
        // bottomNavigationView, which would throw if it were not yet assigned.
        setupBottomNavigationView(savedInstanceState)
        // When the view model's charger check is true, a notice is shown that only its OK button
        // can close, since cancelable is false.
        if (viewModel.checkChargerTyp()) {
            val dialog = MaterialDialog(this)
            dialog.message(R.string.main_disconnect_message_description)
            dialog.positiveButton(R.string.text_ok, null) {
                dialog.dismiss()
            }
            dialog.cancelable(false)
            dialog.show()
        }

        subscribeObservers()
        connectionStateListener()
    }

    private fun setupBottomNavigationView(savedInstanceState: Bundle?) {
        bottomNavigationView = findViewById(R.id.bottom_navigation_view)
        bottomNavigationView.setUpNavigation(bottomNavController, this)
        // On a fresh start the controller gets no stack and selects its first item; on re-creation
        // the stack comes from the IntArray saved in onSaveInstanceState, and if that key is
        // absent nothing is restored.
        if (savedInstanceState == null) {
            bottomNavController.setupBottomNavigationBackStack(null)
            bottomNavController.onNavigationItemSelected()
        } else {
            (savedInstanceState[BOTTOM_NAV_BACKSTACK_KEY] as IntArray?)?.let { items ->

                val backstack = BackStack()
                // IntArray is boxed to Array<Int> so it can be passed to addAll.
                backstack.addAll(items.toTypedArray())
                bottomNavController.setupBottomNavigationBackStack(backstack)
            }
        }
    }

    private fun connectionStateListener() {
        // Only WIFI_DISABLED is handled; every other state is ignored.
        chargerConnectionManager.setStateListener(this) {
            when (it) {

                ChargerConnectionManager.ConnectionState.WIFI_DISABLED -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
                        // On Android 10 (Q) and later this opens the system Wi-Fi settings panel
                        // over the app.
                        startActivityForResult(panelIntent, 100)
                    } else {
                        TODO("VERSION.SDK_INT < Q")
                    }
                }
                else -> {}
            }
        }
    }

    private fun subscribeObservers() {
        fireBaseResponseHandler.firebaseResult.observe(this){
            // Only the value 1 acts. Clicking the config tab's view goes through the same
            // selection path as a user tap, which switches to the config tab.
            if(it == 1){
                bottomNavigationView.findViewById<View>(R.id.nav_graph_config).performClick()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key that setupBottomNavigationView reads back.
        outState.putIntArray(
            BOTTOM_NAV_BACKSTACK_KEY,
            bottomNavController.navigationBackStack.toIntArray()
        )
    }

    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading)
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        else
            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    /**
     * The controller decides between popping to an earlier tab and leaving the app.
     */
    override fun onBackPressed() = bottomNavController.onBackPressed()

    override fun onReselectNavItem(
        navController: NavController,
        fragment: Fragment
    ) {
        // Reselecting the current tab takes a fragment back to its tab's menu screen. For example,
        // RebootFragment goes to configurationMenu. Fragments not listed here do nothing.
        if (fragment is DashBoardFragment) {
            navController.navigate(R.id.action_global_connectionStatusFragment)
        } else if (fragment is RebootFragment) {
            navController.navigate(R.id.action_global_configurationMenu)
        } else if (fragment is ConfigQuestionFragment) {
            navController.navigate(R.id.action_global_configurationMenu)
        } else if (fragment is LedBrightnessFragment) {
            navController.navigate(R.id.action_global_configurationMenu)
        } else if (fragment is TestingQuestionFragment) {
            navController.navigate(R.id.action_global_testingMenuFragment)
        } else if (fragment is TesterRebootFragment) {
            navController.navigate(R.id.action_global_testingMenuFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the charger connection and stops the background service together with the
        // activity.
        chargerConnectionManager.disconnect()
        stopService(Intent(this,BroadcastService::class.java))
        Log.i(TAG_CONFIG, "connectionTimer: Stop service")
    }
}
