// Stands in for androidx.databinding.DataBindingComponent of the androidx.databinding runtime, which no
// registry serves (the data-binding compiler generates it per app, with a getter per instance binding adapter).
// The app has no instance binding adapters, so it has no members; bindings pass it (or null) along.
package androidx.databinding

interface DataBindingComponent
