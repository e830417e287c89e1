/*
 * Shows two consent lines whose linked words open a web page viewer, and moves the user on to
 * onboarding only once both boxes are ticked. onViewCreated first wires the link texts and the
 * proceed button, then the checkbox listeners. Each tick change recomputes whether proceed is
 * enabled. Tapping a link passes that page's address in a bundle to the viewer fragment. Tapping
 * proceed checks both boxes again and either navigates or shows a dialog.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.BaseAuthFragment

class TermsFragment : BaseAuthFragment(R.layout.fragment_terms) {

    /**
     * Page addresses handed to the viewer fragment, one per consent text.
     */
    companion object URLS {
        const val TERMS_AND_CONDITIONS =
            "https://firebasestorage.googleapis.com/v0/b/example-app/o/html%2Ftermsconditions.html?alt=media"
        const val PRIVACY_POLICY =
            "https://firebasestorage.googleapis.com/v0/b/example-app/o/html%2Fprivacypolicy.html?alt=media"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initCheckboxes()
    }

    /**
     * Both listeners ignore the new checked value and call updateButtonStatus, which rereads both
     * boxes itself.
     */
    private fun initCheckboxes() {
        view?.findViewById<CheckBox>(R.id.checkbox_terms_conditions)!!
            .setOnCheckedChangeListener { _, _ ->
                updateButtonStatus()
            }
        view?.findViewById<CheckBox>(R.id.checkbox_privacy_policy)!!
            .setOnCheckedChangeListener { _, _ ->
                updateButtonStatus()
            }

    }

    /**
     * Each consent text comes from a format string that embeds the same link string passed
     * separately, which is how indexOf finds the link inside it.
     */
    private fun initViews() {
        setTermsAndCondition(
            view?.findViewById<TextView>(R.id.tv_hyperlink_terms)!!,
            TERMS_AND_CONDITIONS,
            getString(R.string.terms_conditions_link),
            getString(
                R.string.checkbox_text_hyperlink_terms_conditions,
                getString(R.string.terms_conditions_link)
            )
        )

        setTermsAndCondition(
            view?.findViewById<TextView>(R.id.tv_hyperlink_privacy_policy)!!,
            PRIVACY_POLICY,
            getString(R.string.privacy_policy_link),
            getString(
                R.string.checkbox_text__hyperlink_privacy_policy,
                getString(R.string.privacy_policy_link)
            )
        )

        view?.findViewById<Button>(R.id.btn_proceed)!!.setOnClickListener {
            // The boxes are read again here instead of relying on the button state, so a tap with
            // either box clear shows the dialog.
            if (view?.findViewById<CheckBox>(R.id.checkbox_privacy_policy)!!.isChecked &&
                view?.findViewById<CheckBox>(R.id.checkbox_terms_conditions)!!.isChecked
            )
                findNavController().navigate(R.id.action_termsFragment_to_onboardingFragment)
            else
                MaterialDialog(requireContext()).apply {
                    message(R.string.terms_dialog_message)
                    positiveButton(R.string.text_ok) { dialog ->
                        dialog.dismiss()
                    }
                }.show()
        }

    }

    private fun setTermsAndCondition(
        textview: TextView,
        url: String,
        link: String,
        completeString: String
    ) {
        val startIndexOfLink = (completeString).indexOf(link)
        val endIndexOfLink = startIndexOfLink + (link).length

        val spannableString = SpannableStringBuilder(completeString)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // The key matches the one TermsWebViewFragment reads back in loadWebPage.
                    val bundle = bundleOf(TermsWebViewFragment.WEB_PAGE_URL to url)
                    textView.findNavController()
                        .navigate(R.id.action_termsFragment_to_termsWebviewFragment, bundle)
                }
            },
            startIndexOfLink,
            endIndexOfLink,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textview.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        textview.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateButtonStatus() {

        val buttonTcFrag =
            view?.findViewById<Button>(R.id.btn_proceed)

        val isCheckPrivacy =
            view?.findViewById<CheckBox>(R.id.checkbox_privacy_policy)!!.isChecked
        // When privacy is unticked the terms box is not read, so the button ends up enabled only
        // when both boxes are ticked.
        val isCheckTerms =
            if (isCheckPrivacy) view?.findViewById<CheckBox>(R.id.checkbox_terms_conditions)!!.isChecked
            else false

        buttonTcFrag!!.isEnabled = isCheckTerms
    }
}
