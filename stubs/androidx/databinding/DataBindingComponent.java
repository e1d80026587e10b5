// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime): the component bindings are built with.
package androidx.databinding;

public interface DataBindingComponent {
}
