// Local stand-in for the Firebase SDK class FirebaseStorage: objects are files under the folder
// named by System property jumpstart.firebase.storage (default stubs/firebase/storage).
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}
