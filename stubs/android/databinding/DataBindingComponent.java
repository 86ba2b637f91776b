// Stand-in for the data-binding runtime's DataBindingComponent: the holder of binding adapters
// that a build may generate. This app's bindings use static adapters only, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
