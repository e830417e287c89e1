package com.calrilix.bits.jumpstart.util.navigation_controller

import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

const val BOTTOM_NAV_BACKSTACK_KEY =
    "com.calrilix.bits.jumpstart.util.BottomNavController.bottom_nav_backstack"

fun BottomNavigationView.setUpNavigation(
    bottomNavController: BottomNavController,
    onReselectListener: BottomNavController.OnNavigationReselectedListener
) {
    // The lambda's Boolean result tells the view whether to show the tapped item as selected.
    setOnNavigationItemSelectedListener {
        bottomNavController.onNavigationItemSelected(it.itemId)
    }

    setOnNavigationItemReselectedListener {
        // Throws if the container holds no fragment when an item is reselected.
        val fragment =
            bottomNavController.fragmentManager.findFragmentById(bottomNavController.containerId)!!
        val fragment1 = fragment.childFragmentManager.fragments[0]

        if (fragment1 != null) {
            onReselectListener.onReselectNavItem(
                bottomNavController.activity.findNavController(bottomNavController.containerId),
                fragment1
            )
        }
        // Runs after the reselect callback, even when no child fragment was found.
        bottomNavController.onNavigationItemSelected()

    }

    bottomNavController.setOnItemNavigationChanged { itemId ->
        // mark the navigated item as selected
        menu.findItem(itemId).isChecked = true
    }
}
