/*
 * Asks the user for a minute interval, either typed or picked from preset buttons. It reports the
 * value through MinuteListener only when OK is pressed with a number from 2 to 60. Preset buttons
 * only fill the text field, so the same range check covers both paths. Cancel closes the dialog
 * without calling the listener.
 */
package app.ui.roundtime

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import net.cytevel.calendarhelper.R

class RoundTimeDialog(mContext: Context, listener: MinuteListener) : Dialog(mContext, R.style.NoBackgroundDialog) {

    val minuteInput: EditText
    val fiveMinButton: TextView
    val tenMinButton: TextView
    val fifteenMinButton: TextView
    val thirtyMinButton: TextView
    val cancelButton: TextView
    val okButton: TextView

    init {
        setCancelable(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.template_event_detail_time_round_dialog)

        // set layout
        val window = window!!
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        minuteInput = findViewById(R.id.et_min)
        fiveMinButton = findViewById(R.id.tv_min_5)
        tenMinButton = findViewById(R.id.tv_min_10)
        fifteenMinButton = findViewById(R.id.tv_min_15)
        thirtyMinButton = findViewById(R.id.tv_min_30)
        cancelButton = findViewById(R.id.tv_cancel)
        okButton = findViewById(R.id.tv_ok)

        // Each preset overwrites whatever was typed and does not confirm it; the user still has to
        // press OK.
        fiveMinButton.setOnClickListener {
            minuteInput.setText("5")
        }

        tenMinButton.setOnClickListener {
            minuteInput.setText("10")
        }

        fifteenMinButton.setOnClickListener {
            minuteInput.setText("15")
        }

        thirtyMinButton.setOnClickListener {
            minuteInput.setText("30")
        }

        cancelButton.setOnClickListener {
            this@RoundTimeDialog.dismiss()
        }

        okButton.setOnClickListener {
            // Starting at 0 means empty or non-numeric text, such as "" or "abc", fails the range
            // check below.
            var minute = 0
            try {
                minute = minuteInput.text.toString().toInt()
            } catch (e: Exception) {
                // unparsable input stays 0 and is rejected below
            }
            // The range is inclusive. "2" and "60" are accepted, while "1" or "61" leave the
            // dialog open with no message, so the listener only ever receives minutes within
            // range.
            if (minute >= 2 && minute <= 60) {
                listener.onMinuteSelected(minute)
                dismiss()
            }
        }
    }

    companion object {
        fun show(context: Context, listener: MinuteListener) {
            RoundTimeDialog(context, listener).show()
        }
    }

    interface MinuteListener {
        fun onMinuteSelected(minute: Int)
    }
}
