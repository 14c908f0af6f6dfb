package androidx.databinding;

/**
 * The component type that ViewDataBinding and the mappers take; the binding compiler writes it into
 * the app. It would list a getter per class holding instance binding adapters; the adapters used
 * here (the base adapters and DataBindingAdapter) are all static, so it has no members.
 */
public interface DataBindingComponent {
}
