// Stand-in for the interface the data-binding compiler generates into the app. The app's
// binding adapters are all static, so the generated interface has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
