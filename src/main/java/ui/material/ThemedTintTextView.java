package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;

import material.R;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/** Checkable button that can tint its button with colors taken from the theme. */
public class ThemedTintTextView extends AppCompatCheckBox {

	// Default style resource.
	private static final int DEFAULT_STYLE = R.style.CompoundButtonDefault;
	// Enabled and checked state combinations for the button tint.
	private static final int[][] STATE_SETS = new int[][] {
					new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
					new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
					new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
					new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
					};

	private ColorStateList materialThemeTintList;
	private boolean useMaterialThemeColors;

	public ThemedTintTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.compoundButtonStyle);
	}

	public ThemedTintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		// The context gets a theme overlay before reaching super.
		super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEFAULT_STYLE), attrs, defStyleAttr);
		// From here on, attributes resolve against the overlaid theme.
		context = getContext();
		TypedArray a =
				ThemeEnforcement.obtainStyledAttributes(
						context,
						attrs,
						R.styleable.CompoundButton,
						defStyleAttr,
						DEFAULT_STYLE);
		// The explicit tint is applied only when the attribute is set.
		if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
			CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, a, R.styleable.CompoundButton_buttonTint));
		}
		// Defaults to false when the attribute is absent.
		useMaterialThemeColors = a.getBoolean(R.styleable.CompoundButton_useMaterialThemeColors, false);
		// Recycled after the last read. Reading from it afterwards is not allowed.
		a.recycle();
	}

	private ColorStateList getMaterialThemeColorsTintList() {
		// Built once, on first use, from the theme colors current at that time.
		if (materialThemeTintList == null) {
			int colorControlActivatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
			int colorSurfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
			int colorOnSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
			// Colors must follow the STATE_SETS order: enabled+checked, enabled+unchecked,
			// disabled+checked, disabled+unchecked.
			int[] colors = new int[STATE_SETS.length];
			colors[0] = MaterialColors.layer(colorOnSurfaceColor, colorControlActivatedColor, 1f);
			colors[1] = MaterialColors.layer(colorOnSurfaceColor, colorSurfaceColor, 0.54f);
			colors[2] = MaterialColors.layer(colorOnSurfaceColor, colorSurfaceColor, 0.38f);
			// Both disabled states share one color whether checked or not.
			colors[3] = MaterialColors.layer(colorOnSurfaceColor, colorSurfaceColor, 0.38f);
			materialThemeTintList = new ColorStateList(STATE_SETS, colors);
		}
		return materialThemeTintList;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The theme tint is applied on attach only when the flag is set and the button has no
		// tint list.
		if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	/** Sets whether the button tint is taken from the theme colors. */
	public void setUseMaterialThemeColors(boolean useThemeColors) {
		// Passing false sets a null tint list instead of the theme list.
		useMaterialThemeColors = useThemeColors;
		CompoundButtonCompat.setButtonTintList(
				this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
	}


}
