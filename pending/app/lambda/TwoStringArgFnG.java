/*
 * Captures two strings and, when invoked, casts the argument to
 * ClassroomJoinBinding.Content.Builder and passes all three, in that order, to
 * StringArgFunctions.twoStringArgFnG, returning its result.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;

public final class TwoStringArgFnG implements Function1 {
    private final String firstArg;
    private final String secondArg;

    public TwoStringArgFnG(String firstArg, String secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object obj) {
        return StringArgFunctions.twoStringArgFnG(firstArg, secondArg, (ClassroomJoinBinding.Content.Builder) obj);
    }
}
