/*
 * Checks three small shared parts under Robolectric, each built directly with no screen started:
 * the provider wrapper that caches its delegate's result, the strategy that records a suppressed
 * exception, and the text view that takes its button tint from the theme.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.R.attr;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import di.scoped.ScopedProvider;
import ui.material.ThemedTintTextView;
import util.suppress.SuppressingStrategy;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void scopedProviderCallsItsDelegateOnce() {
        AtomicInteger calls = new AtomicInteger();
        Provider<Object> scoped = ScopedProvider.of(() -> {
            calls.incrementAndGet();
            return new Object();
        });
        // Both calls yield one instance and the delegate runs once; wrapping a provider that is
        // already scoped returns that same provider rather than a second layer.
        assertSame(scoped.get(), scoped.get());
        assertEquals(1, calls.get());
        assertSame(scoped, ScopedProvider.of(scoped));
    }

    @Test
    public void suppressingStrategyAddsTheExceptionToItsCause() {
        Exception cause = new Exception("cause");
        Exception second = new Exception("second");
        new SuppressingStrategy().addSuppressed(cause, second);
        // The second exception becomes the first suppressed entry of the cause.
        assertSame(second, cause.getSuppressed()[0]);
    }

    @Test
    public void themedTintTakesItsColoursFromTheTheme() {
        ThemedTintTextView box = new ThemedTintTextView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);

        box.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        // A negated attribute in a state set means that state is absent, so these arrays pick
        // checked, unchecked and disabled.
        int checked = tint.getColorForState(new int[] {attr.state_enabled, attr.state_checked}, 0);
        int unchecked = tint.getColorForState(new int[] {attr.state_enabled, -attr.state_checked}, 0);
        int disabled = tint.getColorForState(new int[] {-attr.state_enabled, attr.state_checked}, 0);
        assertEquals(MaterialColors.getColor(box, R.attr.colorControlActivated), checked);
        assertNotEquals(checked, unchecked);
        assertNotEquals(unchecked, disabled);
        // Disabled gives the same colour whether checked or not, and it differs from the unchecked
        // colour.
        assertEquals(disabled, tint.getColorForState(new int[] {-attr.state_enabled, -attr.state_checked}, 0));

        box.setUseMaterialThemeColors(false);
        // Turning the option off leaves no button tint at all.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }
}
