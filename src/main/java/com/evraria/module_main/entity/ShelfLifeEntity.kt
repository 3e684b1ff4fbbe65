/*
 * Room row for one item; an id of 0 lets Room assign the key, and Serializable allows intent
 * extras.
 */
package com.evraria.module_main.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class ShelfLifeEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var img: String = "",
    var productionDate: String = "",
    var shelfLife: String = "",
    var type: String = "",
    var des: String = ""
) : Serializable
