/*
 * Extends Executor with a release method whose meaning each implementation defines.
 */
package app.executor;

import java.util.concurrent.Executor;

public interface ReleasableExecutor extends Executor {
    void release();
}
