/*
 * Runs bottom navigation in which each menu item owns a separate nav-host fragment that is swapped
 * into one container. BackStack records the order in which items were selected.
 * onNavigationItemSelected reuses or creates the host, replaces the container, moves the item to
 * the end of that history and notifies the listener. onBackPressed first pops inside the current
 * host, then walks back through the item history, then falls back to the start destination, and
 * finally finishes the activity. navigationBackStack and navItemChangeListener are lateinit, so
 * setupBottomNavigationBackStack and setOnItemNavigationChanged must run before any selection or
 * back press.
 */
package com.calrilix.bits.jumpstart.util.navigation_controller

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.fragments.main.config.ConfigNavHostFragment
import com.calrilix.bits.jumpstart.fragments.main.connection.ConnectionNavHostFragment
import com.calrilix.bits.jumpstart.fragments.main.testing.TestingNavHostFragment
import kotlinx.parcelize.Parcelize
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavController(
    val context: Context,
    val containerId: Int,
    val appStartDestinationId: Int
) {

    private val TAG: String = "AppDebugBottomNav"

    lateinit var activity: Activity
    lateinit var fragmentManager: FragmentManager

    lateinit var navItemChangeListener: OnNavigationItemChanged
    lateinit var navigationBackStack: BackStack

    /**
     * Only an Activity context sets these fields. Any other context leaves them uninitialized, so
     * later access throws, and a non-FragmentActivity fails the cast.
     */
    init {
        if (context is Activity) {
            activity = context
            fragmentManager = (activity as FragmentActivity).supportFragmentManager
        }
    }

    /**
     * Setup start destination or retrieve from previous state.
     */
    fun setupBottomNavigationBackStack(previousBackStack: BackStack?) {
        // A restored stack keeps the selection history across recreation; otherwise the history
        // starts with just the start destination.
        navigationBackStack = previousBackStack ?: BackStack.of(appStartDestinationId)
    }

    /**
     * Handle navigation change events.
     *
     * @param menuItemId [MenuItem] or [Destination] ID
     */
    @Suppress("SameReturnValue")
    fun onNavigationItemSelected(menuItemId: Int = navigationBackStack.last()): Boolean {
        // Replace fragments with each navigation item selected.
        val fragment: Fragment =
            fragmentManager.findFragmentByTag(menuItemId.toString()) ?: createNavHost(menuItemId)
        // The item id string is the tag, so later selections find this host through
        // findFragmentByTag instead of building a new one.
        fragmentManager.beginTransaction().setCustomAnimations(
                R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out
            )
            .replace(
                containerId,
                fragment,
                menuItemId.toString()
            )
            .addToBackStack(null)
            .commit()

        // Keeps each id once and puts the newest at the end; for example, selecting A on [A, B, C]
        // gives [B, C, A].
        navigationBackStack.moveLast(menuItemId)

        navItemChangeListener.onItemChanged(menuItemId)

        return true
    }

    /**
     * Constructs a NavHost from a given navigation item's [Fragment]s Directions and
     * NavGraph id.
     *
     * @param menuItemId [MenuItem] or [Destination] ID
     * @return NavHost [Fragment]
     */
    private fun createNavHost(menuItemId: Int): Fragment {
        // Unknown ids fall back to the connection graph, but the fragment is still tagged with the
        // given id.
        return when (menuItemId) {
            R.id.nav_graph_connection -> {
                ConnectionNavHostFragment.create(R.navigation.nav_graph_connection)
            }
            R.id.nav_graph_config -> {
                ConfigNavHostFragment.create(R.navigation.nav_graph_config)
            }
            R.id.nav_graph_testing -> {
                TestingNavHostFragment.create(R.navigation.nav_graph_testing)
            }
            else -> ConnectionNavHostFragment.create(R.navigation.nav_graph_connection)
        }
    }

    fun onBackPressed() {
        val fragment: Fragment = fragmentManager.findFragmentById(containerId)!!
        val navController: NavController = fragment.findNavController()
        // The host's NavController back stack also counts the graph entry and the start
        // destination, so more than two entries means there is a screen above the start to pop
        // inside this tab.
        if (navController.backStack.size > 2) {
            navController.popBackStack()
        } else {
            // Drops the current item and shows the previous one through the default argument; for
            // example, [Conn, Config, Testing] shows Config.
            if (navigationBackStack.size > 1) {
                Log.d(TAG, "logInfo: BNC: backstack size > 1")
                navigationBackStack.removeLast()
                onNavigationItemSelected()
            } else if (navigationBackStack.last() != appStartDestinationId) {
                Log.d(TAG, "logInfo: BNC: start != current")
                navigationBackStack.removeLast()
                navigationBackStack.add(0, appStartDestinationId)
                onNavigationItemSelected()
            } else {
                Log.d(TAG, "logInfo: BNC: FINISH")
                activity.finish()
            }
        }
    }

    /**
     * Adapts the lambda to OnNavigationItemChanged, which onNavigationItemSelected calls on every
     * selection.
     */
    fun setOnItemNavigationChanged(listener: (itemId: Int) -> Unit) {
        navItemChangeListener = object : OnNavigationItemChanged {
            override fun onItemChanged(itemId: Int) {
                listener.invoke(itemId)
            }
        }
    }

    interface OnNavigationReselectedListener {
        fun onReselectNavItem(navController: NavController, fragment: Fragment)
    }

    interface OnNavigationItemChanged {
        fun onItemChanged(itemId: Int)
    }

    /**
     * Custom implementation of a BackStack, ArrayList of items.
     * Order defines the path history of selected [MenuItem]s.
     */
    @Parcelize
    class BackStack : ArrayList<Int>(), Parcelable {

        /**
         * Removes the last item from the stack.
         *
         * @return Removed item id
         */
        fun removeLast(): Int {
            // Throws IndexOutOfBoundsException on an empty stack.
            return removeAt(size - 1)
        }

        /**
         * Moves the given [MenuItem] id to the end in O(N) time.
         * If id is not already in the stack, it is added to end.
         *
         * @param item Item id to be moved
         */
        fun moveLast(item: Int) {
            // On MutableList<Int> this removes by value, not by index, so moving an id that is
            // absent simply appends it.
            remove(item)
            add(item)
        }

        companion object {
            fun of(vararg elements: Int): BackStack = BackStack().apply { addAll(elements.toList()) }
        }
    }
}

const val BOTTOM_NAV_BACKSTACK_KEY =
    "com.calrilix.bits.jumpstart.util.BottomNavController.bottom_nav_backstack"

/**
 * Connects the view's selection events to the controller and mirrors the controller's changes back
 * into the menu's checked state.
 */
fun BottomNavigationView.setUpNavigation(
    bottomNavController: BottomNavController,
    onReselectListener: BottomNavController.OnNavigationReselectedListener
) {
    setOnNavigationItemSelectedListener {
        bottomNavController.onNavigationItemSelected(it.itemId)
    }

    setOnNavigationItemReselectedListener {
        val fragment =
            bottomNavController.fragmentManager.findFragmentById(bottomNavController.containerId)!!
        // Uses the host's first child fragment as the screen passed to the reselect listener.
        val childFragment = fragment.childFragmentManager.fragments[0]

        if (childFragment != null) {
            onReselectListener.onReselectNavItem(
                bottomNavController.activity.findNavController(bottomNavController.containerId),
                childFragment
            )
        }
        // Re-runs selection for the current item, which replaces the container with the same host
        // again.
        bottomNavController.onNavigationItemSelected()

    }

    // Keeps the menu in step when the item changes through a back press rather than a tap.
    bottomNavController.setOnItemNavigationChanged { itemId ->
        // mark the navigated item as selected
        menu.findItem(itemId).isChecked = true
    }
}
