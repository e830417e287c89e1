/*
 * Drives AuthActivity's sign-in flow as a user would: splash routing, terms, onboarding pages,
 * location and camera permissions, the Wi-Fi connect form, the QR path, charger login, the first
 * main screen and deep links. The helpers act on the screen and then call Host.idle, and the tests
 * read the nav controller's current destination. readDialog reads the shown dialog and then
 * dismisses it, and answerPermission feeds a permission result back to the activity. Wi-Fi joins
 * are failed through the shadow ConnectivityManager's callbacks or made through Host.joinWifi.
 * Stored state is read from Host.prefs and from a second handle on the app database. Tests that
 * need a charger start one and stop it in finally or inside Host.withCharger.
 */
package com.calrilix.bits.jumpstart.ui.auth

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.calrilix.bits.jumpstart.Host
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.di.AppModule
import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.persistence.AppDatabase
import com.calrilix.bits.jumpstart.ui.auth.onboarding.TermsFragment
import com.calrilix.bits.jumpstart.ui.main.MainActivity
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.charger.ChargerStandIn
import java.io.File
import java.time.Duration

/** The sign-in jobs as a user runs them, from AuthActivity. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    /**
     * A getter, so each use gets the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so its fragments and observers
     * are live; the optional intent carries a deep link.
     */
    private fun launch(intent: Intent? = null): AuthActivity =
        Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()

    /**
     * The view intent of a deep link; its productNumber and serialNumber come back from the
     * database as a Deeplink, as j10 checks.
     */
    private fun link(product: String, serial: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("jumpstart://deeplink?productNumber=$product&serialNumber=$serial"))

    /**
     * The auth nav host's controller; screen is its current destination id, or null before any
     * destination is set.
     */
    private val AuthActivity.nav get() = (supportFragmentManager.findFragmentById(R.id.auth_nav_host_container) as NavHostFragment).navController
    private val AuthActivity.screen get() = nav.currentDestination?.id

    /**
     * goTo jumps straight to a destination, skipping the screens before it. type only sets the
     * text, so callers click afterwards to submit.
     */
    private fun AuthActivity.goTo(destination: Int) { nav.navigate(destination); Host.idle() }
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); Host.idle() }
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * takeIf isShowing makes a dialog that is already closed count as none.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Texts of the dialog on screen; the user then taps it away. */
    private fun readDialog(): List<String> = shownDialog()!!.let { d -> Host.texts(d.window!!.decorView).also { d.dismiss(); Host.idle() } }

    /** The user answers the system's permission dialog the screen opened. */
    private fun Activity.answerPermission(granted: Boolean) {
        // The permission request arrives as an activity started for result. The names it asks for
        // are granted or denied on the app's shadow. The result then comes back with one code per
        // name, so the screen sees the same outcome the package manager reports.
        val dialog = shadowOf(this).nextStartedActivityForResult.intent
        val names = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (granted) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(this).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        Host.idle()
    }

    /** Whether the screen has opened the main app. */
    private fun Activity.openedMain() = generateSequence { shadowOf(this).nextStartedActivity }
        .any { it.component?.className == MainActivity::class.java.name }

    /** The app's own database (a second handle on the same file, as AppModule opens it). */
    private fun database(): AppDatabase = AppModule.provideJumpstartDB(app)

    /**
     * runBlocking because the DAO call suspends; the tests treat null as no deep link stored.
     */
    private fun deeplinks(db: AppDatabase) = runBlocking { db.deeplinkDao.getDeeplinkParameters() }

    /**
     * The network callbacks the app has registered; calling onUnavailable on them makes a pending
     * Wi-Fi join fail.
     */
    private fun wifiRequests() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks

    @Test
    fun j01_splashRoutesFirstRunToTermsAndLaterRunsToConnect_andFetchesQuestionFiles() {
        val first = launch()
        // The splash lasts between 1.9 and 2.1 s: still splash at 1900 ms, and terms 200 ms later
        // on a first run.
        Host.idleFor(1900)
        assertEquals(R.id.splashFragment, first.screen)
        Host.idleFor(200)
        assertEquals(R.id.termsFragment, first.screen)
        // Each question file the splash fetched must have the same text in filesDir as in the
        // storage copy.
        for (name in listOf("config-questions.json", "tester-questions.json", "next-config-questions.json", "next-tester-questions.json"))
            assertEquals(name, File("stubs/firebase/storage/json/$name").readText(), File(app.filesDir, name).readText())

        // commit writes the flag synchronously, before the second launch reads it, which must then
        // end on connect.
        Host.prefs.edit().putBoolean(PreferenceKeys.AUTH_FIRST_TIME, false).commit()
        val later = launch()
        Host.idleFor(2100)
        assertEquals(R.id.connectFragment, later.screen)
        assertTrue(later.findViewById<View>(R.id.btn_connect_connect).isShown)
    }

    @Test
    fun j01_splashPausedAndResumedRoutesOnceThoughTheMainThreadLags() {
        val c = Robolectric.buildActivity(AuthActivity::class.java).setup()
        Host.idleFor(1000)
        // Pausing and resuming at 1 s must not make the splash route twice once its wait runs out.
        c.pause().resume()
        // The main thread is busy while the splash's wait runs out, so its queued work runs at once.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100))
        Host.idle()
        assertEquals(R.id.termsFragment, c.get().screen)
    }

    @Test
    fun j03_j05_onboardingPageAndConnectionFailureSurviveRotation() {
        val c = Robolectric.buildActivity(AuthActivity::class.java).setup()
        c.get().goTo(R.id.onboardingFragment)
        // recreate plays a rotation; the onboarding pager must show its first page again.
        c.recreate()
        Host.idle()
        assertTrue(app.getString(R.string.onboarding_screen_one_header) in Host.texts(c.get().findViewById(R.id.onboarding_viewpager)))

        c.get().goTo(R.id.connectFragment)
        c.get().type(R.id.et_connect_wlan_ssid, "Charger-AP")
        c.get().type(R.id.et_connect_wlan_key, "hotspot-pass")
        c.get().click(R.id.btn_connect_connect)
        // Failing every pending join makes the connect attempt fail before the next rotation, so
        // its dialog must reappear on the new activity.
        wifiRequests().toList().forEach { it.onUnavailable() }
        Host.idle()
        c.recreate()
        Host.idle()
        assertEquals(
            listOf(app.getString(R.string.ob_connect_password_input_error_title), app.getString(R.string.ob_connect_with_old_credentials), app.getString(R.string.text_ok)),
            readDialog()
        )
    }

    @Test
    fun j02_termsNeedBothBoxesAndOpenTheirLinksInTheWebView() {
        val a = launch()
        Host.idleFor(2100)
        // With only the terms box ticked, proceed is disabled; the click still gets a dialog
        // asking for both, and the screen stays on terms.
        a.findViewById<CheckBox>(R.id.checkbox_terms_conditions).isChecked = true
        assertFalse(a.findViewById<Button>(R.id.btn_proceed).isEnabled)
        a.click(R.id.btn_proceed)
        assertEquals(listOf(a.getString(R.string.terms_dialog_message), a.getString(R.string.text_ok)), readDialog())
        assertEquals(R.id.termsFragment, a.screen)

        // Each link text holds exactly one clickable span. Tapping it opens the web view on that
        // URL, and closing it returns to terms with nothing behind terms on the back stack.
        for ((textId, url) in listOf(R.id.tv_hyperlink_terms to TermsFragment.TERMS_AND_CONDITIONS, R.id.tv_hyperlink_privacy_policy to TermsFragment.PRIVACY_POLICY)) {
            val tv = a.findViewById<TextView>(textId)
            (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java).single().onClick(tv)
            Host.idle()
            assertEquals(R.id.termsWebviewFragment, a.screen)
            assertEquals(url, shadowOf(a.findViewById<WebView>(R.id.webview_terms)).lastLoadedUrl)
            a.click(R.id.tv_close_webview)
            assertEquals(R.id.termsFragment, a.screen)
            assertEquals(null, a.nav.previousBackStackEntry)
        }

        a.findViewById<CheckBox>(R.id.checkbox_terms_conditions).isChecked = true
        a.findViewById<CheckBox>(R.id.checkbox_privacy_policy).isChecked = true
        // With both boxes ticked, proceed is enabled and leads on to onboarding.
        assertTrue(a.findViewById<Button>(R.id.btn_proceed).isEnabled)
        a.click(R.id.btn_proceed)
        assertEquals(R.id.onboardingFragment, a.screen)
    }

    @Test
    fun j03_onboardingShowsSixPagesThenLocation_backOnFirstPageCloses() {
        val a = launch()
        Host.idleFor(2100)
        a.findViewById<CheckBox>(R.id.checkbox_terms_conditions).isChecked = true
        a.findViewById<CheckBox>(R.id.checkbox_privacy_policy).isChecked = true
        a.click(R.id.btn_proceed)
        val pager = a.findViewById<ViewPager2>(R.id.onboarding_viewpager)
        val pages = listOf(
            R.string.onboarding_screen_one_header to R.string.onboarding_screen_one_text,
            R.string.onboarding_screen_two_header to R.string.onboarding_screen_two_text,
            R.string.onboarding_screen_three_header to R.string.onboarding_screen_three_text,
            R.string.onboarding_screen_four_header to R.string.onboarding_screen_four_text,
            R.string.onboarding_screen_five_header to R.string.onboarding_screen_five_text,
            R.string.onboarding_screen_six_header to R.string.onboarding_screen_six_text,
        )
        // Six pages; each is checked by switching to it without animation and reading its header
        // and text.
        assertEquals(6, pager.adapter!!.itemCount)
        pages.forEachIndexed { i, (header, text) ->
            pager.setCurrentItem(i, false)
            Host.idle()
            // Page fragments are found by the tag f followed by their index, the tag the pager's
            // fragment adapter gives them.
            val page = a.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
            assertEquals(a.getString(header), page.findViewById<TextView>(R.id.onboarding_header).text.toString())
            assertEquals(a.getString(text), page.findViewById<TextView>(R.id.onboarding_text).text.toString())
            // Only the sixth page, index 5, shows the get-started button.
            assertEquals(i == 5, page.findViewById<Button>(R.id.get_started_btn).isShown)
        }
        // Back on the last page moves to page 4 instead of leaving onboarding; back on page 0
        // finishes the activity.
        a.onBackPressedDispatcher.onBackPressed()
        Host.idle()
        assertEquals(4, pager.currentItem)
        pager.setCurrentItem(5, false)
        Host.idle()
        a.supportFragmentManager.findFragmentByTag("f5")!!.requireView().findViewById<Button>(R.id.get_started_btn).performClick()
        Host.idle()
        assertEquals(R.id.locationFragment, a.screen)

        // Back from location returns to onboarding.
        a.onBackPressedDispatcher.onBackPressed()
        Host.idle()
        assertEquals(R.id.onboardingFragment, a.screen)
        a.findViewById<ViewPager2>(R.id.onboarding_viewpager).setCurrentItem(0, false)
        Host.idle()
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun j04_locationPermission_grantedGoesToConnect_deniedForGoodCloses() {
        val a = launch()
        a.goTo(R.id.locationFragment)
        // The rationale flag decides how a denial ends. With the rationale still shown, the screen
        // stays open. Without it, the denial is final, the activity finishes and the first-run
        // flag stays true.
        val rationale = { show: Boolean -> shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, show) }
        rationale(true)
        a.click(R.id.connect_btn)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).lastRequestedPermission.requestedPermissions.single())
        a.answerPermission(granted = false)
        assertEquals(R.id.locationFragment, a.screen)
        assertFalse(a.isFinishing)
        rationale(false)
        a.click(R.id.connect_btn)
        a.answerPermission(granted = false)
        assertTrue(a.isFinishing)
        assertTrue(Host.prefs.getBoolean(PreferenceKeys.AUTH_FIRST_TIME, true))

        // A grant goes on to connect and clears the first-run flag.
        val b = launch()
        b.goTo(R.id.locationFragment)
        b.click(R.id.connect_btn)
        b.answerPermission(granted = true)
        assertEquals(R.id.connectFragment, b.screen)
        assertFalse(Host.prefs.getBoolean(PreferenceKeys.AUTH_FIRST_TIME, true))
    }

    @Test
    fun j05_connectByHand() {
        // The database handle is opened before launch, so the deep link written at launch can be
        // watched.
        val db = database()
        val a = launch(link("P-5", "S-5"))
        assertTrue(Host.waitFor { deeplinks(db) != null })
        a.goTo(R.id.connectFragment)
        // An empty form is refused with the password message and makes no Wi-Fi request.
        a.click(R.id.btn_connect_connect)
        assertEquals(a.getString(R.string.ob_connect_password_input_error_message_prefix), readDialog().first())
        assertTrue(wifiRequests().isEmpty())

        // The seven-character key gets the password-input message and hotspot-pass the
        // old-credentials message. Each key is stored in WPA2_PASSWORD before the join is tried,
        // and each join is then failed.
        val failures = mapOf("short12" to R.string.ob_connect_password_input_error_message_prefix, "hotspot-pass" to R.string.ob_connect_with_old_credentials)
        for ((key, message) in failures) {
            a.type(R.id.et_connect_wlan_ssid, "Charger-AP")
            a.type(R.id.et_connect_wlan_key, key)
            a.click(R.id.btn_connect_connect)
            assertEquals(key, Host.prefs.getString(PreferenceKeys.WPA2_PASSWORD, null))
            wifiRequests().toList().forEach { it.onUnavailable() }
            Host.idle()
            assertEquals(
                listOf(a.getString(R.string.ob_connect_password_input_error_title), a.getString(message), a.getString(R.string.text_ok)),
                readDialog()
            )
        }
        // After the failed joins, the deep link stored at launch is gone.
        assertTrue(Host.waitFor { deeplinks(db) == null })

        // With Wi-Fi off, connect opens the system Wi-Fi panel instead of requesting a network.
        Host.setWifiEnabled(false)
        a.click(R.id.btn_connect_connect)
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(a).nextStartedActivity.action)
        Host.setWifiEnabled(true)

        // With Wi-Fi back on, the SSID is stored, and a successful join lands on the login screen.
        a.click(R.id.btn_connect_connect)
        assertEquals("Charger-AP", Host.prefs.getString(PreferenceKeys.LOGIN_SSID, null))
        Host.joinWifi("Charger-AP")
        assertEquals(R.id.loginChargerFragment, a.screen)
        assertTrue(a.findViewById<View>(R.id.login_charger_password).isShown)
    }

    @Test
    fun j06_infoIconOpensConnectionHelp() {
        val a = launch()
        a.goTo(R.id.connectFragment)
        // The info icon opens the connection tooltip screen with its help text.
        a.click(R.id.iv_connect_more_info)
        assertEquals(R.id.toolTipConnectFragment, a.screen)
        assertEquals(a.getString(R.string.ob_connect_tooltip_text), a.findViewById<TextView>(R.id.tooltip_connect_tv).text.toString())
    }

    @Test
    fun j07_qrCodeJoinsItsWifiKeepsTheLinkAndLogsIn() {
        // The QR text joins SSID, Wi-Fi key and charger password with semicolons; the system
        // property hands it to the camera path and is cleared in finally.
        val qr = "Charger-QR;qr-hotspot-pass;${ChargerStandIn.PASSWORD}"
        val charger = Host.startCharger("live")
        System.setProperty("jumpstart.camera.qr", qr)
        try {
            val db = database()
            val a = launch(link("P-7", "S-7"))
            assertTrue(Host.waitFor { deeplinks(db) != null })
            a.goTo(R.id.connectFragment)
            // Scanning first asks for the camera permission. Once it is granted, the scan screen
            // holds the QR, stores its SSID and key and requests the network at once.
            a.click(R.id.btn_connect_scan_or_qr_code)
            assertEquals(Manifest.permission.CAMERA, shadowOf(a).lastRequestedPermission.requestedPermissions.single())
            a.answerPermission(granted = true)
            assertEquals(R.id.barcodeScanFragment, a.screen)
            assertEquals(qr, a.viewModel.detectedBarcode.value?.rawValue)
            assertEquals("Charger-QR", Host.prefs.getString(PreferenceKeys.LOGIN_SSID, null))
            assertEquals("qr-hotspot-pass", Host.prefs.getString(PreferenceKeys.WPA2_PASSWORD, null))
            assertTrue(wifiRequests().isNotEmpty())

            // Joining that network logs in with the QR's password and opens main. The deep link
            // stored at launch is kept, unlike after the failed joins in j05.
            Host.joinWifi("Charger-QR")
            assertTrue(Host.waitFor { a.openedMain() })
            assertEquals(Deeplink("P-7", "S-7"), deeplinks(db))
        } finally {
            System.clearProperty("jumpstart.camera.qr")
            charger.stop()
        }
    }

    @Test
    fun j08_loginScreen_emptyWrongAndRightPassword() = Host.withCharger("next") {
        val a = launch()
        a.goTo(R.id.connectFragment)
        a.type(R.id.et_connect_wlan_ssid, "Charger-AP")
        a.type(R.id.et_connect_wlan_key, "hotspot-pass")
        a.click(R.id.btn_connect_connect)
        Host.joinWifi("Charger-AP")
        assertEquals(R.id.loginChargerFragment, a.screen)

        // An empty password shows the placeholder text as the dialog message without calling the
        // charger.
        a.click(R.id.btn_login_charger)
        assertEquals(a.getString(R.string.ob_auth_tf_placeholder_password), readDialog().first())

        a.type(R.id.login_charger_password, "wrong-password")
        a.click(R.id.btn_login_charger)
        // The charger's refusal arrives asynchronously, so the test waits for the dialog before
        // reading it.
        assertTrue(Host.waitFor { shownDialog() != null })
        assertEquals("Invalid credentials", readDialog().first())
        assertEquals(R.id.loginChargerFragment, a.screen)

        a.type(R.id.login_charger_password, ChargerStandIn.PASSWORD)
        a.click(R.id.btn_login_charger)
        // The right password opens main, finishes this activity and stores the charger type
        // reported for the next kind.
        assertTrue(Host.waitFor { a.openedMain() })
        assertTrue(a.isFinishing)
        assertEquals("wallbox api", Host.prefs.getString(PreferenceKeys.CHARGER_TYPE, null))
    }

    @Test
    fun j09_afterLoginTheMainScreenOpensOnTheConnectionTab() = Host.withCharger("live") {
        // After sign-in, the bottom bar selects the connection tab, and the container holds the
        // fragment tagged with that tab's id.
        val main = Host.signIn()
        assertEquals(R.id.nav_graph_connection, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        assertEquals(R.id.nav_graph_connection.toString(), main.supportFragmentManager.findFragmentById(R.id.main_fragments_container)?.tag)
    }

    @Test
    fun j10_serviceAppLinkStoresProductAndSerialAndClearsOldSettings() {
        val db = database()
        // A stored connection setting is planted first, so the deep-link launch can be seen
        // clearing it.
        runBlocking { db.chargerConnectionDao.insertItems(listOf(ConnectionSettingsEntity("k", "v", "Label", "v", true))) }
        val intent = link("P-10", "S-10")
        // The manifest routes the deep-link intent to AuthActivity.
        assertEquals(AuthActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        launch(intent)
        // Both database checks wait because the launch writes them asynchronously; the launch also
        // sets the service-app flag.
        assertTrue(Host.waitFor { deeplinks(db) == Deeplink("P-10", "S-10") })
        assertTrue(Host.waitFor { runBlocking { db.chargerConnectionDao.getAllConnectionSetting().first() }.isEmpty() })
        assertTrue(Host.prefs.getBoolean(PreferenceKeys.DEEPLINK_FROM_SERVICE_APP, false))
    }
}
