/*
 * Dagger factory for HttpErrorInterceptor, which takes no dependencies.
 */
package app.network;

import dagger.internal.Factory;

/**
 * The interceptor that reports HTTP errors.
 */
public final class HttpErrorInterceptorFactory implements Factory<HttpErrorInterceptor> {
    public HttpErrorInterceptorFactory() {
    }

    @Override
    public HttpErrorInterceptor get() {
        // Each call creates a new interceptor; nothing here keeps a single instance.
        return newInstance();
    }

    public static HttpErrorInterceptorFactory create() {
        return new HttpErrorInterceptorFactory();
    }

    public static HttpErrorInterceptor newInstance() {
        return new HttpErrorInterceptor();
    }
}
