/*
 * Loads secondary service messages for the selected channel state and publishes them through
 * services. Each selection disposes the previous subscription first, so only the latest selection
 * can update the list. onPause stops updates; calling setSelectedService() with no arguments
 * re-subscribes to the stored selection.
 */
package app.activerequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel2.SecondaryServiceMessage
import app.ext.observeOnMain
import de.renmeno.mobile.galmenia.business.model.ChannelState
import galmenia.requests.SecondaryServiceMessagesUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class SecondaryServicesViewModel(private val getSecondaryServicesWithStateUseCase: SecondaryServiceMessagesUseCase) : ViewModel() {

    val services: LiveData<List<SecondaryServiceMessage>> get() = mutableServices
    private val mutableServices = MutableLiveData<List<SecondaryServiceMessage>>()

    private var selectedService: ChannelState? = null
    /**
     * Starts as already disposed, so the first dispose call is a harmless no-op.
     */
    private var disposable: Disposable = Disposables.disposed()

    /**
     * The default argument is the stored selection, which makes the no-argument call a resume;
     * null clears the selection and keeps the last published list.
     */
    fun setSelectedService(channelState: ChannelState? = selectedService) {
        selectedService = channelState
        disposable.dispose()

        if (channelState != null) {
            disposable = getSecondaryServicesWithStateUseCase.getSecondaryServiceMessages(channelState)
                .observeOnMain()
                .subscribe { services ->
                    mutableServices.value = services
                }
        }
    }

    fun onPause() {
        disposable.dispose()
    }
}
