package de.renmeno.mobile.galmenia.ui.datepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The picked time window, both ends in epoch milliseconds.
 */
@Parcelize
data class SelectedTimeParcel(val startTime: Long, val endTime: Long) : Parcelable
