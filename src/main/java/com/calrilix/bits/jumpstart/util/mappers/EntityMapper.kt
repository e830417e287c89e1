package com.calrilix.bits.jumpstart.util.mappers

/**
 * Implementations convert in both directions; a mapper used only one way must still provide both
 * methods.
 */
interface EntityMapper<Entity, DomainModel> {

    /**
     * Maps an [Entity] model to the corresponding [DomainModel].
     *
     * @param entity Entity to be mapped.
     * @return [DomainModel] entity
     */
    fun mapFromEntity(entity: Entity): DomainModel

    /**
     * Maps an [DomainModel] entity to the corresponding [Entity] model.
     *
     * @param domainModel DomainModel entity to be mapped.
     * @return Mapped [Entity] model
     */
    fun mapToEntity(domainModel: DomainModel): Entity
}
