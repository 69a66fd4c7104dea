package de.renmeno.mobile.galmenia.business.vm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import app.channel2.ExtraLocationData
import app.service.request.LocationState
import breakdown.menu.LocationUpdate
import galmenia.requests.ActiveChatMessagesUseCase
import galmenia.requests.DelegatingStringProvider
import galmenia.requests.RequestStatusUseCase
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/**
 * State of the active request's mini map: the target location from the request's messages and the
 * polled driver location. Observed by the map fragments' lifecycles.
 */
class MiniMapViewModel(
    requestStatusUseCase: RequestStatusUseCase,
    activeChatMessagesUseCase: ActiveChatMessagesUseCase,
    private val mapTileUrlProvider: DelegatingStringProvider
) : ViewModel(), LifecycleObserver {

    /** Light or dark tile URL, read on each access. */
    val mapTileUrl: String
        get() = mapTileUrlProvider()

    /** Each emission holds the latest target and driver location. */
    val mapState: LiveData<LocationUpdate?> = Flowable.combineLatest(
        activeChatMessagesUseCase.observeActiveRequest(),
        requestStatusUseCase.observeRequestState(),
        BiFunction<ExtraLocationData, LocationState, LocationUpdate?> { target, driver ->
            LocationUpdate(target.toCoordinates, driver)
        }
    ).toLiveData()

    /** The membership card hint shows while the driver's position is known. */
    val showMapMessage: LiveData<Boolean> = mapState.map { it?.driverLocation is LocationState.Location }
}
