package androidx.databinding;

/**
 * The app's binding component. The databinding compiler makes this interface for each app, with a
 * getter for each binding adapter that is an instance method; the app's adapters are all static
 * (app.adapters.BindingAdapters), so it has no getters.
 */
public interface DataBindingComponent {
}
