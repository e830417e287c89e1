package com.calrilix.bits.jumpstart.util.helper

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * Asks the fragment's user for one permission and reports the answer.
 */
class PermissionHelper(private val fragment: Fragment, private val permission: String) {

    fun request() {
        fragment.requestPermissions(arrayOf(permission), REQUEST_CODE)
    }

    /**
     * Results of other requests are ignored.
     */
    fun onRequestPermissionResult(requestCode: Int, grantResults: IntArray, callback: (Result) -> Unit) {
        if (requestCode != REQUEST_CODE) return
        callback(
            Result(
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED,
                !fragment.shouldShowRequestPermissionRationale(permission)
            )
        )
    }

    /**
     * onDenied's Boolean is true when the permission is denied for good (no rationale to show).
     */
    class Result(private val granted: Boolean, private val deniedForGood: Boolean) {
        fun onGranted(action: () -> Unit) {
            if (granted) action()
        }

        fun onDenied(action: (Boolean) -> Unit) {
            if (!granted) action(deniedForGood)
        }
    }

    private companion object {
        const val REQUEST_CODE = 300
    }
}
