/*
 * Declares the Room database holding ShelfLifeEntity and exposes its DAO. The companion builds the
 * "shelf_life.db" database from the application context on first request and keeps it for reuse.
 */
package com.evraria.module_main.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.evraria.lib_base.BaseApplication
import com.evraria.module_main.entity.ShelfLifeEntity

/**
 * Changing the entity's columns needs a higher version and a migration for existing files.
 */
@Database(entities = [ShelfLifeEntity::class], version = 1)
abstract class ShelfLifeDataBase : RoomDatabase() {

    abstract fun shelfLifeDao(): ShelfLifeDao

    companion object {
        private var INSTANCE: ShelfLifeDataBase? = null
        private const val RoomDatabaseName = "shelf_life.db"
        fun getDataBase(): ShelfLifeDataBase {
            // A later call returns the cached instance without taking the lock.
            return INSTANCE ?: synchronized(this) {
                Room.databaseBuilder(
                    BaseApplication.getApplication(),
                    ShelfLifeDataBase::class.java,
                    RoomDatabaseName
                ).build()
                    .also { INSTANCE = it }
            }
        }
    }
}
