package com.calrilix.bits.jumpstart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start (tools/start.sh): the charger stand-in on loopback, then MyApplication and the launcher
 * activity under Robolectric, with the main looper run through the splash. Prints the screen that shows
 * and its texts, and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val charger = Host.startCharger(System.getProperty("jumpstart.charger.kind", "live"))
        try {
            val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            show(activity, "splash")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            show(activity, "start")
        } finally {
            charger.stop()
        }
    }

    private fun show(activity: FragmentActivity, name: String) {
        val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull()?.javaClass?.simpleName
        println("Screen: $screen")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
