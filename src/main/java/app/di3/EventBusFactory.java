/*
 * Supplies an HttpErrorListenerHolder by passing a resolved HttpErrorInterceptor to
 * AppModule.bindLoggingInterceptor and returning what it gives back. Code that registers error
 * listeners through this type and code that adds the interceptor to a client reach the same object
 * only if the interceptor provider hands out one instance. This class neither caches nor checks
 * that.
 */
package app.di3;

import app.network.HttpErrorInterceptor;
import app.network.HttpErrorListenerHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The HTTP error interceptor, bound as its listener holder.
 */
public final class EventBusFactory implements Factory<HttpErrorListenerHolder> {
    private final AppModule module;
    private final Provider<HttpErrorInterceptor> interceptorProvider;

    public EventBusFactory(AppModule module, Provider<HttpErrorInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public HttpErrorListenerHolder get() {
        return newInstance(module, interceptorProvider.get());
    }

    public static EventBusFactory create(AppModule module, Provider<HttpErrorInterceptor> interceptorProvider) {
        return new EventBusFactory(module, interceptorProvider);
    }

    public static HttpErrorListenerHolder newInstance(AppModule module, HttpErrorInterceptor interceptor) {
        return module.bindLoggingInterceptor(interceptor);
    }
}
