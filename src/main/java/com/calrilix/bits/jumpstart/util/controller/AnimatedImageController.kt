/*
 * Shows a fixed drawable in the given ImageView through Glide and reports the first option's child
 * and value to the NextQuestionListener. Config and tester options take the same path. Each entry
 * point unwraps the optional descriptor and its value list, and does nothing if either is null. It
 * then passes the list to a shared private routine that stores the child and calls the listener
 * with index 0.
 */
package com.calrilix.bits.jumpstart.util.controller

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.RequestManager
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.ui.main.NextQuestionListener

class AnimatedImageController(
    var imageView: ImageView,
    var context: Context,
    var requestManager: RequestManager,
    val nextQuestionListener: NextQuestionListener
) {

    /**
     * Starts at "-1" and is overwritten with the first entry's child each time an image is set.
     */
    var childValue: String? = "-1"

    fun setConfigAnimatedImage(configOptions: ConfigOptions) {
        configOptions.optionsDescriptor?.let { optionsDescriptor ->
            optionsDescriptor.values?.let { values ->
                setAnimatedImage(
                    values
                )
            }
        }
    }

    private fun setAnimatedImage(values: List<ValueConfig>) {
        // Only the first entry is read, so an empty list throws IndexOutOfBoundsException before
        // anything is loaded.
        childValue = values[0].child
        requestManager.load(
            AppCompatResources.getDrawable(
                context,
                R.drawable.calrilix
            )
        )
            .into(imageView)
        nextQuestionListener.onSelectItem(childValue, values[0].value, 0)
    }

    fun setTestAnimatedImage(testerOptions: TesterOptions) {
        testerOptions.optionsDescriptor?.let { optionsDescriptor ->
            optionsDescriptor.values?.let { values ->
                setAnimatedImage(
                    values
                )
            }
        }
    }

}
