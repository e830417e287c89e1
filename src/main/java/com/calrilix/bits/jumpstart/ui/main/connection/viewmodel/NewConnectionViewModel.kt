/*
 * Declares a class with no members, constructor or state.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.viewmodel

class NewConnectionViewModel {

}
