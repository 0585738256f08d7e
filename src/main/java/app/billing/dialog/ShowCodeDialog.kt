/*
 * Shows a code string in a full-width dialog with no title bar that the user can cancel, copy from
 * or close. Copying puts the code on the system clipboard and then closes the dialog.
 */
package app.billing.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import app.resources.ResourceIds
import net.cytevel.calendarhelper.R

class ShowCodeDialog(context: Context, code: String) : Dialog(context, R.style.NoBackgroundDialog) {

    init {
        setCancelable(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.bill_show_code_dialog)

        val window = window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tv_code: TextView = findViewById(ResourceIds.tv_code)
        tv_code.text = code

        val tvCopy: TextView = findViewById(ResourceIds.tv_copy)
        tvCopy.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The dialog title string is used only as the clip's label. The code itself is what
            // gets copied, as plain text.
            val clip = ClipData.newPlainText(context.getString(R.string.show_code_dialog_title), code)
            clipboard.setPrimaryClip(clip)
            dismiss()
        }

        val tvOk: TextView = findViewById(ResourceIds.tv_ok)
        tvOk.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Builds and shows the dialog in one call, so callers keep no reference to it.
         */
        fun show(context: Context, code: String) {
            ShowCodeDialog(context, code).show()
        }
    }
}
