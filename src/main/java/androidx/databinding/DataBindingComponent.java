package androidx.databinding;

/** Written by hand in place of the data binding compiler's: this app binds no adapters. */
public interface DataBindingComponent {
}
