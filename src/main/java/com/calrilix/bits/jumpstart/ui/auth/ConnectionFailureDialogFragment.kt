package com.calrilix.bits.jumpstart.ui.auth

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.calrilix.bits.jumpstart.R

/**
 * res must be a string resource id; it supplies the message, while the title is always the same.
 * It is kept in the arguments, so the framework can re-create the dialog through the no-argument
 * constructor.
 */
class ConnectionFailureDialogFragment() : DialogFragment() {

    constructor(@StringRes res: Int) : this() {
        arguments = bundleOf("res" to res)
    }

    val res: Int @StringRes get() = requireArguments().getInt("res")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog(requireContext())
            .title(R.string.ob_connect_password_input_error_title)
            .message(res)
            .positiveButton(R.string.text_ok) {
                dismiss()
            }
    }
}
