/*
 * Wires the whole SDK once per process. It reads the asset config, opens the database, builds the
 * message pipeline and station, and then builds the session, grant, purchase and wallet parts on
 * top of them. Intent actions are mapped to their handlers, and the station's incoming and
 * outgoing handlers are registered last. The single instance lives in a static field, and other
 * code reaches the parts through getInstance and the getters.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dormevo.messages.InstallationId;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.ProgramId;
import com.dormevo.service.PricingService;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.InMemoryObjectQueue;
import com.squareup.tape.ObjectQueue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

/**
 * Builds and holds the SDK's parts. Pricing.init starts it once; later starts keep the first
 * container.
 */
public final class ServiceContainer {

    /**
     * Tag used for Log calls across the SDK, such as the purchase tasks' warnings.
     */
    public static final String logTag = "DormeVo";

    /**
     * Passed to GrantManager as its timeout, 5000 ms, which is five seconds.
     */
    private static final long GRANT_TIMEOUT_MILLIS = 5000;

    /**
     * Assigned from inside the constructor, not by start, and written while start holds the class
     * lock.
     */
    private static ServiceContainer instance;

    final Context context;
    final SdkConfig config;
    final DatabaseHelper databaseHelper;
    final InstallationId installationId;
    final MessageProcessor processor;
    final AndroidMessageStation station;
    final SessionRegistry sessionRegistry;
    final SessionManager sessionManager;
    final PackageRegistry packageRegistry;
    final GrantStore grantStore;
    final GrantManager grantManager;
    final PurchaseDeliveryManager deliveryManager;
    final PurchaseStore purchaseStore;
    final PurchaseFlow purchaseFlow;
    final WalletService walletService;
    final PurchaseValidator purchaseValidator;
    final BillingServiceConnection billingConnection;
    /**
     * Maps a PricingService action or command class name to its handler. It is filled only in the
     * constructor and only read afterwards.
     */
    private final Map<String, IntentCallback> intentCallbacks = new HashMap<String, IntentCallback>();

    /**
     * The order matters: config first, then the database, the installation id, the processor that
     * stamps that id, the station, and finally the parts that take the station or database.
     */
    private ServiceContainer(Context context) throws IOException {
        this.context = context;
        // An IOException while opening or parsing default.json propagates out, and start turns it
        // into an IllegalStateException.
        InputStream in = context.getAssets().open("default.json");
        try {
            config = DefaultMapper.getInstance().readValue(in, SdkConfig.class);
        } finally {
            in.close();
        }
        // Resolves the base URL of the configured environment; only the two outgoing HTTP handlers
        // at the end of the constructor use it.
        String serverBaseUrl = config.getServerUrl(config.getEnvironment());
        databaseHelper = new DatabaseHelper(context, "dormevo.db", 1);
        // The id must exist before the processor, because HeaderStamper takes it when it is built.
        installationId = loadInstallationId();

        // LinkedHashSet keeps the decorators in insertion order, with MessageIdAssigner ahead of
        // HeaderStamper.
        processor = new MessageProcessor(new LinkedHashSet<MessageDecorator>(Arrays.asList(
                new MessageIdAssigner(),
                new HeaderStamper(new DaySequenceGenerator(), installationId, new ProgramId(config.getProgramId())))));
        // One in-memory queue plus two file-backed queues named outgoing and batch, which outlive
        // the process. The station runs on the main looper.
        station = new AndroidMessageStation(new InMemoryObjectQueue<SRMessageBuilder>(),
                fileQueue("outgoing"), fileQueue("batch"), processor, context, Looper.getMainLooper());
        // Started before the parts below are built, so any of them can enqueue messages right
        // away.
        station.start();

        // Receives the container while it is still being built; its parameterless getSession reads
        // installationId, which is already set at this point.
        sessionRegistry = new SessionRegistry(this);
        sessionManager = new SessionManager(sessionRegistry);
        packageRegistry = BillingFactory.create(sessionRegistry, databaseHelper, config.getPaymentWallPackage());
        grantStore = new GrantStore(databaseHelper);
        grantManager = new GrantManager(sessionRegistry, station, grantStore, config.getFallbackGrant(), GRANT_TIMEOUT_MILLIS);
        deliveryManager = new PurchaseDeliveryManager(sessionRegistry, new ContextHolder(context));
        purchaseStore = new PurchaseStore(databaseHelper);
        purchaseFlow = new PurchaseFlow(new PurchaseFlowLauncher(context), deliveryManager, station);
        // Kept only in a local variable; it is reachable later only through the validator and the
        // purchase intent handler.
        PurchaseDetailsStore detailsStore = new PurchaseDetailsStore(databaseHelper);
        walletService = new WalletService(databaseHelper, station, processor);
        purchaseValidator = new PurchaseValidator(purchaseFlow, detailsStore, purchaseStore, walletService, station);
        billingConnection = new BillingServiceConnection(new BillingServiceChecker(context), station);

        // The purchase intent handler reads the package registry through the container.
        instance = this;
        // The station itself takes generic message intents.
        intentCallbacks.put(PricingService.ACTION_MESSAGE, station);
        intentCallbacks.put(PricingService.ACTION_REQUEST_GRANT, grantManager);
        intentCallbacks.put(PricingService.ACTION_CONSUME_GRANT, new ConsumeIntentHandler(station, grantStore));
        intentCallbacks.put(PricingService.DELIVERY_COMMAND_CLASS, new DeliveryCommandHandler(station, purchaseStore, deliveryManager));
        intentCallbacks.put(PricingService.PURCHASE_COMMAND_CLASS, new PurchaseServiceIntentHandler(purchaseFlow,
                purchaseValidator, detailsStore, billingConnection, context.getPackageName(), station));

        // Handlers are added only after every part they reference exists.
        station.addIncomingHandler(new StationForwardingHandler(station));
        station.addIncomingHandler(BillingFactory.createMessageHandler(packageRegistry));
        station.addIncomingHandler(new GrantCommandHandler(grantManager));
        station.addIncomingHandler(new PurchaseValidatedHandler(purchaseValidator));
        station.addIncomingHandler(new PurchaseInvalidatedHandler(purchaseValidator));
        station.addIncomingHandler(new ReturnRepudiateHandler(station, sessionRegistry, processor, walletService));
        station.addOutgoingHandler(new CommandPostHandler(station, serverBaseUrl));
        station.addOutgoingHandler(new EventDropHandler(station, serverBaseUrl));
    }

    /**
     * Creates the container on the first call; a second call keeps the running one.
     */
    public static synchronized void start(Context context) {
        if (instance != null) {
            return;
        }
        try {
            new ServiceContainer(context.getApplicationContext());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read default.json", e);
        }
    }

    /** Null until start has run. */
    public static ServiceContainer getInstance() {
        return instance;
    }

    /**
     * Compares loopers by identity; a thread without a looper gets null from myLooper and fails
     * too.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public SessionRegistry getSessionRegistry() {
        return sessionRegistry;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public PackageRegistry getLocalStore() {
        return packageRegistry;
    }

    public PurchaseDeliveryManager getEventPublisher() {
        return deliveryManager;
    }

    /** The part that takes PricingService intents of this action, or null. */
    public IntentCallback getIntentCallback(String action) {
        return intentCallbacks.get(action);
    }

    /**
     * Reuses the identity in the first row of the installation table. Only when the table is empty
     * does it store a new random UUID, so the id stays the same across launches for as long as the
     * database lives.
     */
    private InstallationId loadInstallationId() {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = db.query("installation", new String[]{"identity"}, null, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return new InstallationId(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        String identity = UUID.randomUUID().toString();
        ContentValues values = new ContentValues();
        values.put("identity", identity);
        db.insert("installation", null, values);
        return new InstallationId(identity);
    }

    /**
     * The file sits in the app's files directory, and its name is the given word between a fixed
     * prefix and ".queue"; an existing file is reopened with its entries.
     */
    private <T> ObjectQueue<T> fileQueue(String name) throws IOException {
        return new FileObjectQueue<T>(new File(context.getFilesDir(), "dormevo-" + name + ".queue"), new JsonConverter<T>());
    }

    /** Keeps queued messages as their typeref'd JSON. */
    private static final class JsonConverter<T> implements FileObjectQueue.Converter<T> {
        @Override
        @SuppressWarnings("unchecked")
        public T from(byte[] bytes) throws IOException {
            // Always reads an SRMessage and casts it to T, whatever element type the queue was
            // declared with.
            return (T) DefaultMapper.getInstance().readValue(bytes, SRMessage.class);
        }

        @Override
        public void toStream(T message, OutputStream out) throws IOException {
            DefaultMapper.getInstance().writeValue(out, message);
        }
    }
}
