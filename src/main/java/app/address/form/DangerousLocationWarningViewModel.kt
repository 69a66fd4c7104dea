package app.address.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import app.pelbelia.TranslatedDangerousLocationContents
import app.pelbelia.WarningContentProvider
import javax.inject.Inject

/**
 * Turns the translated warning stream from WarningContentProvider into LiveData and splits it into
 * the two strings the dialog shows.
 */
class DangerousLocationWarningViewModel @Inject constructor(
  getDangerousLocationWarningUseCase: WarningContentProvider
) : ViewModel() {

  private val locationState: LiveData<TranslatedDangerousLocationContents> =
    getDangerousLocationWarningUseCase.observeTranslatedWarning().toLiveData()

  /**
   * The names are crossed: title holds the message text and message holds the header. The dialog
   * binds them to match.
   */
  val title: LiveData<String> = locationState.map { it.message }
  val message: LiveData<String> = locationState.map { it.header }
}
