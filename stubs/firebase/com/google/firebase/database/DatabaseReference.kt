// Local stand-in for the Firebase SDK class DatabaseReference: a node of the in-memory tree.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split("/").filter { it.isNotEmpty() })

    fun keepSynced(keepSynced: Boolean) {}

    // Each top-level key replaces that child as a whole; a null value removes it.
    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        synchronized(database.root) {
            for ((key, value) in update) {
                val keys = path + key.split("/").filter { it.isNotEmpty() }
                var node = database.root
                for (k in keys.dropLast(1)) {
                    @Suppress("UNCHECKED_CAST")
                    node = node[k] as? MutableMap<String, Any?> ?: mutableMapOf<String, Any?>().also { node[k] = it }
                }
                if (value == null) node.remove(keys.last()) else node[keys.last()] = copy(value)
            }
        }
        return TaskCompletionSource<Void>().apply { setResult(null) }.task
    }

    // Delivers the node's current value (null when absent) once, on the main thread.
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val value = synchronized(database.root) {
            copy(path.fold(database.root as Any?) { node, k -> (node as? Map<*, *>)?.get(k) })
        }
        Handler(Looper.getMainLooper()).post { listener.onDataChange(DataSnapshot(value)) }
    }

    private fun copy(value: Any?): Any? =
        if (value is Map<*, *>) value.entries.associateTo(mutableMapOf<String, Any?>()) { it.key.toString() to copy(it.value) }
        else value
}
