// Stands in for androidx.databinding.ViewDataBinding of the androidx.databinding runtime
// (androidx.databinding:databinding-runtime), which no registry serves. Java, as the real class is: Java and
// Kotlin binding classes extend it, call its statics, and Kotlin uses `binding.root` / `binding.lifecycleOwner`.
// A plain working version of what the generated bindings use: the binding keeps its root view (and is found
// from it by DataBindingUtil.getBinding), keeps its lifecycle owner, and re-runs executeBindings() on the main
// thread after invalidateAll() / requestRebind() / notifyPropertyChanged() or a change of an observed
// StateFlow (see ViewDataBindingKtx), while the owner is at least STARTED.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    /**
     * The tag key under which a root view keeps its binding (the runtime's R.id.dataBinding, a resource this
     * stand-in lacks): a key needs only a package byte above the framework's, and no package 0x7e is loaded.
     */
    private static final int BINDING_TAG_KEY = 0x7effff01;

    private final View mRoot;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };
    /** localFieldId -> what observes that field (a StateFlow collection, see ViewDataBindingKtx). */
    private final SparseArray<FieldObserver> mFieldObservers = new SparseArray<>();
    private LifecycleOwner mLifecycleOwner;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInRegisterObserver;

    /** bindingComponent and localFieldCount are taken as the generated code passes them; neither is needed here. */
    protected ViewDataBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        mRoot = root;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (int i = 0; i < mFieldObservers.size(); i++) {
            mFieldObservers.valueAt(i).setLifecycleOwner(lifecycleOwner);
        }
    }

    /** Runs the pending bindings of this binding now (its included bindings run from its executeBindings). */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(@NonNull ViewDataBinding other) {
        other.executePendingBindings();
    }

    /** Schedules executePendingBindings() on the main thread; an included binding asks its container. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the ON_START listener runs the pending bindings
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mHandler.post(mRebindRunnable);
    }

    public void notifyPropertyChanged(int fieldId) {
        requestRebind();
    }

    protected void setRootTag(@NonNull View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    protected void setContainedBinding(@Nullable ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    @Nullable
    static ViewDataBinding getBinding(@Nullable View view) {
        Object binding = view == null ? null : view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    public static boolean safeUnbox(@Nullable Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int safeUnbox(@Nullable Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null);
    }

    // ---- observed fields (stand-in internals, used by ViewDataBindingKtx) ----

    /** Observes one field of a binding while the lifecycle owner lets it. */
    interface FieldObserver {
        Object getTarget();

        /** Stops observing, then starts again with this owner (null: stays stopped). */
        void setLifecycleOwner(@Nullable LifecycleOwner owner);

        void unregister();
    }

    interface FieldObserverFactory {
        FieldObserver create(ViewDataBinding binding, int localFieldId, Object target);
    }

    /** Points localFieldId at target (null: at nothing); true if that changed the registration. */
    boolean updateFieldRegistration(int localFieldId, @Nullable Object target, FieldObserverFactory factory) {
        FieldObserver old = mFieldObservers.get(localFieldId);
        if (old != null && old.getTarget() == target) {
            return false;
        }
        if (old != null) {
            old.unregister();
            mFieldObservers.remove(localFieldId);
        }
        if (target == null) {
            return old != null;
        }
        FieldObserver observer = factory.create(this, localFieldId, target);
        mFieldObservers.put(localFieldId, observer);
        if (mLifecycleOwner != null) {
            // the value read at registration is the one being bound: its first report is no change
            mInRegisterObserver = true;
            try {
                observer.setLifecycleOwner(mLifecycleOwner);
            } finally {
                mInRegisterObserver = false;
            }
        }
        return true;
    }

    /** An observed field changed: let the subclass mark what depends on it, and rebind. */
    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInRegisterObserver) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    // ---- mapBindings ----

    /** The layouts included in a binding's layout: per parent binding index, their names, indexes and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Walks the view tree from root and returns the views at their binding indexes: the root at 0 (or at N of a
     * root tag "layout/name_N"), a view tagged "binding_N" at N, a view whose id is in viewsWithIds at its index,
     * and, for an include listed in includes under its parent's index, the included layout's binding (its root
     * tagged "layout/name_0") at the include's index. Views already bound to another binding are skipped.
     */
    protected static Object[] mapBindings(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int numBindings, @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot) {
            index = 0;
            if (tag != null && tag.startsWith("layout") && tag.lastIndexOf('_') > 0) {
                index = parseIndex(tag, tag.lastIndexOf('_') + 1, 0);
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseIndex(tag, "binding_".length(), -1);
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 && index < includes.layouts.length
                ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null ? -1 : findInclude(child, includedNames, nextInclude);
            if (include >= 0) {
                nextInclude = include + 1;
                int layoutId = includedLayoutId(child, includedNames[include], includes.layoutIds[index][include]);
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(bindingComponent, child, layoutId);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The position in names, from start on, of the layout whose root child is ("layout/name_0" tag), or -1. */
    private static int findInclude(View child, String[] names, int start) {
        Object objTag = child.getTag();
        if (!(objTag instanceof String)) {
            return -1;
        }
        String tag = (String) objTag;
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || !tag.endsWith("_0") || slash < 0) {
            return -1;
        }
        String name = tag.substring(slash + 1, tag.length() - 2);
        for (int i = start; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The id of the included layout, looked up by its name (the generated code's numbers may be stale). */
    private static int includedLayoutId(View child, String name, int fallback) {
        int id = child.getResources().getIdentifier(name, "layout", child.getContext().getPackageName());
        return id != 0 ? id : fallback;
    }

    private static int parseIndex(String tag, int start, int otherwise) {
        if (start >= tag.length()) {
            return otherwise;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return otherwise;
            }
        }
        return Integer.parseInt(tag.substring(start));
    }
}
