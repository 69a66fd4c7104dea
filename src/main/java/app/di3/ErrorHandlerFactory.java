/*
 * Supplies an RxJava Consumer<Throwable> taken from AppModule.provideErrorHandler() on every
 * get(). Nothing is cached in this factory.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.functions.Consumer;

public final class ErrorHandlerFactory implements Factory<Consumer<Throwable>> {
    private final AppModule module;

    public ErrorHandlerFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Consumer<Throwable> get() {
        return provideErrorHandler(this.module);
    }

    public static ErrorHandlerFactory create(AppModule appModule) {
        return new ErrorHandlerFactory(appModule);
    }

    /**
     * Callable without constructing the factory; a null handler from the module raises a
     * NullPointerException.
     */
    public static Consumer<Throwable> provideErrorHandler(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideErrorHandler());
    }
}
