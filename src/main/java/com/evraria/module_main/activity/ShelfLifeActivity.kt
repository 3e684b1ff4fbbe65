/*
 * Edits one shelf-life record passed in through the extras under "ENTITY" and saves it through
 * ShelfLifeModel. initView copies the entity's fields into the views. Each picker or input dialog
 * then writes its result both to its view and straight onto that same entity, so the entity is
 * what the save reads. Saving inserts when the id is 0, otherwise updates, then closes the screen.
 * One date picker serves both date fields, and its mode argument chooses which field gets the
 * picked date.
 */
package com.evraria.module_main.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.widget.DatePicker
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.databinding.ActivityShelfLifeBinding
import com.evraria.module_main.entity.ShelfLifeEntity
import com.evraria.module_main.model.ShelfLifeModel
import com.kongzue.dialogx.dialogs.InputDialog
import com.picture.select.selectPicture
import java.util.Calendar

class ShelfLifeActivity : BaseViewModelActivity<ActivityShelfLifeBinding,ShelfLifeModel>() {

    /**
     * Set at the start of initView, before any click listener can run, so the handlers can use it.
     */
    private lateinit var shelfLifeEntity: ShelfLifeEntity

    override fun createViewModel() = ShelfLifeModel()

    override fun createViewBinding() = ActivityShelfLifeBinding.inflate(layoutInflater)

    override fun initView() {

        // The cast throws if the extra is absent or of another type.
        shelfLifeEntity = getSerializable("ENTITY") as ShelfLifeEntity
        binding.tvType.text = shelfLifeEntity.type
        binding.tvDes.text = shelfLifeEntity.des
        binding.tvShelfLife.text = shelfLifeEntity.shelfLife
        binding.tvProductionDate.text = shelfLifeEntity.productionDate
        // An empty path skips loading.
        if (shelfLifeEntity.img.isNotEmpty()) {
            binding.sivImg.glide(shelfLifeEntity.img)
        }

        binding.tb.rightView.setOnFastClickListener {

            // An id of 0 marks a record not yet stored; only this insert path requires a shelf
            // life, while updates are saved as they are.
            if (shelfLifeEntity.id == 0){
                if (shelfLifeEntity.shelfLife == ""){
                    toastShort("保质期不能为空!")
                }else {
                    model.insertShelfLife(shelfLifeEntity)
                    finish()
                }
            }else {
                model.updateOneShelfLife(shelfLifeEntity)
                finish()
            }
        }

        binding.tvSelectImg.setOnFastClickListener {
            // Only the first selected result is used, and its realPath is what gets stored on the
            // entity.
            selectPicture({ result->
                binding.sivImg.glide(result[0].realPath)
                shelfLifeEntity.img = result[0].realPath

            })
        }

        binding.tvSelectType.setOnFastClickListener {

            InputDialog.show("物品类型","请输入物品类型","确定","取消")
                .setOkButton{ dialog, v, inputStr ->
                    binding.tvType.text = inputStr
                    shelfLifeEntity.type = inputStr
                    false
                }
        }

        binding.tvSelectProductionDate.setOnFastClickListener {
            // Mode 1 fills the production date and mode 2 the shelf life.
            showDatePickerDialog(1)
        }

        binding.tvSelectShelfLife.setOnFastClickListener {
            showDatePickerDialog(2)
        }

        binding.tvSelectDes.setOnFastClickListener {
            InputDialog.show("物品描述","请输入物品描述","确定","取消")
                .setOkButton{ dialog, v, inputStr ->
                    binding.tvDes.text = inputStr
                    shelfLifeEntity.des = inputStr
                    false
                }
        }
    }

    override fun onBackPressed() {
        // Only the positive button calls the inherited back handling; cancelling keeps the screen
        // open.
        AlertDialog.Builder(this)
            .setTitle("确认退出")
            .setMessage("您还有未保存的数据，确定要退出吗？")
            .setPositiveButton("确定") { _, _ ->
                super.onBackPressed()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * The default 0 matches no branch, so a date picked in that mode changes nothing.
     */
    private fun showDatePickerDialog(type: Int = 0) {
        // 获取当前日期
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so 1 is added only when
        // formatting: day 5 of the third month gives selectedMonth 2, written as "-03-05".
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // 创建 DatePickerDialog
        val datePickerDialog = DatePickerDialog(
            this,
            { _: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
                val selectedDate = "$selectedYear-${setFormat(selectedMonth + 1)}-${setFormat(selectedDay)}"
                when(type) {
                    1 -> {
                        binding.tvProductionDate.text = selectedDate
                        shelfLifeEntity.productionDate = selectedDate
                    }
                    2 -> {
                        binding.tvShelfLife.text = selectedDate
                        shelfLifeEntity.shelfLife = selectedDate
                    }
                }
            },
            year,
            month,
            day
        )
        // 显示日期选择对话框
        datePickerDialog.show()
    }

    /**
     * Pads 1 to 9 to two digits, so 3 becomes "03" and 12 stays "12".
     */
    private fun setFormat(num: Int): String{
        return when(num){
            in 1..9 -> "0$num"
            else -> "$num"
        }
    }
}
