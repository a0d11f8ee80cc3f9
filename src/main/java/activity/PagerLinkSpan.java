/*
 * Opens the pager screen from a tapped link in place of a browser: it resets the current id to 0
 * and sets the current chunk to the number parsed from the link's URL.
 */
package activity;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.core.MainApp;

public final class PagerLinkSpan extends ClickableSpan {

    final URLSpan span;
    final SummaryActivity activity;

    PagerLinkSpan(final URLSpan span, final SummaryActivity activity) {
        this.span = span;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity.getApp(), PagerActivity.class);
        MainApp.Companion.setCurrentId(0);
        // The link target holds a numeric value rather than a web address
        MainApp.Companion.setCurrentChunkId(Long.parseLong(this.span.getURL()));
        // With CLEAR_TOP, any pager already in the task is brought forward and the screens above
        // it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
