/*
 * Binds the shelf-life layout: inflate creates the root view, and each property looks up one view
 * by id while the binding is built, so later access is a plain field read.
 */
package com.evraria.module_main.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evraria.module_main.R
import com.titlebar.TitleBar

class ActivityShelfLifeBinding(private val rootView: View) : ViewBinding {

    override fun getRoot() = rootView

    /**
     * Throws a NullPointerException while the binding is built if the layout lacks an id, not
     * later when the view is used.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!

    val tb: TitleBar = find(R.id.tb)
    val sivImg: ImageView = find(R.id.sivImg)
    val tvSelectImg: TextView = find(R.id.tvSelectImg)
    val tvType: TextView = find(R.id.tvType)
    val tvSelectType: TextView = find(R.id.tvSelectType)
    val tvDes: TextView = find(R.id.tvDes)
    val tvSelectDes: TextView = find(R.id.tvSelectDes)
    val tvProductionDate: TextView = find(R.id.tvProductionDate)
    val tvSelectProductionDate: TextView = find(R.id.tvSelectProductionDate)
    val tvShelfLife: TextView = find(R.id.tvShelfLife)
    val tvSelectShelfLife: TextView = find(R.id.tvSelectShelfLife)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityShelfLifeBinding(inflater.inflate(R.layout.activity_shelf_life, null))
    }
}
