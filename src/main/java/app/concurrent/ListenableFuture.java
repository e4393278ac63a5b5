/*
 * Extends Future with registration of a Runnable plus the Executor to run it.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
	void addListener(Runnable runnable, Executor executor);
}
