/*
 * Keeps the running Application in a companion field and initializes DialogX; getApplication
 * throws until onCreate has run.
 */
package com.evraria.lib_base

import android.app.Application
import com.kongzue.dialogx.DialogX

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        DialogX.init(this)
    }

    companion object {
        private lateinit var instance: BaseApplication

        fun getApplication(): Application = instance
    }
}
