/*
 * Wraps one BillingClient, which the constructor builds with this object as its purchase listener.
 * Every public call hands its request to connect. connect runs the request at once on a ready
 * client; otherwise it first starts a connection and runs the request from the setup callback.
 * Query results and errors go to the callback passed with each call. Purchases made through
 * launchPurchaseFlow come back in onPurchasesUpdated. They go to the single listener from
 * setListener, as do launch errors and acknowledge connection errors; while no listener is set,
 * they are dropped.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;
import java.util.function.Consumer;

/**
 * The app's subscriptions through Google Play's billing library. Each request connects first when
 * the client is not ready; a connection or request that fails reaches the error callback.
 */
public class BillingClientWrapper implements PurchasesUpdatedListener {

    /**
     * Gets each updated purchase on its own, and the errors of launchPurchaseFlow,
     * onPurchasesUpdated and acknowledge connections.
     */
    public interface BillingListener {
        void onPurchaseUpdated(Purchase purchase);

        void onBillingError(BillingError error);
    }

    public interface PurchasesCallback {
        void onPurchasesLoaded(List<Purchase> purchases);

        void onPurchasesError(BillingError error);
    }

    public interface SkuDetailsCallback {
        void onSkuDetailsLoaded(List<? extends SkuDetails> products);

        void onError(BillingError error);
    }

    /**
     * The response code and message of a failed connection or request.
     */
    public static final class BillingError {
        public final int responseCode;
        public final String message;

        /**
         * Package-private, so only this package turns a BillingResult into an error.
         */
        BillingError(BillingResult result) {
            responseCode = result.getResponseCode();
            message = result.getDebugMessage();
        }
    }

    private final BillingClient billingClient;
    private final List<String> skuList;
    /**
     * Null until setListener runs; reportError and onPurchasesUpdated check it before every use.
     */
    private BillingListener listener;

    public BillingClientWrapper(Context context, List<String> skuList) {
        this.skuList = skuList;
        // The library's builder requires enablePendingPurchases before build; setListener(this)
        // routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    /**
     * The subscriptions the user owns.
     */
    public void queryPurchases(PurchasesCallback callback) {
        // Only subscriptions (SUBS) are asked for; a failed connection and a failed query both end
        // in onPurchasesError.
        connect(() -> billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            if (isOk(result)) {
                callback.onPurchasesLoaded(purchases);
            } else {
                callback.onPurchasesError(new BillingError(result));
            }
        }), callback::onPurchasesError);
    }

    /**
     * The details of the subscriptions in the SKU list.
     */
    public void querySkuDetails(SkuDetailsCallback callback) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();
        connect(() -> billingClient.querySkuDetailsAsync(params, (result, details) -> {
            // An OK result with a null list also goes to onError, so onError can receive the OK
            // response code.
            if (isOk(result) && details != null) {
                callback.onSkuDetailsLoaded(details);
            } else {
                callback.onError(new BillingError(result));
            }
        }), callback::onError);
    }

    public void acknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener responseListener) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        // Only a failed connection goes to the listener; the outcome of the acknowledgement itself
        // goes to responseListener.
        connect(() -> billingClient.acknowledgePurchase(params, responseListener), this::reportError);
    }

    /**
     * Opens Google Play's purchase screen; the purchase arrives in onPurchasesUpdated.
     */
    public void launchPurchaseFlow(Activity activity, SkuDetails details) {
        connect(() -> {
            // The returned result only says whether the purchase screen opened; the purchase
            // itself arrives later in onPurchasesUpdated.
            BillingResult result = billingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(details).build());
            if (!isOk(result)) {
                reportError(new BillingError(result));
            }
        }, this::reportError);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any non-OK result, a user cancel included, and an OK result with a null list all go to
        // reportError.
        if (isOk(result) && purchases != null) {
            for (Purchase purchase : purchases) {
                if (listener != null) {
                    listener.onPurchaseUpdated(purchase);
                }
            }
        } else {
            reportError(new BillingError(result));
        }
    }

    private void reportError(BillingError error) {
        if (listener != null) {
            listener.onBillingError(error);
        }
    }

    /**
     * Each request runs at most once: directly when ready, after OK setup otherwise, and never
     * when setup fails.
     */
    private void connect(Runnable request, Consumer<BillingError> onError) {
        if (billingClient.isReady()) {
            request.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (isOk(result)) {
                    request.run();
                } else {
                    // The failed setup's code and message reach the caller's own error path
                    // instead of the request.
                    onError.accept(new BillingError(result));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next request connects again.
            }
        });
    }

    private static boolean isOk(BillingResult result) {
        return result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }
}
