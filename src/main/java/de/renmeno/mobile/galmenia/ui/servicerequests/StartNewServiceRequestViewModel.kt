package de.renmeno.mobile.galmenia.ui.servicerequests

import androidx.lifecycle.ViewModel

/**
 * Has no members of its own; everything comes from ViewModel.
 */
class StartNewServiceRequestViewModel : ViewModel()
