/*
 * Polls a service for a driver's location and publishes each result, mapped to a LocationState, on
 * one BehaviorSubject that every caller of startPolling shares. Calling startPolling again cancels
 * the previous poll, so one instance runs one poll at a time. stopPolling cancels the poll and can
 * reset the subject to Idle.
 */
package app.breakdown2

import app.apim.ServiceFactory
import app.ext.Logger
import app.ext.applySchedulers
import app.service.request.LocationState
import de.renmeno.mobile.galmenia.apil.service.ServiceRequestService
import de.renmeno.mobile.galmenia.apil.service.domain.DriverLocationRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class DriverLocationPoller(private val retrofitBuilder: ServiceFactory) {

	/* ************************************* LifeCycle **************************************** */

	private val serviceLazy = lazy {
		// The service is created on first access, not when the poller is constructed.
		retrofitBuilder.createService(ServiceRequestService::class.java)
	}

	/* ************************************** Members ****************************************** */

	private val locationState =
		BehaviorSubject.createDefault<LocationState>(LocationState.Idle)

	/**
	 * Starts as an empty disposable so the first dispose in startPolling does nothing.
	 */
	private var pollingDisposable: Disposable = Disposables.empty()

	/* ************************************* Accessors **************************************** */

	private val serviceRequestService: ServiceRequestService
		get() = serviceLazy.value

	/* **************************************** Logic ***************************************** */

	private fun requestDriverLocation(channelId: String?): Single<LocationState> =
		channelId?.let {
			// Server errors become LocationState.Error values instead of failing the Single; a
			// null channel id skips the request and emits Idle.
			serviceRequestService.requestAdacDriverLocation(DriverLocationRequest(it))
				.doOnError { Logger.d(this, "requestDriverLocation server error", it) }
				.map<LocationState> { response -> LocationState.Location(response.data.lat, response.data.lon) }
				.onErrorReturn { LocationState.Error(it) }
		} ?: Single.just(LocationState.Idle)

	/**
	 * Start the polling of the requestDriverLocation API
	 * and pushes locations via [locationState] to the listeners
	 * until [stopPolling] is called.
	 *
	 * @param channelId the channel id of the service request.
	 * @param pollPeriodMs frequency in milliseconds with which we want to query the server.
	 */
	fun startPolling(channelId: String, pollPeriodMs: Long): Flowable<LocationState> {
		// Cancels any running poll first so an earlier loop stops pushing into the shared subject.
		pollingDisposable.dispose()

		// repeatWhen resubscribes after each completion once a timer of pollPeriodMs fires, so
		// with 5000 the next request starts 5 s after the previous response, not on a fixed clock.
		val polling = requestDriverLocation(channelId)
			.onErrorReturn {
				Logger.d(this, "Error while polling", it)
				LocationState.Error(it)
			}
			.toFlowable()
			.repeatWhen { handler ->
				handler.flatMap { Flowable.timer(pollPeriodMs, TimeUnit.MILLISECONDS) }
			}
			.onErrorReturn {
				Logger.d(this, "Error while polling", it)
				LocationState.Error(it)
			}

		// The subscription is kept only for disposal; values reach listeners through the subject.
		pollingDisposable =
			polling
				.applySchedulers()
				.doOnNext { locationState.onNext(it) }
				.subscribe()

		// LATEST keeps only the newest location for a lagging subscriber, and a new subscriber
		// gets the last value at once.
		return locationState.toFlowable(BackpressureStrategy.LATEST)
	}

	/**
	 * With clearData false the last location stays in the subject for later subscribers.
	 */
	fun stopPolling(clearData: Boolean) {
		pollingDisposable.dispose()
		if (clearData)
			locationState.onNext(LocationState.Idle)
	}
}
