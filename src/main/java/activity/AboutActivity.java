package activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.R;
import app.view.NoteItemBinding;

/**
 * Contains about information for the app.
 * Displays app version, developer info and rate option.
 */
public final class AboutActivity extends BaseActivity {

    /**
     * Simple Tag used for logging.
     */
    private static final String TAG = AboutActivity.class.getSimpleName();

    /**
     * View binding for the about layout.
     */
    private NoteItemBinding binding;

    /**
     * Inflates the about layout and sets it as content view.
     *
     * @param savedInstanceState Bundle which contains possible data if resetting an old instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and set before super.onCreate runs. Keep this order.
        binding = NoteItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the about texts and sets the link click listeners.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getNavigationView().setCheckedItem(R.id.nav_about);
        binding.statusView.setText(getResources().getString(R.string.about_description));
        try {
            // Flags 0 request no extra package info. A null versionName is shown as the text
            // "null".
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            final String about = getResources().getString(R.string.version_label) + ": " + version;
            binding.countView.setText(about);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String docVersion = getResources().getString(R.string.doc_version);
        String created = getResources().getString(R.string.doc_create);
        // The creation note is appended in parentheses only when doc_create is non-empty, e.g.
        // "1.0" becomes "1.0 (x)".
        docVersion = docVersion + ((created.length() > 0) ? (" (" + getResources().getString(R.string.doc_create) + ")") : "");
        binding.bodyView.setText(docVersion);
        binding.titleView.setText(getResources().getString(R.string.about_info));
        String date = getResources().getString(R.string.contact_label) + " " + getResources().getString(R.string.contact_email);
        binding.dateView.setText(date);
        binding.dateView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.dateView.setOnClickListener(view -> onEmailClick(AboutActivity.this, view));
        binding.tagView.setText(getResources().getString(R.string.rate_app));
        binding.tagView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tagView.setOnClickListener(view -> onRateClick(AboutActivity.this, view));
        // Applies the text sizes after every onStart, once all texts are set.
        applySettings();
    }

    /**
     * Applies the configured text sizes to the about views.
     */
    @Override
    public void applySettings() {
        final int fontSize = getApp().getFontSize();
        // fontSize indexes both arrays, so it must be in range for each. Otherwise
        // ArrayIndexOutOfBoundsException is thrown. The int values are widened to float and used
        // as sp sizes.
        float textSize = getApp().getResources().getIntArray(R.array.text_size_values)[fontSize];
        float titleSize = getApp().getResources().getIntArray(R.array.title_size_values)[fontSize];
        binding.statusView.setTextSize(textSize);
        binding.countView.setTextSize(textSize);
        binding.bodyView.setTextSize(textSize);
        binding.tagView.setTextSize(titleSize);
        binding.dateView.setTextSize(titleSize);
        binding.titleView.setTextSize(textSize);
    }

    /**
     * Starts a send-email intent to the contact address.
     *
     * @param view View which triggered this action.
     */
    private static void onEmailClick(final AboutActivity activity, final View view) {
        // Builds a mailto URI with the subject as a query parameter.
        Uri mailUri = Uri.parse("mailto:" + activity.getResources().getString(R.string.contact_email)
                + "?subject=" + activity.getResources().getString(R.string.email_subject));
        Intent intent = new Intent(Intent.ACTION_SENDTO, mailUri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException: " + e.getMessage());
        }
    }

    /**
     * Starts View Intent, used for viewing app on Google PlayStore.
     *
     * @param view View which triggered this action.
     */
    private static void onRateClick(final AboutActivity activity, final View view) {
        // Opens the store listing for this app's own package name.
        Uri webUri = Uri.parse(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, webUri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException: " + e.getMessage());
        }
    }
}
