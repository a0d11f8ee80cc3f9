/*
 * Startup screen that builds a billing wrapper over the app's SKU list and asks it for owned
 * purchases to decide whether ads are shown. It then immediately opens MainActivity and finishes
 * itself.
 */
package activity

import android.content.Intent
import android.os.Bundle
import billing.BillingClientWrapper
import billing.BillingClientWrapper.BillingError
import billing.BillingClientWrapper.BillingListener
import billing.BillingClientWrapper.PurchasesCallback
import app.core.MainApp
import com.android.billingclient.api.Purchase
import androidx.appcompat.app.AppCompatActivity

class SplashActivity: AppCompatActivity(), BillingListener {

    protected lateinit var app: MainApp
    lateinit var billingClientWrapper: BillingClientWrapper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = application as MainApp
        billingClientWrapper = BillingClientWrapper(this,
            app.listSku.toList()
        )
        billingClientWrapper.setListener(this)

        restorePurchases()
        val myIntent = Intent(this, MainActivity::class.java)
        startActivity(myIntent)
        finish()
    }

    override fun onPurchaseUpdated(purchase: Purchase) {
    }

    override fun onBillingError(error: BillingError) {
    }

    /**
     * Collects the owned SKUs; ads are hidden once one of them is in the app's SKU list.
     */
    private fun restorePurchases() {
        // When MainApp.isAdEnabled is false, no purchases are queried at all.
        if (!MainApp.isAdEnabled) {
            return
        }

        billingClientWrapper.queryPurchases(object : PurchasesCallback {
            override fun onPurchasesLoaded(purchases: List<Purchase>) {
                // Ads default to shown for this result and stay so unless a purchased SKU is in
                // listSku; an empty purchase list leaves them shown.
                app.setShowAdv(true)
                for (purchase in purchases) {
                    for (sku in purchase.skus) {
                        // Every SKU seen up to a match is recorded in MainApp.groups, including
                        // SKUs that are not in listSku.
                        MainApp.groups.add(sku)
                        if (app.listSku.contains(sku)) {
                            app.setShowAdv(false)
                            return
                        }
                    }

                    // Purchases with no matching SKU that are not yet acknowledged get
                    // acknowledged here; the callback's response code is not used.
                    if (!purchase.isAcknowledged)
                        billingClientWrapper.acknowledgePurchase(purchase) { billingResult -> billingResult.responseCode }
                }
            }

            override fun onPurchasesError(error: BillingError) {
            }
        })
    }
}
