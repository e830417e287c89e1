/*
 * Defines the closed set of requests the testing view model can receive as StateEvent values. Each
 * subclass carries its inputs and overrides errorInfo and toString. Only
 * GetTesterMenuObjectsListEvent reads its error text from resources through its Context; the rest
 * return fixed English strings. Its toString returns "GetTesterFlowsEvent", while the others
 * return their own class name.
 */
package com.calrilix.bits.jumpstart.ui.main.testing.state

import android.content.Context
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.util.state.StateEvent

sealed class TestingChargerStateEvent: StateEvent {
  /**
   * Keeps the Context so errorInfo can resolve R.string.text_error when it is called.
   */
  class GetTesterMenuObjectsListEvent(val context: Context): TestingChargerStateEvent() {
    override fun errorInfo() = context.getString(R.string.text_error)

    override fun toString(): String {
      return "GetTesterFlowsEvent"
    }
  }

  /**
   * id is a plain constructor parameter, not a property, so it is not stored on the event.
   */
  class GetTesterOptionsEvent(val context: Context, id: String?): TestingChargerStateEvent() {
    override fun errorInfo(): String {
      return "Error retrieving tester option."
    }

    override fun toString(): String {
      return "GetTesterOptionsEvent"
    }
  }

  class GetParametersEvent(val context: Context): TestingChargerStateEvent() {
    override fun errorInfo(): String {
      return "Error retrieving charger configs."
    }

    override fun toString(): String {
      return "GetParametersEvent"
    }
  }

  /**
   * optionKey may be null.
   */
  class GetParameterEvent(val context: Context, val optionKey: String?): TestingChargerStateEvent() {
    override fun errorInfo(): String {
      return "Error retrieving charger configs."
    }

    override fun toString(): String {
      return "GetParameterEvent"
    }
  }

  /**
   * jsonObject carries the parameters to post as a String.
   */
  class PostChargerParametersEvent(val context: Context, val jsonObject: String): TestingChargerStateEvent() {
    override fun errorInfo(): String {
      return "Error posting parameters."
    }

    override fun toString(): String {
      return "PostChargerParametersEvent"
    }
  }

  /**
   * The only event without a Context; it carries the tester options and the descriptor to validate
   * them against.
   */
  class GetValidationEvent(val testerOptions: TesterOptions, val validationDescriptor: ValidationDescriptor ): TestingChargerStateEvent() {
    override fun errorInfo() = "Error getting validation."

    override fun toString(): String {
      return "GetValidationEvent"
    }
  }

}
