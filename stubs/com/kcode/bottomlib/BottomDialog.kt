// Stands in for BottomDialog (com.kcode.bottomlib), which no registry serves: a bottom sheet with a
// title, one row per item (a tap reports the item's position, then closes) and a cancel button that
// carries the app's id R.id.cancel.
package com.kcode.bottomlib

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

class BottomDialog : BottomSheetDialogFragment() {
    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener) { this.listener = listener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun row(text: String?) = TextView(context).apply { this.text = text; gravity = Gravity.CENTER; textSize = 16f; setPadding(pad, pad, pad, pad) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(row(requireArguments().getString("title")).apply { alpha = 0.6f })
            requireArguments().getStringArray("items")!!.forEachIndexed { position, item ->
                addView(row(item).apply { setOnClickListener { listener?.click(position); dismiss() } })
            }
            addView(MaterialButton(context).apply {
                id = resources.getIdentifier("cancel", "id", context.packageName)
                text = requireArguments().getString("cancel")
                setOnClickListener { dismiss() }
            })
        }
    }

    fun interface OnClickListener { fun click(position: Int) }

    companion object {
        @JvmStatic fun newInstance(title: String, cancel: String, items: Array<String>) =
            BottomDialog().apply { arguments = bundleOf("title" to title, "cancel" to cancel, "items" to items) }
    }
}
