/*
 * Declares Room queries for the ShelfLifeEntity table: read every row, insert one row from its
 * column values, delete one row by id, and overwrite one row's columns by id. Each method is a
 * plain blocking call, so callers choose the thread. Inserts omit the id column, which leaves its
 * value to the table.
 */
package com.evraria.module_main.room

import androidx.room.Dao
import androidx.room.Query
import com.evraria.module_main.entity.ShelfLifeEntity

/**
 * Room generates the implementation; a delete or update whose id matches no row simply changes
 * nothing.
 */
@Dao
interface ShelfLifeDao {

    /**
     * 获取全部商品保质期
     */
    @Query("SELECT * FROM ShelfLifeEntity")
    fun getAllShelfLife(): List<ShelfLifeEntity>

    /**
     * 插入数据
     */
    @Query("INSERT INTO ShelfLifeEntity (img, productionDate, shelfLife, type, des) VALUES (:img, :productionDate, :shelfLife, :type, :desc)")
    fun insertShelfLife(
        img: String,
        productionDate: String,
        shelfLife: String,
        type: String,
        desc: String
    )

    /**
     * 删除一条数据
     */
    @Query("DELETE FROM ShelfLifeEntity WHERE id = :id")
    fun deleteOneShelfLife(id: Int)

    /**
     * 更新一条数据
     */
    @Query("UPDATE ShelfLifeEntity SET img = :img, productionDate = :productionDate, shelfLife = :shelfLife, type = :type, des = :desc WHERE id = :id")
    fun updateOneShelfLife(
        id: Int,
        img: String,
        productionDate: String,
        shelfLife: String,
        type: String,
        desc: String
    )
}
