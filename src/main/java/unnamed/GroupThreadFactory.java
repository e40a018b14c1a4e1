/*
 * Creates each worker thread inside the given thread group, which is how MessageStation.send
 * recognizes its own incoming worker thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class GroupThreadFactory implements ThreadFactory {

    final MessageStation owner;
    final ThreadGroup group;

    GroupThreadFactory(MessageStation station, ThreadGroup group) {
        this.owner = station;
        this.group = group;
    }
    public final Thread newThread(Runnable runnable) {
        return new Thread(group, runnable);
    }
}
