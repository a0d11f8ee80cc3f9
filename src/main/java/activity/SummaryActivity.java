/*
 * Shows the summary string resource as HTML, with every link swapped for a span that opens the
 * pager instead of a browser. onStart marks the navigation item, sizes the text from the app's
 * font-size index and then renders the linked text.
 */
package activity;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import app.R;

import app.view.SingleTextBinding;

public final class SummaryActivity extends BaseActivity {
    private SingleTextBinding binding;

    /**
     * Start, end and flags are read before the old span is removed, so the new span covers the
     * same range; a link over characters 10 to 15 stays on 10 to 15.
     */
    private void replaceUrlSpan(final SpannableStringBuilder styledText, final URLSpan span) {
        final int start = styledText.getSpanStart(span);
        final int end = styledText.getSpanEnd(span);
        final int flags = styledText.getSpanFlags(span);
        final ClickableSpan clickable = new PagerLinkSpan(span, this);
        styledText.setSpan(clickable, start, end, flags);
        styledText.removeSpan(span);
    }

    private void setLinkedText(final TextView textView, final String text) {
        // Flag 0 is the legacy HTML mode. The builder copy is mutable, which lets the spans be
        // replaced in place.
        final CharSequence sequence = Html.fromHtml(text, 0);
        final SpannableStringBuilder styledText = new SpannableStringBuilder(sequence);
        final URLSpan[] urls = styledText.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            this.replaceUrlSpan(styledText, span);
        }

        textView.setText(styledText);
        // Without this movement method, taps on the spans never reach PagerLinkSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void applyTextSizes() {
        final int fontSize = this.getApp().getFontSize();
        final int[] textSizes = this.getApp().getResources().getIntArray(R.array.text_size_values);
        // The font-size setting indexes the text size array; a setting of 2 uses the third value.
        this.binding.textView.setTextSize(textSizes[fontSize]);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        this.binding = SingleTextBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        super.onCreate(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.getNavigationView().setCheckedItem(R.id.summary);
        this.applyTextSizes();
        final TextView summaryContent = this.binding.textView;
        this.setLinkedText(summaryContent, this.getResources().getString(R.string.summary_content));
    }
}
