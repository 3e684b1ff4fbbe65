/*
 * Starts each repository write on a new background thread and returns that Thread at once, without
 * waiting for the write to finish.
 */
package com.evraria.module_main.model

import androidx.lifecycle.ViewModel
import com.evraria.module_main.entity.ShelfLifeEntity
import com.evraria.module_main.room.ShelfLifeRepo
import kotlin.concurrent.thread

class ShelfLifeModel : ViewModel() {

    fun insertShelfLife(shelfLifeEntity: ShelfLifeEntity) = thread { ShelfLifeRepo.insertShelfLife(shelfLifeEntity) }

    fun updateOneShelfLife(shelfLifeEntity: ShelfLifeEntity) = thread { ShelfLifeRepo.updateOneShelfLife(shelfLifeEntity) }
}
