package com.calrilix.bits.jumpstart.util.controller

import android.view.View
import android.widget.ImageView
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener

class ValidationController(val nextQuestionListener: NextQuestionListener){

    val TAG = "ValidationController"

    fun checkBtnNotClicked(testerOptions: TesterOptions, image: ImageView, image2: ImageView){
        // Required options show image2 and report nothing until clicked.
        if(testerOptions.optionsDescriptor?.validationDescriptor?.required == true){
            image.visibility = View.GONE
            image2.visibility = View.VISIBLE
        }else{
            image.visibility = View.VISIBLE
            image2.visibility = View.GONE
            // Optional options report the first value's child with an empty answer at once.
            nextQuestionListener.onSelectItem(testerOptions.optionsDescriptor?.values?.get(0)?.child, "", 0)
        }
    }

    /**
     * Always shows image and reports, whatever the required flag.
     */
    fun checkBtnClicked(testerOptions: TesterOptions, image: ImageView, image2: ImageView){
        image.visibility = View.VISIBLE
        image2.visibility = View.GONE
        nextQuestionListener.onSelectItem(testerOptions.optionsDescriptor?.values?.get(0)?.child, "", 0)
    }
}
