package com.calrilix.bits.jumpstart.repository.main.testing

import com.google.firebase.storage.StorageReference
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.testing.TesterMenuObject
import com.calrilix.bits.jumpstart.model.main.testing.TesterOptions
import com.calrilix.bits.jumpstart.model.main.testing.post.TesterParameters
import java.util.HashMap

/**
 * Primary data source for checking submitted Tester workflow questions.
 */
interface TestingRepository {

    /**
     * Result is Success or Failure tagged with the ChargerType, or Error wrapping the ApiResult.
     */
    suspend fun checkScheme(type: ChargerType, testerOptions: TesterOptions, validationDescriptor: ValidationDescriptor): ValidationResult

    /**
     * Entry point for programatically parsing the JSON file defining the Tester flow.
     *
     * @return The reconstructed [TesterMenuObject] heirarchial view of the question tree.
     */
    suspend fun getTesterMenuObject(type: ChargerType): TesterMenuObject

    fun authToFirebase()

    /**
     * Insert [TesterParameters] instances into the tester scheme at the specified flow.
     *
     * @param[flow] The test flow in which to insert within.
     * @param[parametersList] The [HashMap] holding a key-value [TesterParameters].
     */
    fun insertParameters(flow: String?, parametersList: HashMap<String, TesterParameters>)

    /**
     * Suspending counterpart taking the same flow and parameter map as insertParameters.
     */
    suspend fun postTesterParametersToFirebase(flow: String?, parametersList: HashMap<String, TesterParameters>)

    /**
     * Returns a StorageReference only; no image data is fetched until the caller reads from it.
     */
    fun getImageFromStorage(showImage: String): StorageReference

}
