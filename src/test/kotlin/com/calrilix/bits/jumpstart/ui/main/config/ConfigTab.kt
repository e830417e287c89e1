package com.calrilix.bits.jumpstart.ui.main.config

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.main.MainActivity
import com.calrilix.bits.jumpstart.ui.main.MainScreen
import com.calrilix.bits.jumpstart.ui.main.config.service.BroadcastService
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The configuration tab as a user works it: signed in, the tab tapped, its screens, taps and inputs. */
class ConfigTab(val activity: MainActivity) {
    val screen: Fragment? get() = MainScreen.fragment(activity)
    val screenName get() = screen?.javaClass?.simpleName

    fun <T : View> view(id: Int): T = screen!!.requireView().findViewById<T>(id)!!
    fun text(id: Int) = view<TextView>(id).text.toString()
    fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    fun texts() = Host.texts(screen!!.requireView())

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

    /** Answers yes to the showing dialog whose message is [text]. */
    fun answer(text: String) {
        checkNotNull(MainScreen.dialog(text)) { "no dialog: $text" }.getActionButton(WhichButton.POSITIVE).performClick()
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
        /** Signs in and opens the configuration tab; [initial]: the charger is one the database doesn't know. */
        fun open(initial: Boolean = false): ConfigTab {
            val activity = Host.signIn()
            // Without a pending initial flow the user has skipped it before.
            Host.prefs.edit().putBoolean(PreferenceKeys.INITIAL_FLOW, initial)
                .putBoolean(PreferenceKeys.CANCELED_INITIAL_FLOW, !initial).commit()
            activity.findViewById<View>(R.id.nav_graph_config).performClick()
            return ConfigTab(activity).also { it.settle() }
        }
    }
}
