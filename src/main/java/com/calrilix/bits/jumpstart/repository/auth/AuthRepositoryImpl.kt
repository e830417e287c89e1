/*
 * Signs the app into Firebase anonymously and, once sign-in succeeds, downloads four question
 * files from Firebase Storage into the app's private files directory. Control passes from
 * authToFirebase to getFilesFromStorage through the task's completion listener, so callers only
 * need to start sign-in. getFilesFromStorage can also be called on its own. The downloads run
 * asynchronously and their outcome is only logged, so nothing here reports whether the files
 * arrived. Saving and removing deeplinks is handed straight to the injected DAO.
 */
package com.calrilix.bits.jumpstart.repository.auth

import android.app.Application
import android.util.Log
import com.calrilix.bits.jumpstart.model.main.common.Deeplink
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao
import com.calrilix.bits.jumpstart.util.Constants.Companion.CONFIG_PATH
import com.calrilix.bits.jumpstart.util.Constants.Companion.CONFIG_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.Constants.Companion.NEXT_CONFIG_PATH
import com.calrilix.bits.jumpstart.util.Constants.Companion.NEXT_CONFIG_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.Constants.Companion.NEXT_TESTER_PATH
import com.calrilix.bits.jumpstart.util.Constants.Companion.NEXT_TESTER_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_AUTH
import com.calrilix.bits.jumpstart.util.Constants.Companion.TESTER_PATH
import com.calrilix.bits.jumpstart.util.Constants.Companion.TESTER_QUESTIONS_FILE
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
    // Returns at once, because the sign-in result arrives later on the Firebase task listeners.
    // The failure and success listeners only log, while the complete listener decides whether the
    // downloads start.
    override fun authToFirebase() {
        firebaseAuth
            .signInAnonymously()
            .addOnFailureListener {
                Log.d(TAG_AUTH, "authToFirebase: FAILED")
            }.addOnSuccessListener {
                Log.d(TAG_AUTH, "authToFirebase: SUCCES")
            }
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG_AUTH, "signInAnonymously:success")
                    // Downloads begin only after sign-in has succeeded, so the Storage requests
                    // are made as the signed-in anonymous user.
                    getFilesFromStorage()
                } else {
                    Log.w(TAG_AUTH, "signInAnonymously:failure", task.exception)
                }
            }
    }

    // Each remote path is paired with a local file in filesDir; for example, the object at
    // CONFIG_PATH is written to CONFIG_QUESTIONS_FILE. The four getFile calls start in parallel
    // and are not awaited. The method therefore returns before any file is written, and one failed
    // download does not stop the others.
    override fun getFilesFromStorage() {
        val firebaseStorageRef = firebaseStorage.reference
        val configReference = firebaseStorageRef.child(CONFIG_PATH)
        val testerReference = firebaseStorageRef.child(TESTER_PATH)
        val nextConfigReference = firebaseStorageRef.child(NEXT_CONFIG_PATH)
        val nextTesterReference = firebaseStorageRef.child(NEXT_TESTER_PATH)
        val configLclFile = File(application.filesDir, CONFIG_QUESTIONS_FILE)
        val testerLclFile = File(application.filesDir, TESTER_QUESTIONS_FILE)
        val nextConfigLclFile = File(application.filesDir, NEXT_CONFIG_QUESTIONS_FILE)
        val nextTesterLclFile = File(application.filesDir, NEXT_TESTER_QUESTIONS_FILE)
        configReference.getFile(configLclFile)
            .addOnSuccessListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: configReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: configReference = ERROR")
            }
        testerReference.getFile(testerLclFile)
            .addOnSuccessListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: testerReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: testerReference = ERROR")
            }
        nextConfigReference.getFile(nextConfigLclFile)
            .addOnSuccessListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: nextConfigReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: nextConfigReference = ERROR")
            }
        nextTesterReference.getFile(nextTesterLclFile)
            .addOnSuccessListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: nextTesterReference = SUCCES")
            }
            .addOnFailureListener {
                Log.d(TAG_AUTH, "getFilesFromStorage: nextTesterReference = ERROR")
            }
    }
    override suspend fun insertDeeplink(deepLink: Deeplink) {
        deeplinkDao.insert(deepLink)
    }
    // Returns whatever the DAO call returns, unlike insertDeeplink, which returns Unit.
    override suspend fun deleteDeeplinks() = deeplinkDao.deleteAllDeeplinkParameters()
}
