/*
 * Builds, for one user id, all the per-user services from the shared ServiceContainer, and sends
 * that user's session lifecycle through the container's station. startSession records the start
 * time, registers the session with the session manager and posts a device scrape whose results go
 * out in the session-start command. Pause, resume and stop each send one event with the user id in
 * the header. Call startSession before stopSession, since the stop duration is measured from the
 * time it records.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dormevo.api.CharacterProfile;
import com.dormevo.api.GrantProvider;
import com.dormevo.api.PaymentWallAdProvider;
import com.dormevo.api.PricingSession;
import com.dormevo.api.PurchaseNotificationService;
import com.dormevo.api.PurchaseService;
import com.dormevo.api.UserProfile;
import com.dormevo.api.Wallet;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.command.builder.SessionStartCommandBuilder;
import com.dormevo.messages.event.builder.SessionEventBuilder;
import com.dormevo.messages.event.builder.SessionStopEventBuilder;
import com.dormevo.messages.kinds.DeviceWallet;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.payload.SessionAction;
import com.dormevo.messages.payload.SessionDuration;
import com.dormevo.messages.payload.UserId;
import com.dormevo.messages.payload.builder.BatchScraperPayloadBuilder;

import java.util.Arrays;
import java.util.List;

/**
 * One user's session and the parts that serve that user.
 */
public final class PricingSessionImpl implements PricingSession {

    private final ServiceContainer container;
    private final UserId userId;
    private final WalletImpl wallet;
    private final UserProfileImpl userProfile;
    private final CharacterProfileImpl characterProfile;
    private final PaymentWallAdProviderImpl adProvider;
    private final PricingGrantProvider grantProvider;
    private final PurchaseNotifier purchaseNotifier;
    private final PurchaseServiceImpl purchaseService;
    /**
     * Set only by startSession; it stays 0 until then.
     */
    private long startMillis;

    PricingSessionImpl(ServiceContainer container, UserId userId) {
        this.container = container;
        this.userId = userId;
        // One main-looper Handler is shared by the purchase notifier and the purchase service.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        wallet = new WalletImpl(container.walletService, userId);
        userProfile = new UserProfileImpl(container.databaseHelper, container.station, container.processor, userId);
        // The character profile gets the same WalletImpl that this session hands out through
        // getWallet.
        characterProfile = new CharacterProfileImpl(container.databaseHelper, container.station, container.processor, userId, wallet);
        // The ad provider gets a fresh TimeWindowChecker and the payment-wall package from the
        // container config.
        adProvider = new PaymentWallAdProviderImpl(userId, container.station, container.packageRegistry,
                container.purchaseFlow, new TimeWindowChecker(), container.config.getPaymentWallPackage());
        grantProvider = new PricingGrantProvider(userId, container.context);
        purchaseNotifier = new PurchaseNotifier(mainHandler, userId);
        purchaseService = new PurchaseServiceImpl(mainHandler, container.purchaseFlow, userId);
    }

    /**
     * Scrapes the device on the station's incoming thread and sends the session start with what
     * was found.
     */
    @Override
    public void startSession(final boolean newUser) {
        startMillis = System.currentTimeMillis();
        // The new-user flag is stored on the grant provider before the session is registered or
        // scraped.
        grantProvider.setNewUserSession(newUser);
        // The session manager learns of the session before the start command is queued.
        container.sessionManager.sessionStarted(this);
        container.station.postIncoming(new Runnable() {
            @Override
            public void run() {
                container.station.send(new SessionStartCommandBuilder()
                        .withPayload(scrape(newUser))
                        .withHeader(new SRMessageHeaderBuilder().withUserId(userId).build()));
            }
        });
    }

    private com.dormevo.messages.payload.BatchScraperPayload scrape(boolean newUser) {
        AndroidSystemSource source = new AndroidSystemSource(container.context);
        ValueSink sink = new ScraperFieldSink(container.databaseHelper);
        // All scrapers share one source, and the field sink and the app sync share the database
        // helper; they run in this list order on the same report.
        List<Scraper> scrapers = Arrays.asList(
                new DeviceInfoCollector(sink, source, DeviceWallet.GOOGLE_WALLET, MarketKind.GOOGLE_PLAY, container.context),
                new InstalledAppSync(container.databaseHelper, source),
                new IntegrationScraper(sink, container.context),
                new LocaleScraper(sink, source));
        InfoReport report = new InfoReport();
        for (Scraper scraper : scrapers) {
            scraper.scrape(report);
        }
        // A report field that no scraper set reaches the builder as null.
        return new BatchScraperPayloadBuilder()
                .setDeviceInfo(report.deviceInfo)
                .setLocaleInfo(report.localeInfo)
                .setApplicationActions(report.applicationActions)
                .setIntegrationInfo(report.integrationInfo)
                .setClientSha(GitInfo.getCommitId())
                .setNewUser(newUser)
                .build();
    }

    @Override
    public void pauseSession(final boolean backgroundState) {
        // true sends "background" and false sends "pause".
        sendSessionAction(backgroundState ? "background" : "pause");
    }

    @Override
    public void resumeSession() {
        sendSessionAction("resume");
    }

    private void sendSessionAction(String action) {
        // Pause, background and resume all go out as the same session event, told apart only by
        // the action string.
        container.station.send(new SessionEventBuilder()
                .withPayload(new SessionAction(action))
                .withHeader(new SRMessageHeaderBuilder().withUserId(userId).build()));
    }

    @Override
    public void stopSession() {
        // The duration is the wall-clock time since startMillis; e.g. a start at 1000 ms and a
        // stop at 61000 ms send 60000.
        container.station.send(new SessionStopEventBuilder()
                .withPayload(new SessionDuration(System.currentTimeMillis() - startMillis))
                .withHeader(new SRMessageHeaderBuilder().withUserId(userId).build()));
    }

    @Override
    public Wallet getWallet() {
        return wallet;
    }

    @Override
    public PaymentWallAdProvider getPaymentWallAdProvider() {
        return adProvider;
    }

    /**
     * Returns the same object as getPaymentWallAdProvider under its concrete type, for callers in
     * this package.
     */
    final PaymentWallAdProviderImpl getPaymentWallAdProviderImpl() {
        return adProvider;
    }

    @Override
    public PurchaseNotificationService getPurchaseNotificationService() {
        return purchaseNotifier;
    }

    /**
     * Same notifier as getPurchaseNotificationService and getHandler, typed as PurchaseNotifier.
     */
    final PurchaseNotifier getPurchaseNotificationServiceImpl() {
        return purchaseNotifier;
    }

    /** The handler of this user's returned and repudiated purchase events. */
    final PurchaseNotifier getHandler() {
        return purchaseNotifier;
    }

    @Override
    public UserProfile getUserProfile() {
        return userProfile;
    }

    @Override
    public CharacterProfile getCharacterProfile() {
        return characterProfile;
    }

    @Override
    public GrantProvider getGrantProvider() {
        return grantProvider;
    }

    /**
     * Same object as getGrantProvider, under its concrete type.
     */
    final PricingGrantProvider getGrantProviderImpl() {
        return grantProvider;
    }

    @Override
    public PurchaseService getPurchaseService() {
        return purchaseService;
    }

    @Override
    public String getUserId() {
        // Unwraps the UserId to its string value.
        return userId.getValue();
    }
}
