// Stands in for androidx.databinding.DataBindingUtil of the androidx.databinding runtime
// (androidx.databinding:databinding-runtime), which no registry serves.
// Inflating or setting a layout binds it: the binding class of a layout id comes from the app's
// DataBinderMapper, the class `<app package>.DataBinderMapperImpl` (com.belriria.student.DataBinderMapperImpl),
// the one the data-binding compiler would have generated; it is loaded by name once.
package androidx.databinding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    private var defaultComponent: DataBindingComponent? = null
    private var mapper: DataBinderMapper? = null

    @JvmStatic
    fun getDefaultComponent(): DataBindingComponent? = defaultComponent

    @JvmStatic
    fun setDefaultComponent(bindingComponent: DataBindingComponent?) {
        defaultComponent = bindingComponent
    }

    @JvmStatic
    @JvmOverloads
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
        bindingComponent: DataBindingComponent? = defaultComponent,
    ): T {
        val useChildren = parent != null && attachToParent
        val startChildren = if (useChildren) parent!!.childCount else 0
        val view = inflater.inflate(layoutId, parent, attachToParent)
        return if (useChildren) bindToAddedViews(bindingComponent, parent!!, startChildren, layoutId)
        else bind(bindingComponent, view, layoutId)
    }

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        return bindToAddedViews(defaultComponent, content, 0, layoutId)
    }

    /** The binding of root: the one it already has, else a new one for the layout named by its "layout/name_0" tag. */
    @JvmStatic
    fun <T : ViewDataBinding> bind(root: View): T? {
        getBinding<T>(root)?.let { return it }
        val tag = root.tag as? String ?: return null
        if (!tag.startsWith("layout/") || tag.lastIndexOf('_') <= "layout/".length) return null
        val name = tag.substring("layout/".length, tag.lastIndexOf('_'))
        val layoutId = root.resources.getIdentifier(name, "layout", root.context.packageName)
        return if (layoutId == 0) null else bind(defaultComponent, root, layoutId)
    }

    /** Binds root, inflated from layoutId, to a new binding of that layout (or returns the one it has). */
    @JvmStatic
    fun <T : ViewDataBinding> bind(bindingComponent: DataBindingComponent?, root: View, layoutId: Int): T {
        getBinding<T>(root)?.let { return it }
        val binding = mapper(root.context).getDataBinder(bindingComponent, root, layoutId)
            ?: throw IllegalArgumentException(
                "No binding class for layout " + layoutName(root.context, layoutId) +
                    " in the app's DataBinderMapperImpl"
            )
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }

    /** The binding whose root is view (null if view is not a binding's root). */
    @JvmStatic
    fun <T : ViewDataBinding> getBinding(view: View): T? {
        @Suppress("UNCHECKED_CAST")
        return ViewDataBinding.getBinding(view) as T?
    }

    private fun <T : ViewDataBinding> bindToAddedViews(
        component: DataBindingComponent?,
        parent: ViewGroup,
        startChildren: Int,
        layoutId: Int,
    ): T {
        val added = parent.childCount - startChildren
        check(added == 1) {
            "Layout " + layoutName(parent.context, layoutId) + " added " + added +
                " root views; bindings of <merge> layouts with several roots are not supported"
        }
        return bind(component, parent.getChildAt(startChildren), layoutId)
    }

    @Synchronized
    private fun mapper(context: Context): DataBinderMapper {
        mapper?.let { return it }
        val className = context.packageName + ".DataBinderMapperImpl"
        val loaded = try {
            Class.forName(className).getDeclaredConstructor().newInstance() as DataBinderMapper
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("No $className: the app's layouts have no binding classes", e)
        }
        mapper = loaded
        return loaded
    }

    private fun layoutName(context: Context, layoutId: Int): String =
        try {
            context.resources.getResourceEntryName(layoutId)
        } catch (e: Exception) {
            "0x" + Integer.toHexString(layoutId)
        }
}
