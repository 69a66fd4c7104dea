package de.renmeno.mobile.galmenia.ui.servicerequests

import androidx.lifecycle.l_2

/**
 * Has no members of its own; everything comes from l_2.
 */
class StartNewServiceRequestViewModel : l_2
