package com.calrilix.bits.jumpstart.ui.main

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.calrilix.bits.jumpstart.R

class DefaultDialogFragment(
    private val listener: DialogListener,
    private val title: Int,
    private val message: Int?,
    private val dialogNumber: Int
) : DialogFragment() {

    /**
     * Each button notifies the listener of its answer, then dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog(requireContext())
            .title(title)
            .message(message)
            .positiveButton(R.string.text_yes, click = {
                listener.positiveButtonDialog(dialogNumber)
                this.dismiss()
            })
            .negativeButton(R.string.text_no, click = {
                listener.negativeButtonDialog(dialogNumber)
                this.dismiss()
            })
    }

    /**
     * dialogNumber lets one listener tell apart several dialogs it shows.
     */
    interface DialogListener {
        fun positiveButtonDialog(dialogNumber : Int)
        fun negativeButtonDialog(dialogNumber : Int)
    }

}
