package com.calrilix.bits.jumpstart

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import com.calrilix.bits.jumpstart.ui.auth.AuthActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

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
        Host.withCharger(System.getProperty("jumpstart.charger.kind", "live")) {
            val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            show(activity, "splash")
            Host.idleFor(3000)
            show(activity, "start")
        }
    }

    private fun show(activity: FragmentActivity, name: String) {
        val screen = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .lastOrNull()?.javaClass?.simpleName
        println("Screen: $screen")
        Host.texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
