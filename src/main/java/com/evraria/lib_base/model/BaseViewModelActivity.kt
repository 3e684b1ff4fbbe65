/*
 * Builds the view binding and sets it as content before creating the view model and calling
 * initView, so subclasses may use both there; also provides a click listener that drops repeat
 * clicks.
 */
package com.evraria.lib_base.model

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: VB
    lateinit var model: VM

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        model = createViewModel()
        initView()
    }

    fun getSerializable(key: String) = intent.getSerializableExtra(key)

    fun toastShort(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/** Runs block on a click, but not again within 500 ms. */
fun View.setOnFastClickListener(block: (View) -> Unit) {
    // Each listener keeps its own next; with clicks at 0, 300 and 600 ms, block runs at 0 and 600
    // only.
    var next = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now >= next) {
            next = now + 500
            block(it)
        }
    }
}
