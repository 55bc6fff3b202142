/*
 * Captures two strings and, when invoked, casts the argument to
 * ClassroomJoinBinding.Content.Builder and passes all three, in that order, to
 * StringArgFunctions.twoStringArgFnM, returning its result.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;

public final class TwoStringArgFnM implements Function1 {
    private final String firstArg;
    private final String secondArg;

    public TwoStringArgFnM(String firstArg, String secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object obj) {
        return StringArgFunctions.twoStringArgFnM(firstArg, secondArg, (ClassroomJoinBinding.Content.Builder) obj);
    }
}
