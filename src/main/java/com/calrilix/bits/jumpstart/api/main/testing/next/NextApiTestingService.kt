/*
 * Retrofit interface for reading a Next charger's configuration tree through suspend GET calls:
 * the whole structure, one section by its key, or one group inside a section.
 */
package com.calrilix.bits.jumpstart.api.main.testing.next

import com.calrilix.bits.jumpstart.api.main.connection.next.network_responses.NextSectionDataResponse
import com.calrilix.bits.jumpstart.model.main.connection.next.NextConfiguration
import retrofit2.http.GET
import retrofit2.http.Path

interface NextApiTestingService {

    @GET("api/configuration-structure")
    suspend fun getGroups(): NextConfiguration

    @GET("api/sections/{sectionKey}")
    suspend fun getSubGroups(
        @Path("sectionKey") sectionKey: String,
    ): NextSectionDataResponse

    /**
     * Both keys fill path segments, so a key containing a slash is encoded rather than adding a
     * segment; the reply is a list of section responses, unlike the single object from
     * getSubGroups.
     */
    @GET("api/sections/{sectionKey}/groups/{groupKey}")
    suspend fun getSubGroup(
        @Path("sectionKey") sectionKey: String,
        @Path("groupKey") groupKey: String,
    ): List<NextSectionDataResponse>

}
