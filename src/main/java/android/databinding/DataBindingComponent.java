package android.databinding;

/**
 * Generated per app by the data-binding compiler in real builds; this app defines no binding
 * adapters that need instances, so it is empty.
 */
public interface DataBindingComponent {
}
