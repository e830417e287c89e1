// Local stand-in for the Firebase SDK class FirebaseAuth: anonymous sign-in always succeeds.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID

class FirebaseAuth private constructor() {
    var uid: String? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        if (uid == null) uid = UUID.randomUUID().toString()
        // The returned task is already complete, whereas the SDK's task completes only after its
        // backend answers.
        return TaskCompletionSource<AuthResult>().apply { setResult(object : AuthResult {}) }.task
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
