package com.calrilix.bits.jumpstart.ui.auth

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.calrilix.bits.jumpstart.R

/**
 * res must be a string resource id; it supplies the message, while the title is always the same.
 */
class ConnectionFailureDialogFragment(@StringRes val res: Int) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog(requireContext())
            .title(R.string.ob_connect_password_input_error_title)
            .message(res)
            .positiveButton(R.string.text_ok) {
                dismiss()
            }
    }
}
