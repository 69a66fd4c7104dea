// Local stand-in for androidx.databinding.ObservableField (databinding-runtime is not served here):
// holds one value; nothing observes it.
package androidx.databinding;

public class ObservableField<T> {

    private T value;

    public ObservableField(T value) {
        this.value = value;
    }
}
