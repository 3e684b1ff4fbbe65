// Stand-in for the title-bar library, not served here: its right view reads 保存.
package com.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class TitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val rightView = TextView(context).apply { text = "保存" }

    init {
        gravity = Gravity.END
        addView(rightView)
    }
}
