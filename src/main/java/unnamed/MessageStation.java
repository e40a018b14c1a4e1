/*
 * Moves messages between handlers on two single-threaded executors created by start. Builders sent
 * in are stamped with ids, put on the incoming queue and dispatched to the incoming handlers by a
 * drain task on the incoming thread. Messages bound outside go on the outgoing queue, directly or
 * through the batcher, and a drain task on the outgoing thread offers them to the outgoing
 * handlers. Sending, draining, batching and scheduling throw IllegalStateException until start has
 * run. enqueueBuilder, sendLocal, the handler adders and setBatchingSettings do not check.
 */
package unnamed;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageBatchingSettings;
import com.squareup.tape.ObjectQueue;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageStation {

    static final Logger log = LoggerProvider.logger();

    /**
     * GroupThreadFactory puts worker threads in these groups, and send compares against
     * incomingGroup to learn whether it already runs on the incoming worker.
     */
    public static final ThreadGroup incomingGroup = new ThreadGroup("incomming");
    public static final ThreadGroup outgoingGroup = new ThreadGroup("outgoing");

    private ScheduledThreadPoolExecutor incomingExecutor;
    private ScheduledThreadPoolExecutor outgoingExecutor;

    /**
     * Volatile so other threads see the flag, and with it the executors assigned before it in
     * start.
     */
    private volatile boolean started = false;
    private boolean stopRequested = false;
    private boolean stopped = false;

    protected final MessageQueue<SRMessageBuilder> incomingQueue;
    protected final MessageQueue<SRMessage<?>> outgoingQueue;
    private MessageBatcher batcher;

    /**
     * Copy-on-write sets let handlers be added while a drain iterates; each iteration sees the set
     * as it was when the iteration began.
     */
    private final CopyOnWriteArraySet<MessageHandler> incomingHandlers;
    private final CopyOnWriteArraySet<MessageHandler> outgoingHandlers;
    private final MessageDispatcher dispatcher;

    public MessageStation(ObjectQueue<SRMessageBuilder> incomingQueue, ObjectQueue<SRMessage<?>> outgoingQueue, ObjectQueue<SRMessage<?>> batchQueue, MessageProcessor processor) {
        this.incomingQueue = new MessageQueue<SRMessageBuilder>(incomingQueue);
        this.outgoingQueue = new MessageQueue<SRMessage<?>>(outgoingQueue);
        this.batcher = new MessageBatcher(processor, new MessageQueue<SRMessage<?>>(batchQueue), new MessageBatchingSettings());
        this.incomingHandlers = new CopyOnWriteArraySet<MessageHandler>();
        this.outgoingHandlers = new CopyOnWriteArraySet<MessageHandler>();
        this.dispatcher = new MessageDispatcher(incomingHandlers, processor);
    }

    public final void addIncomingHandler(MessageHandler handler) {
        incomingHandlers.add(handler);
    }

    public final void addOutgoingHandler(MessageHandler handler) {
        outgoingHandlers.add(handler);
    }

    public final void postIncoming(Runnable runnable) {
        checkStarted();
        incomingExecutor.execute(runnable);
    }

    public final void postOutgoing(Runnable runnable) {
        checkStarted();
        outgoingExecutor.execute(runnable);
    }

    public final synchronized void scheduleOutgoing(Runnable runnable, long delay, TimeUnit timeUnit) {
        checkStarted();
        outgoingExecutor.schedule(runnable, delay, timeUnit);
    }

    public final synchronized void scheduleOutgoingAtFixedRate(Runnable runnable, long delay, long period, TimeUnit timeUnit) {
        checkStarted();
        outgoingExecutor.scheduleAtFixedRate(runnable, delay, period, timeUnit);
    }

    public final void send(SRMessageBuilder<?,?> builder) {
        checkStarted();
        MessageProcessor.assignIds(builder);
        // On the incoming worker the builder is dispatched inline, so a handler's follow-up
        // message is handled before that handler's own dispatch returns. From any other thread it
        // is queued and a drain task is submitted.
        if (Thread.currentThread().getThreadGroup().equals(incomingGroup)) {
            dispatcher.dispatch(builder);
        } else {
            enqueueBuilder(builder);
            drainIncoming();
        }
    }

    public final void sendReply(SRMessageBuilder<?,?> childBuilder, SRMessage<?> parentMessage) {
        checkStarted();
        // The reply copies the parent's header, so assignIds in send keeps the parent's trace id.
        send(MessageProcessor.withParentHeader(childBuilder, parentMessage));
    }

    /**
     * Only queues the builder; nothing handles it until a later drainIncoming.
     */
    public void sendLocal(SRMessageBuilder messageBuilder) {
        MessageProcessor.assignIds(messageBuilder);
        enqueueBuilder(messageBuilder);
    }

    public final void drainIncoming() {
        checkStarted();
        IncomingTask incomingTask = new IncomingTask(this.dispatcher);
        // Each call submits a new drain task; with one incoming thread, these run one after
        // another in submission order.
        incomingExecutor.submit(new PendingMessageSender(incomingQueue, incomingTask.dispatcher));
    }

    public final void enqueueBuilder(SRMessageBuilder<?,?> builder) {
        if (incomingQueue != null) {
            incomingQueue.add(builder);
        } else {
            throw new NullPointerException("Incoming Queue is null, MessageStation start=" + started + ", stopped=" + stopped);
        }
    }

    /**
     * Synchronized with batchMessage, so taking, flushing and adding to the batch cannot
     * interleave.
     */
    public final synchronized void enqueueMessage(SRMessage<?> message) {
        checkStarted();
        // A held batch goes onto the outgoing queue before the new message, so messages already
        // batched go out ahead of it.
        SRMessage heldMessage = batcher.takeBatch();
        if (heldMessage != null) {
            outgoingQueue.add(heldMessage);
        }
        batcher.flush();
        outgoingQueue.add(message);
        drainOutgoing();
    }

    public final synchronized void batchMessage(SRMessage<?> message) {
        checkStarted();
        batcher.enqueue(message);
        // flushIfDue returns a message only when a batch is ready; otherwise the message waits in
        // the batcher.
        SRMessage readyMessage = batcher.flushIfDue();
        if (readyMessage != null) {
            outgoingQueue.add(readyMessage);
            batcher.flush();
            drainOutgoing();
        }
    }

    public final void setBatchingSettings(MessageBatchingSettings settings) {
        batcher.setSettings(settings);
    }

    private void drainOutgoing() {
        checkStarted();
        HandlerHolder handlerHolder = new HandlerHolder(outgoingHandlers);
        outgoingExecutor.submit(new OutgoingMessageSender((MessageQueue) outgoingQueue, handlerHolder.handlers));
    }

    public final synchronized void start() {
        // A repeated start while running only logs; each executor has one thread, which keeps that
        // side's tasks in submission order.
        if (!started) {
            log.info("Starting MessageStation");
            stopped = false;
            incomingExecutor = createExecutor(incomingGroup);
            outgoingExecutor = createExecutor(outgoingGroup);
            // Set last, so a send from another thread never finds the flag set and an executor
            // missing.
            started = true;
        } else {
            log.debug();
        }
    }

    private ScheduledThreadPoolExecutor createExecutor(ThreadGroup group) {
        return new StationExecutor(this, 1,
                new GroupThreadFactory(this, group));
    }

    protected final void checkStarted() {
        if (!started) {
            // The stopped message appears only when both stop flags are set; otherwise the station
            // was never started.
            if (stopped && stopRequested) {
                throw new IllegalStateException("MessageStation was stopped but continued to be used.");
            } else {
                throw new IllegalStateException("MessageStation must be started before it is used");
            }
        }
    }
}
