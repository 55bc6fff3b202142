/*
 * Captures two strings and, when invoked, casts the argument to
 * ClassroomJoinBinding.Content.Builder and passes all three, in that order, to
 * StringArgFunctions.twoStringArgFnF, returning its result.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;

public final class TwoStringArgFnF implements Function1 {
    private final String firstArg;
    private final String secondArg;

    public TwoStringArgFnF(String firstArg, String secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object obj) {
        return StringArgFunctions.twoStringArgFnF(firstArg, secondArg, (ClassroomJoinBinding.Content.Builder) obj);
    }
}
