package androidx.databinding;

/**
 * The component passed to every binding; the app has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
