/*
 * Abstract Observable whose subclasses implement emit. collect runs emit against a fresh
 * DisposableConsumer and returns the consumer's disposable field as it stands once emit returns.
 */
package app.flow;

import consumers.DisposableConsumer;
import disposables.Disposable;
import functions.Consumer;
import reactive.Observable;

public abstract class FlowCollector<T> extends Observable<T> {
    
    public abstract void emit(Consumer<? super Disposable> observer);
    
    public final Disposable collect() {
        DisposableConsumer observer = new DisposableConsumer();
        emit(observer);
        return observer.disposable;
    }
}
