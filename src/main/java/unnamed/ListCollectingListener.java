/*
 * Tape queue listener that copies each entry reported through onAdd into a list. MessageBatcher
 * uses it to take a snapshot of its queue, and removals are ignored.
 */
package unnamed;

import com.squareup.tape.ObjectQueue;

import java.util.List;

final class ListCollectingListener<T>
    implements ObjectQueue.Listener<T>
    {
    final MessageQueue queue;
    final List<T> list;

    ListCollectingListener(MessageQueue queue, List list) {
        this.queue = queue;
        this.list = list;
    }

    @Override
    public final void onAdd(ObjectQueue<T> objectQueue, T entry) {
        this.list.add(entry);
    }

    @Override
    public final void onRemove(ObjectQueue<T> objectQueue) {
    }
}
