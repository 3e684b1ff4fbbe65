/*
 * Offers whole-entity operations by unpacking entities into the separate column arguments the DAO
 * queries take. The DAO is obtained once, when the object is first used, through the shared
 * database instance.
 */
package com.evraria.module_main.room

import com.evraria.module_main.entity.ShelfLifeEntity

object ShelfLifeRepo {

    private val shelfLifeDao = ShelfLifeDataBase.getDataBase().shelfLifeDao()

    fun getAllShelfLife(): List<ShelfLifeEntity>? =
        shelfLifeDao.getAllShelfLife()

    fun insertShelfLife(shelfLifeEntity: ShelfLifeEntity) =
        with(shelfLifeEntity) {
            // The entity's id is not passed, so the new row does not take it.
            shelfLifeDao.insertShelfLife(img, productionDate, shelfLife, type, des)
        }

    /**
     * 删除一条数据
     */
    fun deleteOneShelfLife(shelfLifeEntity: ShelfLifeEntity) =
        shelfLifeDao.deleteOneShelfLife(shelfLifeEntity.id)

    /**
     * 更新一条数据
     */
    fun updateOneShelfLife(shelfLifeEntity: ShelfLifeEntity) =
        with(shelfLifeEntity) {
            // Matches the row by id and overwrites all five other columns with the entity's
            // values.
            shelfLifeDao.updateOneShelfLife(
                id,
                img,
                productionDate,
                shelfLife,
                type,
                des
            )
        }
}
