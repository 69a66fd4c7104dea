package app.di3;

import dagger.internal.Factory;

/**
 * Calls appModule.provideErrorHandler() again on every get(). Nothing is cached here.
 */
public final class ErrorHandlerFactory implements Factory<nj.e_2<Throwable>> {
    private final AppModule module;

    public ErrorHandlerFactory(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public nj.e_2<Throwable> get() {
        return provideErrorHandler(this.module);
    }

    public static ErrorHandlerFactory create(AppModule appModule) {
        return new ErrorHandlerFactory(appModule);
    }

    public static nj.e_2<Throwable> provideErrorHandler(AppModule appModule) {
        return ya.i_2.e(appModule.provideErrorHandler());
    }
}
