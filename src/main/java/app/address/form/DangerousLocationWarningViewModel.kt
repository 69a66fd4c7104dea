package app.address.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.s_2
import app.pelbelia.TranslatedWarningContent
import app.pelbelia.WarningContentProvider
import javax.inject.Inject

class DangerousLocationWarningViewModel @Inject constructor(
  getDangerousLocationWarningUseCase: WarningContentProvider
) : ViewModel() {

  private val locationState: LiveData<TranslatedWarningContent> = s_2.a(
    getDangerousLocationWarningUseCase.observeTranslatedWarning()
  )

  /**
   * title takes the content's message and message takes its header; the dialog depends on this
   * pairing.
   */
  val title: LiveData<String> = locationState.map { it.message }
  val message: LiveData<String> = locationState.map { it.header }
}
