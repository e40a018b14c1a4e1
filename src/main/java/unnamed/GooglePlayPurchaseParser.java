/*
 * Builds a GooglePlayPurchase from the raw purchase JSON and its signature, keeping the raw data
 * next to the parsed fields.
 */
package unnamed;

import com.dormevo.api.GooglePlayPurchase;

import org.json.JSONException;
import org.json.JSONObject;

final class GooglePlayPurchaseParser {

  static GooglePlayPurchase parse(final String data, final String signature) throws JSONException {
    final JSONObject json = new JSONObject(data);
    // The opt getters do not throw for missing keys: absent strings become empty and absent
    // numbers become 0, so only malformed JSON raises JSONException.
    final String orderId = json.optString("orderId");
    final String packageName = json.optString("packageName");
    final String productId = json.optString("productId");
    final long purchaseTime = json.optLong("purchaseTime");
    final int purchaseState = json.optInt("purchaseState");
    final String developerPayload = json.optString("developerPayload");
    // Prefers the token key and falls back to purchaseToken; with neither present the token is
    // empty.
    final String purchaseToken = json.optString("token", json.optString("purchaseToken"));
    return new GooglePlayPurchase(data, signature, orderId, packageName, productId, purchaseTime, purchaseState, developerPayload, purchaseToken);
  }
}
