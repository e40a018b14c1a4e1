/*
 * Stand-in for the pricing backend that the SDK's HttpPostingHandler posts to. A small HTTP server
 * on this machine: it keeps every message it was sent and answers from those messages and from
 * its data file (stubs/backend/users.json), never with a fixed reply.
 */
package com.dormevo.backend;

import com.dormevo.api.Grant;
import com.dormevo.api.PaymentWallPackage;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.PurchaseReturnedReason;
import com.dormevo.api.builder.PurchaseBuilder;
import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.SoftTransmissionEnvelope;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.command.builder.GrantCommandBuilder;
import com.dormevo.messages.command.builder.InstallNewPaymentWallsBuilder;
import com.dormevo.messages.event.builder.PurchaseInvalidatedEventBuilder;
import com.dormevo.messages.event.builder.PurchaseValidatedEventBuilder;
import com.dormevo.messages.event.builder.ReturnPurchaseCommandBuilder;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.payload.GooglePurchasePayload;
import com.dormevo.messages.payload.PurchaseInvalidatedPayload;
import com.dormevo.messages.payload.PurchaseReturnedPayload;
import com.dormevo.messages.payload.PurchaseValidatedPayload;
import com.dormevo.messages.payload.UserId;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PricingBackend implements HttpHandler {

    /** What the data file holds for one user; "default" serves users it does not name. */
    public static final class UserData {
        public PaymentWallPackage paymentWallPackage;
        public Grant grant;
    }

    private final HttpServer server;
    private final Map<String, UserData> users;
    private final List<SRMessage<?>> received = new CopyOnWriteArrayList<SRMessage<?>>();
    private final List<SRMessageBuilder<?, ?>> pending = new ArrayList<SRMessageBuilder<?, ?>>();
    private final Map<PurchaseId, PaymentWallSlot> validated = new HashMap<PurchaseId, PaymentWallSlot>();

    private PricingBackend(int port, File dataFile) throws IOException {
        users = DefaultMapper.getInstance().readValue(dataFile, new TypeReference<Map<String, UserData>>() { });
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/message/", this);
        server.start();
    }

    /** Starts the server on the port of default.json's developmentServerUrl. */
    public static PricingBackend start() throws IOException {
        return new PricingBackend(Integer.getInteger("backend.port", 18080),
                new File(System.getProperty("backend.data", "stubs/backend/users.json")));
    }

    public void stop() {
        server.stop(0);
    }

    /** Every message received so far, in order. */
    public List<SRMessage<?>> received() {
        return received;
    }

    public <T> List<T> received(Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (SRMessage<?> message : received) {
            if (type.isInstance(message)) {
                found.add(type.cast(message));
            }
        }
        return found;
    }

    /**
     * The store refunded a purchase this server validated: the next reply carries a
     * return-purchase-command for it.
     */
    public synchronized void returnPurchase(String userId, PurchaseId purchaseId) {
        PurchaseReturnedPayload payload = new PurchaseReturnedPayload(purchaseId, validated.get(purchaseId),
                PurchaseReturnedReason.REFUNDED);
        pending.add(forUser(new ReturnPurchaseCommandBuilder().withPayload(payload), new UserId(userId)));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        SRMessage<?> message = DefaultMapper.getInstance().readValue(body, SRMessage.class);
        received.add(message);
        List<SRMessageBuilder<?, ?>> replies;
        synchronized (this) {
            replies = new ArrayList<SRMessageBuilder<?, ?>>(pending);
            pending.clear();
            if (message instanceof SessionStartCommand) {
                answerSessionStart((SessionStartCommand) message, replies);
            } else if (message instanceof ValidateGooglePlayPurchaseCommand) {
                answerValidation((ValidateGooglePlayPurchaseCommand) message, replies);
            }
        }
        byte[] reply = DefaultMapper.getInstance().writeValueAsBytes(new SoftTransmissionEnvelope(null, new Date(), replies));
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private void answerSessionStart(SessionStartCommand command, List<SRMessageBuilder<?, ?>> replies) {
        UserId userId = command.getHeader().getUserId();
        UserData data = users.containsKey(userId.getValue()) ? users.get(userId.getValue()) : users.get("default");
        HashMap<String, PaymentWallPackage> packages = new HashMap<String, PaymentWallPackage>();
        packages.put("default", data.paymentWallPackage);
        replies.add(forUser(new InstallNewPaymentWallsBuilder().withPayload(packages), userId));
        if (data.grant != null && command.getPayload().isNewUser()) {
            replies.add(forUser(new GrantCommandBuilder().withPayload(data.grant), userId));
        }
    }

    /**
     * A purchase is valid when its purchase data names the product of the slot it was bought
     * from, in the purchased state, with a signature.
     */
    private void answerValidation(ValidateGooglePlayPurchaseCommand command, List<SRMessageBuilder<?, ?>> replies) throws IOException {
        GooglePurchasePayload payload = command.getPayload();
        UserId userId = command.getHeader().getUserId();
        PurchaseId purchaseId = new PurchaseId(command.getId().getValue());
        JsonNode data = DefaultMapper.getInstance().readTree(payload.getPurchaseData());
        PaymentWallSlot slot = payload.getPurchasedSlot();
        boolean valid = payload.getSignature() != null && !payload.getSignature().isEmpty()
                && data.path("purchaseState").asInt(-1) == 0
                && data.path("productId").asText().equals(slot.getMarketCatalogEntry().getSku());
        if (!valid) {
            replies.add(forUser(new PurchaseInvalidatedEventBuilder().withPayload(new PurchaseInvalidatedPayload(purchaseId)), userId));
            return;
        }
        validated.put(purchaseId, slot);
        String purchase = DefaultMapper.getInstance().writeValueAsString(new PurchaseBuilder()
                .setPurchaseId(purchaseId)
                .withPaymentWallSlot(slot)
                .setGooglePurchase(payload.getPurchaseData())
                .setGoogleSignature(payload.getSignature())
                .build());
        replies.add(forUser(new PurchaseValidatedEventBuilder().withPayload(
                new PurchaseValidatedPayload(purchase, payload.getSignature())), userId));
    }

    private static SRMessageBuilder<?, ?> forUser(SRMessageBuilder<?, ?> builder, UserId userId) {
        return builder.withHeader(new SRMessageHeaderBuilder().withUserId(userId).build());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
