/*
 * Adapts three different three-argument callbacks into one SuspendFunction3, with kind picking
 * which one runs and target holding the object it acts on. Each branch casts its arguments to the
 * types that branch expects, so a kind paired with the wrong target or arguments fails with
 * ClassCastException.
 */
package coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.rendato.ErrorHandler;
import binding.Owner;
import binding.OwnerBinding;
import com.belriria.student.feature.dashboard.learn.LearnFragment;

import functions.SuspendFunction3;
import items.RecyclerItem;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ContextElementHandler implements SuspendFunction3 {
    public final int kind;
    public final Object target;

    public ContextElementHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                ErrorHandler handler = (ErrorHandler) this.target;
                Throwable error = (Throwable) first;
                CoroutineContext context = (CoroutineContext) third;
                handler.invoke(error);
                return Unit.INSTANCE;
            }
            case 1: {
                LearnFragment fragment = (LearnFragment) this.target;
                RecyclerView view = (RecyclerView) first;
                ((Integer) second).getClass();
                return LearnFragment.onRecyclerScrolled(fragment, view, (Integer) second);
            }
            // Any kind other than 0 or 1 lands here and pairs the owner with the second argument.
            default: {
                Owner owner = (Owner) this.target;
                RecyclerItem item = (RecyclerItem) first;
                return new OwnerBinding(owner, second);
            }
        }
    }
}
