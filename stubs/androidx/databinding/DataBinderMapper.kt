// Stands in for androidx.databinding.DataBinderMapper of the androidx.databinding runtime, which no registry
// serves. The app subclasses it as <app package>.DataBinderMapperImpl (com.belriria.student.DataBinderMapperImpl),
// which DataBindingUtil loads by name: it makes the binding of a layout id for a view inflated from it.
package androidx.databinding

import android.view.View

abstract class DataBinderMapper {
    /** A new binding of layoutId for view (the layout's root), or null if layoutId has no binding class. */
    abstract fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?
}
