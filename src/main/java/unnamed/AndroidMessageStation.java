/*
 * Carries message builders across Android service intents and hands them to the station's incoming
 * executor. sendLocal and sendToService put a builder in an Intent under the "MESSAGE" extra and
 * start the pricing service. onIntent reads that same extra back and queues a dispatch task, so
 * handling runs on the single incoming thread. postToMainThread runs work on the looper given at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.service.PricingService;
import com.squareup.tape.ObjectQueue;

import java.io.Serializable;

public final class AndroidMessageStation extends MessageStation implements IntentCallback {

    private final Context context;

    private final Handler handler;

    public AndroidMessageStation(ObjectQueue<SRMessageBuilder> incomingQueue, ObjectQueue<SRMessage<?>> outgoingQueue, ObjectQueue<SRMessage<?>> batchQueue, MessageProcessor processor, Context context, Looper looper) {
        super(incomingQueue, outgoingQueue, batchQueue, processor);
        this.context = context;
        // The handler is bound to the looper passed in, so posted runnables run on that looper's
        // thread and not on a station worker.
        this.handler = new Handler(looper);
    }

    public final void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public final void onIntent(Intent intent) {
        checkStarted();
        Serializable object = intent.getSerializableExtra("MESSAGE");
        // A missing extra, or one that is not a builder, is never queued; only the branch below
        // reaches the incoming queue.
        if (object == null) {
            String tag = ServiceContainer.logTag;
        } else if (object instanceof SRMessageBuilder) {
            SRMessageBuilder messageBuilder = (SRMessageBuilder)object;
            // The builder is queued and drained on the incoming thread, not here, so intent
            // delivery returns at once.
            postIncoming(new MessageDispatchTask(this, messageBuilder));
        } else {
            String tag = ServiceContainer.logTag;
            String text = "Intent extra not of type MessageBuilder, was: " + object.getClass().getName();
        }
    }

    @Override
    public final void sendLocal(SRMessageBuilder messageBuilder) {
        // Unlike the base class, ids are assigned here and the builder leaves through the service
        // instead of going straight onto the incoming queue.
        MessageProcessor.assignIds(messageBuilder);
        Intent intent = PricingService.createIntent(context, PricingService.ACTION_MESSAGE);
        intent.putExtra("MESSAGE", messageBuilder);
        context.startService(intent);
    }

    public final void sendToService(SRMessageBuilder builder) {
        // No ids are assigned on this path, so the builder travels with whatever ids and header it
        // already has.
        Intent intent = PricingService.createIntent(context, PricingService.ACTION_MESSAGE);
        intent.putExtra("MESSAGE", builder);
        context.startService(intent);
    }
}
