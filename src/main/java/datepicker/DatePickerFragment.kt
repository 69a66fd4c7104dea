package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * The platform's date picker dialog, opening on the earliest selectable day; only days between
 * the min and max date (epoch milliseconds) can be picked. The picked date goes to the listener.
 */
class DatePickerFragment : DialogFragment() {

    private var minDate: Long? = null
    private var maxDate: Long? = null
    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setMinDate(epochMillis: Long) {
        minDate = epochMillis
    }

    fun setMaxDate(epochMillis: Long) {
        maxDate = epochMillis
    }

    fun setOnDateSetListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val day = Calendar.getInstance().apply { minDate?.let { timeInMillis = it } }
        return DatePickerDialog(requireContext(), listener,
            day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).apply {
            minDate?.let { datePicker.minDate = it }
            maxDate?.let { datePicker.maxDate = it }
        }
    }
}
