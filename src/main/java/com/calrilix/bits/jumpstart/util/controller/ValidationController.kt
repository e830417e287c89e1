/*
 * Switches a question between its active and its gray next button and decides whether to report an
 * empty selection to NextQuestionListener. A required question shows only the gray button until a
 * click calls checkBtnClicked.
 */
package com.calrilix.bits.jumpstart.util.controller

import android.view.View
import android.widget.ImageView
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener

class ValidationController(val nextQuestionListener: NextQuestionListener){

    val TAG = "ValidationController"

    fun checkBtnNotClicked(testerOptions: TesterOptions, nextButton: ImageView, grayNextButton: ImageView){
        // Required options show grayNextButton and report nothing until clicked.
        if(testerOptions.optionsDescriptor?.validationDescriptor?.required == true){
            nextButton.visibility = View.GONE
            grayNextButton.visibility = View.VISIBLE
        }else{
            nextButton.visibility = View.VISIBLE
            grayNextButton.visibility = View.GONE
            // The child is null when optionsDescriptor or values is null.
            nextQuestionListener.onSelectItem(testerOptions.optionsDescriptor?.values?.get(0)?.child, "", 0)
        }
    }

    /**
     * Always shows nextButton and reports, whatever the required flag.
     */
    fun checkBtnClicked(testerOptions: TesterOptions, nextButton: ImageView, grayNextButton: ImageView){
        nextButton.visibility = View.VISIBLE
        grayNextButton.visibility = View.GONE
        // The empty string stands for the selection, with the child of the first value.
        nextQuestionListener.onSelectItem(testerOptions.optionsDescriptor?.values?.get(0)?.child, "", 0)
    }
}
