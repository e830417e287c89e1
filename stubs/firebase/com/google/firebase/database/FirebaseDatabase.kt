// Local stand-in for the Firebase SDK class FirebaseDatabase: one in-memory tree of nested maps per process.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    internal val root = mutableMapOf<String, Any?>()

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
