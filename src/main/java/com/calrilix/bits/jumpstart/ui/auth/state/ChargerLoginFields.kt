/*
 * Holds the charger password typed on the login screen as a Parcelable and checks it before login.
 * isValidForLogin returns a message from LoginError: a string resource when the password is null
 * or empty, and the literal "None" otherwise.
 */
package com.calrilix.bits.jumpstart.ui.auth.state

import android.content.Context
import android.os.Parcelable
import com.calrilix.bits.jumpstart.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChargerLoginFields(
    var login_charger_password: String? = null
): Parcelable{

    fun isValidForLogin(context: Context): String{
        // isNullOrEmpty counts a password of only spaces, such as "  ", as filled.
        if(login_charger_password.isNullOrEmpty()){
            return LoginError.mustFillAllFields(context)
        }
        return LoginError.none()
    }

    class LoginError{
        companion object{

            fun mustFillAllFields(context: Context): String{
                return context.getString(R.string.ob_auth_tf_placeholder_password)
            }

            fun none(): String{
                return "None"
            }
        }

    }

    override fun toString(): String {
        return "LoginState(password=$login_charger_password)"
    }
}
