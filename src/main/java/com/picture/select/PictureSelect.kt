/*
 * Launches the system image picker for a result and, when an image URI comes back, queries its
 * file-path column and passes a one-element list to onResult; a cancelled pick or empty cursor
 * calls nothing.
 */
package com.picture.select

import android.content.Intent
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

class Picture(val realPath: String)

/** Opens the system's image picker; onResult gets the picked image's file path. */
fun ComponentActivity.selectPicture(onResult: (List<Picture>) -> Unit) {
    activityResultRegistry.register("selectPicture", ActivityResultContracts.StartActivityForResult()) {
        contentResolver.query(it.data?.data ?: return@register, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) onResult(listOf(Picture(cursor.getString(0))))
        }
    }.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
}
