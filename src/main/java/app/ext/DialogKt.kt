package app.ext

import androidx.appcompat.app.AlertDialog
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** Shows the dialog; disposing the returned handle dismisses it. */
fun AlertDialog.Builder.showAsDisposable(): Disposable {
    val dialog = show()
    return Disposables.fromAction { dialog.dismiss() }
}
