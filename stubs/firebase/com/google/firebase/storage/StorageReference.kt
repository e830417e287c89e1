// Local stand-in for the Firebase SDK class StorageReference: a path below the storage folder.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.File

class StorageReference internal constructor(private val path: String) {
    fun child(pathString: String): StorageReference =
        StorageReference(if (path.isEmpty()) pathString else "$path/$pathString")

    // Copies the object to destinationFile; the task fails when the object is absent.
    fun getFile(destinationFile: File): Task<File> {
        val source = TaskCompletionSource<File>()
        val folder = System.getProperty("jumpstart.firebase.storage", "stubs/firebase/storage")
        try {
            source.setResult(File(folder, path).copyTo(destinationFile, overwrite = true))
        } catch (e: Exception) {
            source.setException(e)
        }
        return source.task
    }
}
