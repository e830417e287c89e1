package com.calrilix.bits.jumpstart.ui.main

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.calrilix.bits.jumpstart.R

/**
 * The listener is the fragment that shows this dialog in its child fragment manager, and the texts
 * are kept in the arguments, so the framework can re-create the dialog through the no-argument
 * constructor.
 */
class DefaultDialogFragment() : DialogFragment() {

    constructor(listener: DialogListener, title: Int, message: Int?, dialogNumber: Int) : this() {
        arguments = bundleOf("title" to title, "message" to message, "dialogNumber" to dialogNumber)
    }

    private val listener get() = parentFragment as DialogListener
    private val title get() = requireArguments().getInt("title")
    private val message get() = requireArguments().get("message") as Int?
    private val dialogNumber get() = requireArguments().getInt("dialogNumber")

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
