/*
 * Drives the secondary screens and the billing wrapper: the about screen's texts and link clicks,
 * the summary's clickable spans that open the pager, and the subscription screen with no billing
 * service. Each test starts a screen through the AppTest helpers, clicks or calls into it, then
 * checks visible texts and sizes, the intents started and the MainApp state changed. The purchase
 * test feeds a purchase straight to the screen, then starts a fresh main screen to see the ads
 * switched off.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import activity.AboutActivity;
import activity.MainActivity;
import activity.PagerActivity;
import activity.SubscribeActivity;
import activity.SummaryActivity;
import app.core.MainApp;
import billing.BillingClientWrapper;

public class ScreensTest extends AppTest {

    static TextView view(Activity screen, int id) {
        // Relies on the generic findViewById return, so the id must name a TextView or the cast
        // fails.
        return screen.findViewById(id);
    }

    @Test
    public void aboutShowsItsTextsAndStartsTheMailAndStoreLinks() {
        AboutActivity about = start(AboutActivity.class);

        assertEquals("Version: 1.0", view(about, R.id.view_counter).getText().toString());
        assertEquals("Text as amended on 1 March 2024 (first published 10 January 2023)",
                view(about, R.id.view_body).getText().toString());
        // getTextSize reports pixels, so these values hold for the test's display configuration.
        assertEquals(16f, view(about, R.id.view_status).getTextSize(), 0f);
        assertEquals(20f, view(about, R.id.view_tag).getTextSize(), 0f);

        // The date view starts a send-to intent for mail.
        view(about, R.id.view_date).performClick();
        Intent mail = started(about);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com?subject=Public Libraries Act reader", mail.getData().toString());
        // With no mail app to take the intent, the click starts nothing and does not crash.
        shadowOf(app).checkActivities(true);
        view(about, R.id.view_date).performClick();
        assertNull(started(about));
        // Switched back off so the store click below is captured again.
        shadowOf(app).checkActivities(false);

        // The tag view opens the store page with a view intent.
        view(about, R.id.view_tag).performClick();
        Intent store = started(about);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.lawreader", store.getData().toString());
    }

    @Test
    public void summaryLinkOpensThePagerOnItsChunk() throws Exception {
        // Current id 4 picks the section whose summary is shown.
        MainApp.Companion.setCurrentId(4);
        SummaryActivity summary = start(SummaryActivity.class);
        TextView content = view(summary, R.id.text_view);
        assertEquals(16f, content.getTextSize(), 0f);

        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        // Calling onClick on the first of the three spans acts as a tap on that link.
        links[0].onClick(content);

        PagerActivity pager = (PagerActivity) follow(summary);
        // Following the link clears the current id to 0 and opens the pager on that link's
        // article.
        assertEquals(0, MainApp.Companion.getCurrentId());
        assertEquals("Article 1. Subject of the Act", text(page(pager, 0), R.id.itemTitle));
    }

    @Test
    public void subscribeOpensUnpaidWithoutBillingAndItsManageLinkOpensTheStore() {
        SubscribeActivity subscribe = start(SubscribeActivity.class);

        assertEquals("Monthly", view(subscribe, R.id.subscription_month).getText().toString());
        assertEquals("Yearly", view(subscribe, R.id.subscription_year).getText().toString());
        // With no billing connection the screen starts unpaid: the purchase notice stays hidden
        // and ads stay on.
        assertEquals(View.GONE, view(subscribe, R.id.text_view_2).getVisibility());
        assertTrue(app.getShowAdv());

        // The manage link opens the store's subscription page for this package.
        view(subscribe, R.id.text_view_3).performClick();
        assertEquals("https://play.google.com/store/account/subscriptions?package=app.lawreader",
                started(subscribe).getData().toString());
    }

    @Test
    public void billingUnavailableReachesTheErrorCallback() {
        List<Integer> errors = new ArrayList<>();
        // The billing client cannot connect under the test runner, so the query reports through
        // onError only; the loaded callback stays empty.
        new BillingClientWrapper(app, List.of("subscription_month")).querySkuDetails(new BillingClientWrapper.SkuDetailsCallback() {
            @Override
            public void onSkuDetailsLoaded(List<? extends SkuDetails> products) {
            }

            @Override
            public void onError(BillingClientWrapper.BillingError error) {
                errors.add(error.responseCode);
            }
        });
        // Exactly one error, carrying the unavailable code, must arrive.
        assertEquals(List.of(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), errors);
    }

    @Test
    public void aPurchaseShowsTheNoticeAndTurnsTheAdsOff() throws Exception {
        SubscribeActivity subscribe = start(SubscribeActivity.class);
        // A purchase record for the monthly product is handed to the screen, with an empty
        // signature.
        subscribe.onPurchaseUpdated(new Purchase(
                "{\"productId\":\"subscription_month\",\"purchaseToken\":\"token\",\"purchaseState\":1}", ""));

        assertEquals(View.VISIBLE, view(subscribe, R.id.text_view_2).getVisibility());
        assertTrue(MainApp.Companion.getGroups().contains("subscription_month"));
        // The purchase shows the notice, adds the product to the shared groups and makes a newly
        // started main screen hide its ad view.
        assertEquals(View.GONE, start(MainActivity.class).findViewById(R.id.adView).getVisibility());
    }
}
