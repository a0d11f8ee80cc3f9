/*
 * Lists subscription products and lets the user buy them through a billing wrapper, which is built
 * in onCreate from the app's SKU list and reports back to this activity as its listener. Each
 * onStart sets up the manage-subscriptions link, queries product details and binds every product
 * to the button whose view id matches its SKU. A click on that button starts the purchase flow. A
 * completed purchase adds its SKUs to the shared groups set, turns off ads and shows the
 * subscribed notice. Text sizes come from resource arrays indexed by the app's font-size setting
 * and are reapplied after each UI change.
 */
package activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.R;
import app.core.MainApp;

import billing.BillingClientWrapper;

import app.view.ButtonTextBinding;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class SubscribeActivity extends BaseActivity implements BillingClientWrapper.BillingListener {

    private static final String TAG = SubscribeActivity.class.getSimpleName();
    private ButtonTextBinding binding;

    /**
     * Assigned in onCreate, so it is null until then; loadProducts and the purchase buttons depend
     * on onCreate having run first.
     */
    public BillingClientWrapper billingClientWrapper;

    /**
     * Each loaded product gets a button label of the form "Title - Price", so a product titled
     * Monthly priced 1.99 reads "Monthly - 1.99". Its click handler launches the purchase flow for
     * that product's details.
     */
    private void loadProducts() {
        this.getBillingClientWrapper().querySkuDetails(new BillingClientWrapper.SkuDetailsCallback() {
            @Override
            public void onSkuDetailsLoaded(final List<? extends SkuDetails> products) {
                final SubscribeActivity activity = SubscribeActivity.this;
                for(final SkuDetails details : products) {
                    // The notice reflects the state of the last product in the list
                    if(MainApp.Companion.getGroups().contains(details.getSku())) {
                        activity.binding.textView2.setVisibility(View.VISIBLE);
                    }
                    else {
                        activity.binding.textView2.setVisibility(View.GONE);
                    }

                    // Each product has a button whose view id is named after its SKU
                    final Button buy = activity.findViewById(activity.getResources().getIdentifier(details.getSku(), "id", activity.getPackageName()));
                    buy.setOnClickListener((View view) -> {
                        activity.getBillingClientWrapper().launchPurchaseFlow(activity, details);
                    });
                    buy.setText(details.getTitle() + " - " + details.getPrice());
                    activity.applyTextSizes();
                }
            }

            @Override
            public void onError(final BillingClientWrapper.BillingError error) {
                // Query errors are ignored
            }
        });
    }

    private void setupManageButton() {
        // Points to the store's account subscription page for this app's package name.
        final String url = "https://play.google.com/store/account/subscriptions?package=" + this.getPackageName();
        this.binding.textView3.setText(this.getResources().getString(R.string.manageactivity));
        this.binding.textView3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.binding.textView3.setOnClickListener((View view) -> {
           final Uri uri = Uri.parse(url);
           final Intent intentBrowser = new Intent(Intent.ACTION_VIEW, uri);
           try {
               startActivity(intentBrowser);
           }
           catch(final ActivityNotFoundException e) {
               Log.e("debug_x " + TAG, "ActivityNotFoundException: " + e.getMessage());
           }
        });
    }

    public BillingClientWrapper getBillingClientWrapper() {
        return this.billingClientWrapper;
    }

    @Override
    public void applyTextSizes() {
        // fontSize indexes both arrays, so setting 1 takes the second entry of each. The title
        // size goes to the heading, the notice and the manage link, and the body size goes only to
        // the request button.
        final int fontSize = this.getApp().getFontSize();
        final int[] textSizes = this.getApp().getResources().getIntArray(R.array.text_size_values);
        final int[] titleSizes = this.getApp().getResources().getIntArray(R.array.title_size_values);
        float textSize = textSizes[fontSize];
        float titleSize = titleSizes[fontSize];
        this.binding.textView1.setTextSize(titleSize);
        this.binding.button.setTextSize(textSize);
        this.binding.textView3.setTextSize(titleSize);
        this.binding.textView2.setTextSize(titleSize);
    }

    @Override
    public void onBillingError(final BillingClientWrapper.BillingError error) {
        // Billing errors are ignored
    }

    @Override
    public void onPurchaseUpdated(final Purchase purchase) {
        // A null purchase skips the groups and ads update but still reapplies text sizes.
        if(purchase != null) {
            for(String sku: purchase.getSkus()) {
                MainApp.Companion.getGroups().add(sku);
            }

            this.getApp().setShowAdv(false);
            this.binding.textView2.setVisibility(View.VISIBLE);
        }

        this.applyTextSizes();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        // binding must be assigned here, because onStart, applyTextSizes and the product callback
        // all dereference it.
        this.binding = ButtonTextBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        super.onCreate(bundle);
        // The SKU array is converted to a list for the wrapper. The listener is set right after,
        // so purchase and error callbacks come back to this activity.
        this.setBillingClientWrapper(new BillingClientWrapper(this, ArraysKt.toList(getApp().getListSku())));
        this.getBillingClientWrapper().setListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this screen as the selected item in the navigation menu.
        this.getNavigationView().setCheckedItem(R.id.subscribe);
        this.setupManageButton();
        this.binding.button.setText(this.getResources().getString(R.string.requestactivity));
        // applyTextSizes also runs once per loaded product, so buttons labelled later still get
        // the current size.
        this.loadProducts();
        this.applyTextSizes();
    }

    public void setBillingClientWrapper(final BillingClientWrapper billingClientWrapper) {
        this.billingClientWrapper = billingClientWrapper;
    }
}
