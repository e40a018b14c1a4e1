/*
 * Stand-in for the Google Play app's in-app billing service (billing API version 3), which is not
 * served here. install() registers it so that binding the billing intent under Robolectric
 * reaches it. It answers from its catalog file (stubs/billing-catalog.json); a buy is unpaid
 * (cancelled) unless the test has called markPaid for that SKU.
 */
package com.android.vending.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.InAppBillingServiceStub;

public final class BillingStandIn extends InAppBillingServiceStub {
    // Play's response codes.
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_UNAVAILABLE = 4;
    static final int ITEM_NOT_OWNED = 8;

    private static BillingStandIn installed;

    private final Context context;
    private final Map<String, JSONObject> catalog = new LinkedHashMap<String, JSONObject>();
    private final Set<String> paid = new HashSet<String>();
    /** Bought and not yet consumed, by purchase token: the purchase data JSON. */
    private final Map<String, String> owned = new LinkedHashMap<String, String>();
    /**
     * Play signs purchases with the key pair tied to the app in the Play Console. This stub makes
     * a new 1024-bit pair on each install, so its signatures verify only against that pair's
     * public key, never the app's.
     */
    private final KeyPair key;

    private BillingStandIn(Context context) throws IOException, JSONException, GeneralSecurityException {
        this.context = context;
        JSONArray entries = new JSONArray(new String(Files.readAllBytes(
                new File("stubs/billing-catalog.json").toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < entries.length(); i++) {
            catalog.put(entries.getJSONObject(i).getString("productId"), entries.getJSONObject(i));
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        key = generator.generateKeyPair();
    }

    /**
     * Makes a fresh stand-in, nothing paid or owned, the service that the billing bind intent
     * resolves to and binds.
     */
    public static BillingStandIn install(Application application) throws Exception {
        installed = new BillingStandIn(application);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName name = new ComponentName("com.android.vending", BillingStandIn.class.getName());
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, name, installed);
        return installed;
    }

    /** The user pays for the next buy of this SKU. */
    public static void markPaid(String sku) {
        synchronized (installed) {
            installed.paid.add(sku);
        }
    }

    /**
     * Runs the buy screen the app last started (through the buy intent's PendingIntent) and
     * returns it finished, its result set.
     */
    public static Activity runBuyScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BuyActivity.class, intent).create().get();
    }

    /**
     * apiVersion is ignored here and in the other calls, whereas Play refuses API versions it does
     * not support.
     */
    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            JSONObject entry = catalog.get(sku);
            if (entry != null && entry.optString("type").equals(type)) {
                details.add(entry.toString());
            }
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /**
     * No check is made that the SKU is already owned; Play answers ITEM_ALREADY_OWNED (7) while an
     * unconsumed purchase of it exists.
     */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!catalog.containsKey(sku) || !catalog.get(sku).optString("type").equals(type)) {
            return response(ITEM_UNAVAILABLE);
        }
        Intent buy = new Intent(context, BuyActivity.class)
                .putExtra("packageName", packageName)
                .putExtra("sku", sku)
                .putExtra("developerPayload", developerPayload);
        Bundle answer = response(OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** Answers the owned, unconsumed purchases, all on one page. */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (String purchase : owned.values()) {
            skus.add(productOf(purchase));
            data.add(purchase);
            signatures.add(sign(purchase));
        }
        Bundle answer = response(OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }

    /**
     * Takes the payment for a buy: a SKU marked paid is paid once, and becomes owned. Returns the
     * purchase data, or null when the buy is not paid.
     */
    synchronized String pay(Intent buy) throws JSONException {
        String sku = buy.getStringExtra("sku");
        if (!paid.remove(sku)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        String purchase = new JSONObject()
                .put("orderId", "GPA." + token)
                .put("packageName", buy.getStringExtra("packageName"))
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("developerPayload", buy.getStringExtra("developerPayload"))
                .put("purchaseToken", token)
                .toString();
        owned.put(token, purchase);
        return purchase;
    }

    /** Play signs purchase data with SHA1withRSA and sends the signature in Base64. */
    String sign(String purchaseData) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key.getPrivate());
            signature.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String productOf(String purchase) {
        try {
            return new JSONObject(purchase).getString("productId");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    /**
     * Play's buy screen: it finishes at once, RESULT_OK with the purchase when the buy is paid,
     * otherwise RESULT_CANCELED as when the user backs out.
     */
    public static final class BuyActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent result = new Intent();
            try {
                String purchase = installed.pay(getIntent());
                if (purchase == null) {
                    result.putExtra("RESPONSE_CODE", USER_CANCELED);
                    setResult(RESULT_CANCELED, result);
                } else {
                    result.putExtra("RESPONSE_CODE", OK);
                    result.putExtra("INAPP_PURCHASE_DATA", purchase);
                    result.putExtra("INAPP_DATA_SIGNATURE", installed.sign(purchase));
                    setResult(RESULT_OK, result);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            finish();
        }
    }
}
