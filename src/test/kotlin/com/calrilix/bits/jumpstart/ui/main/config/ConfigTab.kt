package com.calrilix.bits.jumpstart.ui.main.config

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.main.MainActivity
import com.calrilix.bits.jumpstart.ui.main.config.service.BroadcastService
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The configuration tab as a user works it: signed in, the tab tapped, its screens, taps and inputs. */
class ConfigTab(val activity: MainActivity) {
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.main_fragments_container) as NavHostFragment
    val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment
    val screenName get() = screen?.javaClass?.simpleName

    fun <T : View> view(id: Int): T = screen!!.requireView().findViewById<T>(id)!!
    fun text(id: Int) = view<TextView>(id).text.toString()
    fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    fun texts() = texts(screen!!.requireView())

    fun click(id: Int) {
        view<View>(id).performClick()
        settle()
    }

    /** Waits until the screen's jobs are done (the progress bar hides). */
    fun settle() {
        Host.idle()
        Host.waitFor { activity.findViewById<ProgressBar>(R.id.progress_bar).visibility != View.VISIBLE }
    }

    fun waitScreen(name: String) = check(Host.waitFor { screenName == name }) { "expected $name, on $screenName" }

    /** Texts of the menu rows as laid out. */
    fun menuRows(): List<TextView> {
        val list = view<RecyclerView>(R.id.configuration_menu_recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    fun tapRow(label: String) {
        menuRows().first { it.text == label }.performClick()
        settle()
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        Host.idle()
    }

    /** Scrolls the picker to [index] as a finger does. */
    fun pick(index: Int) {
        val picker = view<NumberPicker>(R.id.question_text_picker)
        val old = picker.value
        picker.value = index
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, index)
        Host.idle()
    }

    /** Drags the slider to [progress] and lets go. */
    fun slide(progress: Int) {
        val slider = view<AppCompatSeekBar>(R.id.led_brightness_slider)
        slider.progress = progress
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        Host.idle()
    }

    /** Answers the showing dialog whose message is [text]. */
    fun answer(text: String, yes: Boolean = true) {
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>()
            .last { it.isShowing && text in texts(it.window!!.decorView) }
        dialog.getActionButton(if (yes) WhichButton.POSITIVE else WhichButton.NEGATIVE).performClick()
        settle()
    }

    /**
     * The system starts the countdown service the screen asked for; the clock then runs a second at a
     * time while [tick] (given the seconds gone) returns true or the service stops itself.
     */
    fun countdown(tick: (Int) -> Boolean = { true }): Long {
        val intent = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService) { "no service" }
        val service = Robolectric.buildService(BroadcastService::class.java, intent).create().startCommand(0, 1).get()
        var seconds = 0
        while (!shadowOf(service).isStoppedBySelf && tick(seconds)) {
            Host.idleFor(1000)
            seconds++
        }
        return intent.getLongExtra("time", 0)
    }

    companion object {
        fun prefs() = RuntimeEnvironment.getApplication()
            .getSharedPreferences(PreferenceKeys.APP_PREFERENCES, Context.MODE_PRIVATE)!!

        /** Signs in and opens the configuration tab; [initial]: the charger is one the database doesn't know. */
        fun open(initial: Boolean = false): ConfigTab {
            val activity = Host.signIn()
            // Without a pending initial flow the user has skipped it before.
            prefs().edit().putBoolean(PreferenceKeys.INITIAL_FLOW, initial)
                .putBoolean(PreferenceKeys.CANCELED_INITIAL_FLOW, !initial).commit()
            activity.findViewById<View>(R.id.nav_graph_config).performClick()
            return ConfigTab(activity).also { it.settle() }
        }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
