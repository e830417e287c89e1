/*
 * Declares Retrofit suspend calls for three reads: the whole configuration structure, the fields
 * of one section, and the fields of one group inside a section, with the keys placed into the URL
 * path.
 */
package com.calrilix.bits.jumpstart.api.main.connection.next.api

import com.calrilix.bits.jumpstart.api.main.connection.next.network_responses.NextSectionDataResponse
import com.calrilix.bits.jumpstart.model.main.connection.next.NextConfiguration

import retrofit2.http.GET
import retrofit2.http.Path

interface NextApiConnectionService {

    @GET("api/configuration-structure")
    suspend fun getGroups(): NextConfiguration


    @GET("api/sections/{sectionKey}")
    suspend fun getSubGroups( @Path("sectionKey") sectionKey: String): NextSectionDataResponse


    @GET("api/sections/{sectionKey}/groups/{groupKey}")
    suspend fun getSubGroup( @Path("sectionKey") sectionKey: String,
                             @Path("groupKey") groupKey: String): List<NextSectionDataResponse>
}
