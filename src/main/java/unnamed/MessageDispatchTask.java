/*
 * Runs on the incoming executor: it casts its message to a builder, adds it to the station's
 * incoming queue and then submits a drain of that queue.
 */
package unnamed;

import com.dormevo.messages.SRMessageBuilder;

import java.io.Serializable;

final class MessageDispatchTask implements Runnable {

    final AndroidMessageStation station;

    final Serializable message;

    MessageDispatchTask(AndroidMessageStation owner, Serializable message) {
        this.station = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        station.enqueueBuilder((SRMessageBuilder) message);
        station.drainIncoming();
    }
}
