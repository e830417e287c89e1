/*
 * Describes one UI message: its text, how it is shown (a dialog or UIComponentType.None) and its
 * type. StateMessage wraps it.
 */
package com.calrilix.bits.jumpstart.util.state

data class StateMessage(val response: Response)

data class Response(
    val message: String?,
    val uiComponentType: UIComponentType,
    val messageType: MessageType
)

sealed class UIComponentType {
    /**
     * These are classes, not objects, so two instances never compare equal. Test them with is.
     */
    class Dialog : UIComponentType()
    class None : UIComponentType()
}

sealed class MessageType {
    class Error : MessageType()
}

interface StateMessageCallback {
    fun removeMessageFromStack()
}
