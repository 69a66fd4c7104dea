// Local stand-in for androidx.databinding.InverseBindingListener (databinding-runtime is not served
// here): the callback through which a binding adapter reports that a view's value changed.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
