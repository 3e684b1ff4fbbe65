/*
 * Robolectric tests for the shelf-life repository and screen. Repository calls go through one
 * worker thread, and setup resets the table to two rows, milk then tea. The screen is built lazily
 * from the mutable entity field, so each test sets that field before first touching b.
 */
package com.evraria.module_main

import android.app.*
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.evraria.module_main.activity.ShelfLifeActivity
import com.evraria.module_main.entity.ShelfLifeEntity
import com.evraria.module_main.room.ShelfLifeRepo
import com.kongzue.dialogx.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.*
import java.io.File
import java.util.Calendar
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ShelfLifeTest {

    private val worker = Executors.newSingleThreadExecutor()
    /**
     * Runs block on the one worker and waits for its result, so repository calls stay off the test
     * thread and run strictly in order.
     */
    private fun <T> io(block: ShelfLifeRepo.() -> T): T = worker.submit<T> { ShelfLifeRepo.block() }.get()
    private fun all() = io { getAllShelfLife()!! }
    /**
     * The id 7 is given here, yet insertAssignsTheId expects the stored rows to carry their own
     * ids.
     */
    private val milk = ShelfLifeEntity(7, "a", "b", "c", "milk", "d")

    // The database outlives each test: each one starts with two records.
    @Before
    fun addTwo() {
        all().forEach { io { deleteOneShelfLife(it) } }
        assertEquals(listOf<ShelfLifeEntity>(), all())
        io { insertShelfLife(milk) }
        io { insertShelfLife(milk.copy(type = "tea")) }
    }

    @Test
    fun getAll() = assertEquals(listOf("milk", "tea"), all().map { it.type })

    @Test
    fun insertAssignsTheId() {
        val (first, second) = all()
        // Checks two facts at once: the first row equals milk once its id is set back to 7, and
        // the second id is one above the first.
        assertEquals(listOf(milk, first.id + 1), listOf(first.copy(id = 7), second.id))
    }

    @Test
    fun deleteOnlyThatRow() {
        val (first, second) = all()
        // An id one past the last row matches nothing, so this delete must leave both rows.
        io { deleteOneShelfLife(ShelfLifeEntity(second.id + 1)) }
        io { deleteOneShelfLife(first) }
        assertEquals(listOf(second), all())
    }

    @Test
    fun updateOnlyThatRow() {
        val (first, second) = all()
        val changed = ShelfLifeEntity(second.id, "e", "f", "g", "h", "i")
        io { updateOneShelfLife(changed) }
        io { updateOneShelfLife(changed.copy(id = second.id + 1)) }
        assertEquals(listOf(first, changed), all())
    }

    private var entity = ShelfLifeEntity()
    /**
     * Created on first use of b, so tests may replace entity before that; setup drives the
     * activity to the resumed state.
     */
    private val activity by lazy {
        buildActivity(ShelfLifeActivity::class.java, Intent(getApplication(), ShelfLifeActivity::class.java).putExtra("ENTITY", entity)).setup().get()
    }
    private val b get() = activity.binding
    private val image = File(getApplication().cacheDir, "p.png").apply { writeText("png") }.path

    private fun assertImageShown() {
        // Glide delivers on the main looper, so this polls up to 50 times, 50 ms apart, idling the
        // looper each time.
        repeat(50) { if (b.sivImg.drawable == null) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        assertNotNull(b.sivImg.drawable)
    }

    @Test
    fun open() {
        entity = ShelfLifeEntity(0, image, "b", "c", "d", "e")
        // Entity (0, image, b, c, d, e) sets productionDate b, shelfLife c, type d and des e, so
        // the views read d, e, c, b.
        assertEquals("[d, e, c, b]", listOf(b.tvType, b.tvDes, b.tvShelfLife, b.tvProductionDate).map { it.text }.toString())
        assertImageShown()
    }

    @Test
    fun selectImg() {
        b.tvSelectImg.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val uri = Uri.parse("content://gallery/1")
        shadowOf(activity.contentResolver).setCursor(uri, RoboCursor().apply { setColumnNames(listOf("_data")); setResults(arrayOf(arrayOf(image))) })
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        // Reads the test's own entity, so this passes only if the activity edits the object passed
        // in the intent.
        assertEquals(Intent.ACTION_PICK + image, pick.action + entity.img)
        assertImageShown()
    }

    private fun input(select: View, text: String) {
        select.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.window.decorView
        dialog.findViewById<TextView>(R.id.txt_input)!!.text = text
        dialog.findViewById<View>(R.id.btn_selectPositive)!!.performClick()
    }

    @Test
    fun selectTypeAndDes() {
        input(b.tvSelectType, "milk")
        input(b.tvSelectDes, "fresh")
        assertEquals("milk fresh milk fresh", "${b.tvType.text} ${b.tvDes.text} ${entity.type} ${entity.des}")
    }

    private fun pick(select: View, month: Int, day: Int) {
        select.performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        assertEquals(Calendar.getInstance()[Calendar.DAY_OF_MONTH], dialog.datePicker.dayOfMonth)
        // Months are 0-based: month 8, day 9 must show as 2024-09-09, with one added and both
        // padded to two digits.
        dialog.updateDate(2024, month, day)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun selectDatesPadsMonthAndDay() {
        pick(b.tvSelectProductionDate, 8, 9)
        pick(b.tvSelectShelfLife, 9, 10)
        assertEquals("2024-09-09 2024-10-10 2024-09-09 2024-10-10", "${b.tvProductionDate.text} ${b.tvShelfLife.text} ${entity.productionDate} ${entity.shelfLife}")
    }

    @Test
    fun saveNeedsShelfLife() {
        b.tb.rightView.performClick()
        // A default entity has an empty shelfLife, so saving only shows this toast and keeps the
        // screen open.
        assertEquals("保质期不能为空!", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    private fun save(type: String) {
        entity.type = type
        // A double click must save once: the count below expects exactly one row of this type.
        repeat(2) { b.tb.rightView.performClick() }
        assertTrue(activity.isFinishing)
        // The write runs on a background thread the test cannot join, so it waits a fixed second.
        Thread.sleep(1000)
        assertEquals(1, all().count { it.type == type })
    }

    @Test
    fun saveInserts() {
        entity.shelfLife = "c"
        save("insert")
    }

    @Test
    fun saveUpdates() {
        entity = all()[0]
        save("update")
        assertEquals(listOf("update", "tea"), all().map { it.type })
    }

    @Test
    fun backAsksFirst() {
        // Negative must keep the screen open, which the next pass checks; positive then finishes
        // it.
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            assertFalse(activity.isFinishing)
            activity.onBackPressed()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("确认退出", shadowOf(dialog).title)
            dialog.getButton(button).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertTrue(activity.isFinishing)
    }
}
