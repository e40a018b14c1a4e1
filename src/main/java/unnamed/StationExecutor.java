/*
 * Logs worker failures, including those captured inside futures from submit and schedule.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

final class StationExecutor extends ScheduledThreadPoolExecutor {

    final MessageStation owner;

    StationExecutor(MessageStation station, int corePoolSize, ThreadFactory threadFactory){
        super(corePoolSize, threadFactory);
        owner = station;
    }

    protected final void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        Throwable exception = throwable;
        // Tasks given to submit or schedule keep their exception inside the Future, so
        // afterExecute gets null; calling get on a finished future pulls the exception out. A
        // periodic task that has not failed is not done, so get is skipped and cannot block.
        if (throwable == null && (runnable instanceof Future)) {
            try {
                Future f = (Future) runnable;
                if (f.isDone())
                    f.get();
            } catch (ExecutionException e) {
                exception = e.getCause();
            } catch (Exception x) {
                // Cancellation or interruption while reading the future is logged as well.
                exception = x;
            }
        }

        if (exception != null)
            MessageStation.log.error("Worker exception:",
                    exception);
    }
}
