package com.calrilix.bits.jumpstart.repository.auth

import android.app.Application
import android.util.Log
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import javax.inject.Inject

class AuthRepositoryImpl
@Inject
constructor(
    private val application: Application,
    private val deeplinkDao: DeeplinkDao,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseStorage: FirebaseStorage,
) : AuthRepository {
    // Fires an anonymous sign-in and returns at once. Files are fetched only after sign-in
    // succeeds, and a failure is only logged with no retry.
    override fun authToFirebase() {
        firebaseAuth
            .signInAnonymously()
            .addOnFailureListener {
                Log.d("AuthDebug", "authToFirebase: FAILED")
            }.addOnSuccessListener {
                Log.d("AuthDebug", "authToFirebase: SUCCES")
            }
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("AuthDebug", "signInAnonymously:success")
                    getFilesFromStorage()
                } else {
                    Log.w("AuthDebug", "signInAnonymously:failure", task.exception)
                }
            }
    }

    // Starts four independent downloads and returns before any finishes, so callers cannot assume
    // the local files exist yet. Each file is stored in filesDir under its remote name without the
    // "json/" prefix, and replaces the previous copy. A failed download is only logged, so any
    // copy from an earlier run is still read.
    override fun getFilesFromStorage() {
        val firebaseStorageRef = firebaseStorage.reference
        val configReference = firebaseStorageRef.child("json/config-questions.json")
        val testerReference = firebaseStorageRef.child("json/tester-questions.json")
        val nextConfigReference = firebaseStorageRef.child("json/next-config-questions.json")
        val nextTesterReference = firebaseStorageRef.child("json/next-tester-questions.json")
        val configLclFile = File(application.filesDir, "config-questions.json")
        val testerLclFile = File(application.filesDir, "tester-questions.json")
        val nextConfigLclFile = File(application.filesDir, "next-config-questions.json")
        val nextTesterLclFile = File(application.filesDir, "next-tester-questions.json")
        configReference.getFile(configLclFile)
            .addOnSuccessListener {
                Log.d("AuthDebug", "getFilesFromStorage: configReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d("AuthDebug", "getFilesFromStorage: configReference = ERROR")
            }
        testerReference.getFile(testerLclFile)
            .addOnSuccessListener {
                Log.d("AuthDebug", "getFilesFromStorage: testerReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d("AuthDebug", "getFilesFromStorage: testerReference = ERROR")
            }
        nextConfigReference.getFile(nextConfigLclFile)
            .addOnSuccessListener {
                Log.d("AuthDebug", "getFilesFromStorage: nextConfigReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d("AuthDebug", "getFilesFromStorage: nextConfigReference = ERROR")
            }
        nextTesterReference.getFile(nextTesterLclFile)
            .addOnSuccessListener {
                Log.d("AuthDebug", "getFilesFromStorage: nextTesterReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d("AuthDebug", "getFilesFromStorage: nextTesterReference = ERROR")
            }
    }
    override suspend fun insertDeeplink(deepLink: Deeplink) {
        deeplinkDao.insert(deepLink)
    }
    // Removes every stored deeplink, not just one.
    override suspend fun deleteDeeplinks() = deeplinkDao.deleteAllDeeplinkParameters()
}
