package com.calrilix.bits.jumpstart.util.mappers

import javax.inject.Inject

/**
 * Generic implementation of [EntityMapper] for remote data entities to model mapping.
 *
 * @param T Entity type
 * @param R Model type
 */
class NetworkMapper<T, R> @Inject constructor() : EntityMapper<T, R> {

    override fun mapFromEntity(entity: T): R {
        TODO("Not yet implemented")
    }

    override fun mapToEntity(domainModel: R): T {
        TODO("Not yet implemented")
    }

    fun mapFromEntityList(entities: List<R>): List<T> {
        TODO("Not yet implemented")
    }
}
