/*
 * Builds an ActiveCaseViewModel from an ActiveRequestChangeFlow and an ObserveRequestsUseCase.
 * create stores two providers, and get reads them and passes the results to newInstance, which
 * calls the constructor.
 */
package app.di.factories;

import galmenia.requests.ActiveRequestChangeFlow;
import galmenia.requests.ObserveRequestsUseCase;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that provides the ActiveCaseViewModel component.
 */
public final class ChecklistCoordinatorFactory implements Factory<ActiveCaseViewModel> {

    private final Provider<ActiveRequestChangeFlow> firstProvider;

    private final Provider<ObserveRequestsUseCase> secondProvider;

    public ChecklistCoordinatorFactory(Provider<ActiveRequestChangeFlow> firstProvider,
                                       Provider<ObserveRequestsUseCase> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ChecklistCoordinatorFactory create(Provider<ActiveRequestChangeFlow> firstProvider,
                                                     Provider<ObserveRequestsUseCase> secondProvider) {
        return new ChecklistCoordinatorFactory(firstProvider, secondProvider);
    }

    /**
     * Argument order follows the constructor: the change flow first, the use case second. The
     * providers map to these positions as first and second.
     */
    public static ActiveCaseViewModel newInstance(ActiveRequestChangeFlow activeRequestChangeFlow, ObserveRequestsUseCase observeRequestsUseCase) {
        return new ActiveCaseViewModel(activeRequestChangeFlow, observeRequestsUseCase);
    }

    @Override
    public ActiveCaseViewModel get() {
        // Java evaluates arguments left to right, so firstProvider is queried before
        // secondProvider on each call, and every call returns a new view model.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
