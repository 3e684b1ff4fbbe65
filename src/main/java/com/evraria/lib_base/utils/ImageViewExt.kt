/*
 * Loads an image path into this ImageView asynchronously through Glide.
 */
package com.evraria.lib_base.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.glide(path: String) = Glide.with(this).load(path).into(this)
