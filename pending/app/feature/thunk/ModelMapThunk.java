/*
 * Lets ModelHelper.mapModel be passed as a Kotlin Function1 bound to one helper. Each argument is
 * cast to ModelHelper.ModelItem, so any other non-null type throws ClassCastException.
 */
package app.feature.thunk;

import kotlin.jvm.functions.Function1;

public final class ModelMapThunk implements Function1 {
    private final ModelHelper modelHelper;

    public ModelMapThunk(ModelHelper modelHelper) {
        this.modelHelper = modelHelper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return ModelHelper.mapModel(this.modelHelper, (ModelHelper.ModelItem) p0);
    }
}
