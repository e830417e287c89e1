package com.calrilix.bits.jumpstart.ui.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** What the user sees on the main screen, and the taps the tests make there. */
internal object MainScreen {
    /** The tab's nav host in the container. */
    fun host(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_fragments_container)

    /** The screen shown in the current tab, and its name. */
    fun fragment(main: MainActivity) = host(main)?.childFragmentManager?.primaryNavigationFragment
    fun screen(main: MainActivity) = fragment(main)?.javaClass?.simpleName

    /** The tab highlighted in the bottom navigation. */
    fun selected(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId

    fun back(main: MainActivity) {
        main.onBackPressed()
        Host.idleFor(500)
    }

    /** The system recreates the activity (e.g. on rotation) from its saved state. */
    fun recreate(main: MainActivity): MainActivity {
        val controller = ShadowActivity::class.java.getDeclaredField("controller")
            .apply { isAccessible = true }.get(shadowOf(main)) as ActivityController<*>
        controller.recreate()
        Host.idleFor(500)
        return controller.get() as MainActivity
    }

    fun tab(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
        Host.idleFor(500)
    }

    fun click(main: Activity, id: Int) {
        main.findViewById<View>(id).performClick()
        Host.idleFor(500)
    }

    /** "label=value" of the rows a settings list shows. */
    fun rows(main: Activity, id: Int): List<String> {
        val list = main.findViewById<RecyclerView>(id) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.setting_label_tv).text}=${it.findViewById<TextView>(R.id.setting_value_tv).text}"
        }
    }

    fun awaitRows(main: Activity, id: Int, expected: List<String>) {
        Host.waitFor(20_000) { rows(main, id) == expected }
        assertEquals(expected, rows(main, id))
    }

    /** The showing dialog whose texts include [text]. */
    fun dialog(text: String): MaterialDialog? = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
        .lastOrNull { it.isShowing && text in Host.texts(it.window!!.decorView) }

    fun answer(text: String, yes: Boolean) {
        val dialog = checkNotNull(dialog(text)) { "no dialog: $text" }
        dialog.getActionButton(if (yes) WhichButton.POSITIVE else WhichButton.NEGATIVE).performClick()
        Host.idleFor(500)
    }

    /** The value under [path] in the Firebase stand-in's tree. */
    fun node(path: String): Any? {
        var value: Any? = "unread"
        FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        Host.idle()
        return value
    }
}
