/*
 * Builds the tester menu from a JSON configuration chosen by charger type, runs validation checks
 * through injected per-type use cases, and writes tester parameter values to Firebase Realtime
 * Database. getTesterMenuObject parses the configuration on Dispatchers.IO and flattens its groups
 * and flows into one ordered list. checkScheme picks getValidationSettings or
 * getValidationDashboard by scheme; both turn the use case result into a ValidationResult, and
 * exceptions become ValidationResult.Error. postTesterParametersToFirebase runs insertParameters
 * through safeApiCall on Dispatchers.IO, because insertParameters blocks while it waits for
 * anonymous sign-in. Writes go under the charger serial kept in SharedPreferences.
 */
package com.calrilix.bits.jumpstart.repository.main.testing

import android.app.Application
import android.content.SharedPreferences
import android.util.Log

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.enum_.Scheme
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuFlow
import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuObject
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.model.main.testing.post.TesterParameters
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao
import com.calrilix.bits.jumpstart.repository.safeApiCall
import com.calrilix.bits.jumpstart.util.Constants.Companion.NEXT_TESTER_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.Constants.Companion.TAG_TESTER
import com.calrilix.bits.jumpstart.util.Constants.Companion.TESTER_QUESTIONS_FILE
import com.calrilix.bits.jumpstart.util.JsonToModelConverter
import com.calrilix.bits.jumpstart.util.PreferenceKeys
import com.calrilix.bits.jumpstart.util.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Map of [TesterQuestions] entries holding tester configuration json files.
 * */
internal val TESTER_QUESTIONS = mapOf(
    ChargerType.LIVE to TesterQuestions(R.raw.tester_questions, TESTER_QUESTIONS_FILE),
    ChargerType.NEXT to TesterQuestions(R.raw.next_tester_questions, NEXT_TESTER_QUESTIONS_FILE)
)

/**
 * Both use case maps are keyed by ChargerType. If a type has no entry, the matching validation
 * method throws IllegalStateException, and checkScheme turns that into an Error result.
 */
class TestingRepositoryImpl
@Inject
constructor(
    private val application: Application,
    private val chargerTesterDao: ChargerTesterDao,
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase,
    private val sharedPreferences: SharedPreferences,
    private val validationUsecasesSettings: Map<ChargerType, ValidationSettingsUsecase>,
    private val validationUsecasesDashboard: Map<ChargerType, ValidationDashboardUsecase>,
) : TestingRepository {

    override suspend fun getTesterMenuObject(type: ChargerType): TesterMenuObject {
        // Only LIVE and NEXT have entries in TESTER_QUESTIONS. Any other type throws here, and the
        // exception reaches the caller uncaught.
        val testerQuestions = TESTER_QUESTIONS[type]
            ?: throw IllegalStateException("No configuration for type $type")
        val defaultResource = testerQuestions.defaultResource
        val filename = testerQuestions.file

        // Both the bundled raw resource and the file name are handed to the converter. Parsing
        // runs on Dispatchers.IO so the caller's dispatcher is not blocked.
        val testerResponse = withContext(Dispatchers.IO) {
            JsonToModelConverter.getTesterModelFromJson(
                context = application,
                jsonFile = defaultResource,
                testerQuestions = filename,
            )
        }

        val chargerGroupList = ArrayList<TesterMenuFlow>()
        // Position counter, advanced for every group and flow even when no label is found
        var ref = 1L

        testerResponse.testerData.testerGroups.forEach { testerGroupResponse ->
            val chargerGroups = testerGroupResponse.toTesterGroup()
            // The label is looked up with the app's default language code, and a group without one
            // is left out of the list. Group rows are flagged true, and flow rows below are
            // flagged false; each row carries its group's order.
            chargerGroups.getLocalizationLabel(chargerGroups, application.getString(R.string.app_default_lang_code))
                ?.let { label ->
                    TesterMenuFlow(testerGroupResponse.order, ref, chargerGroups.groupLabel, label, true)
                }?.let { chargerGroupList.add(it) }
            // Worked example: group A with flows f1 and f2, then group B with flow g1, gets refs
            // 1, 2, 3, 4, 5. If f1 has no label, it is dropped but f2 still keeps ref 3.
            ref++
            testerGroupResponse.flow.forEach { testerFlowResponse ->
                val flow = testerFlowResponse.toTesterFlow()
                val flowLabel = flow.getLocalizationLabel(flow, application.getString(R.string.app_default_lang_code))
                flowLabel?.let { TesterMenuFlow(testerGroupResponse.order, ref, flow.label, it, false) }
                    ?.let { chargerGroupList.add(it) }
                ref++
            }
        }

        // The result pairs the converted tester data with the flat list of group and flow rows, in
        // file order.
        return TesterMenuObject(testerResponse.testerData.toTesterData(), chargerGroupList)
    }

    override suspend fun checkScheme(
        type: ChargerType,
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor,
    ): ValidationResult {
        // This catch also covers the IllegalStateException that the two methods below throw before
        // their own try blocks when a use case is missing.
        return try {
            // The when has no else, so these two branches cover every Scheme value.
            when (validationDescriptor.scheme) {
                Scheme.SETTINGS -> getValidationSettings(type, testerOptions, validationDescriptor)
                Scheme.DASHBOARD -> getValidationDashboard(type, testerOptions, validationDescriptor)
            }
        } catch (exception: Exception) {
            Log.d(TAG_TESTER, "Error trying charger of type $type", exception)
            ValidationResult.Error(ApiResult.fromException(exception))
        }
    }

    suspend fun getValidationSettings(
        type: ChargerType,
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor,
    ): ValidationResult {
        // This throw happens outside the try below, so it is caught by checkScheme, not here.
        val validationUsecase = validationUsecasesSettings[type]
            ?: throw IllegalStateException("No usecase for charger $type")

        return try {
            val validationResult = validationUsecase.getValidationSettings(
                testerOptions = testerOptions,
                validationDescriptor = validationDescriptor,
            )
            // The label is the child of the first descriptor value. It is null if the descriptor
            // or its values are null. An empty values list makes get(0) throw, and the catch below
            // turns that into an Error.
            val valDescriptorLabel = testerOptions.optionsDescriptor?.values?.get(0)?.child
            val valDescriptorID = testerOptions.id
            // Success and Failure are mapped field for field, adding the charger type, the label
            // and the option id.
            when (validationResult) {
                is ChargerValidationResult.Success -> ValidationResult.Success(
                    type,
                    validationResult.messagesSuccess,
                    validationResult.currentValue,
                    valDescriptorLabel,
                    valDescriptorID,
                )
                is ChargerValidationResult.Failure -> ValidationResult.Failure(
                    type,
                    validationResult.messagesFailure,
                    validationResult.currentValue,
                    valDescriptorLabel,
                    valDescriptorID,
                )
            }
        } catch (exception: Exception) {
            Log.d(TAG_TESTER, "Error trying charger of type $type", exception)
            ValidationResult.Error(ApiResult.fromException(exception))
        }
    }

    suspend fun getValidationDashboard(
        type: ChargerType,
        testerOptions: TesterOptions,
        validationDescriptor: ValidationDescriptor,
    ): ValidationResult {
        val validationUsecase = validationUsecasesDashboard[type]
            ?: throw IllegalStateException("No usecase for charger $type")

        return try {
            val validationResult = validationUsecase.getValidationDashboard(
                testerOptions = testerOptions,
                validationDescriptor = validationDescriptor,
            )
            val valDescriptorLabel = testerOptions.optionsDescriptor?.values?.get(0)?.child
            val valDescriptorID = testerOptions.id
            when (validationResult) {
                is ChargerValidationResult.Success -> ValidationResult.Success(
                    type,
                    validationResult.messagesSuccess,
                    validationResult.currentValue,
                    valDescriptorLabel,
                    valDescriptorID,
                )
                is ChargerValidationResult.Failure -> ValidationResult.Failure(
                    type,
                    validationResult.messagesFailure,
                    validationResult.currentValue,
                    valDescriptorLabel,
                    valDescriptorID,
                )
                // Only the dashboard use case result is matched against null. A null result
                // becomes a GenericError, not a thrown exception.
                null -> ValidationResult.Error(ApiResult.GenericError())
            }
        } catch (exception: Exception) {
            Log.d(TAG_TESTER, "Error trying charger of type $type", exception)
            ValidationResult.Error(ApiResult.fromException(exception))
        }
    }

    override suspend fun postTesterParametersToFirebase(flow: String?, parametersList: HashMap<String, TesterParameters>) {
        // The write runs on Dispatchers.IO, where insertParameters can block on sign-in.
        safeApiCall(dispatcher = Dispatchers.IO) {
            insertParameters(flow, parametersList)
        }
    }

    override fun insertParameters(flow: String?, parametersList: HashMap<String, TesterParameters>) {
        // Called on IO through postTesterParametersToFirebase, so the write waits for the sign-in.
        if (firebaseAuth.uid.isNullOrEmpty())
            // Tasks.await blocks the thread until sign-in finishes. It throws if called on the
            // main thread, and it throws if the sign-in task fails.
            Tasks.await(firebaseAuth.signInAnonymously())

        // Without a stored serial, the map is still built below, but nothing is written.
        val serial = sharedPreferences.getString(PreferenceKeys.SERIALNUMBER_CHARGER, null)

        val firebaseReference = firebaseDatabase.reference
        // keepSynced on the root reference asks the client to keep its local cache of the whole
        // database in sync.
        firebaseReference.keepSynced(true)
        val parametersListMap: MutableMap<String?, Any?> = mutableMapOf()
        // Example: flow "battery" with one entry whose optionKey is "volt" and value 12 gives
        // {"isClientUpdate": true, "tester": {"battery": {"volt": 12}}}. Entries with the same
        // optionKey overwrite each other in HashMap iteration order. A null flow becomes the key
        // "null" through toString.
        for ((_, parameters) in parametersList) {
            parametersListMap[parameters.testerOptions.optionKey] = parameters.value
        }
        val innerDataMap: MutableMap<String?, Any> = mutableMapOf()
        innerDataMap[flow.toString()] = parametersListMap

        val dataToUpdateMap: MutableMap<String, Any?> = mutableMapOf()
        dataToUpdateMap["isClientUpdate"] = true
        dataToUpdateMap["tester"] = innerDataMap

        serial?.let {
            // updateChildren merges only the top-level keys at charger/<serial>. So the whole
            // tester child is replaced, while other children of that charger stay as they are. The
            // listeners are empty, so the method returns before the write completes and its
            // outcome is not reported.
            firebaseReference
                .child("charger")
                .child(it)
                .updateChildren(dataToUpdateMap)
                .addOnSuccessListener {
                }
                .addOnFailureListener {
                }
                .addOnCompleteListener {
                }
        }
    }

    // Starts anonymous sign-in and returns at once. All three listeners do nothing, so neither
    // success nor failure is seen by the caller.
    override fun authToFirebase() {
        firebaseAuth
            .signInAnonymously()
            .addOnFailureListener {}
            .addOnSuccessListener {}
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {}
            }
    }

    override fun getImageFromStorage(showImage: String): StorageReference {
        val storageReference = Firebase.storage.reference
        // This only builds a reference to images/<showImage>.png. Nothing is downloaded, and the
        // file need not exist.
        return storageReference.child("images/$showImage.png")
    }

}
