/*
 * Binds the view_single_text layout, whose root must be a DrawerLayout, to its one TextView with
 * id text_view. inflate hands the inflated root to bind, which casts it, finds the TextView and
 * builds the binding, or throws a NullPointerException naming text_view when it is absent.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class SingleTextBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * drawerLayout is the same object as rootView; only rootView and textView are stored.
     */
    private SingleTextBinding(@NonNull DrawerLayout rootView,
                              @NonNull DrawerLayout drawerLayout,
                              @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false here; parent, if given, only supplies layout params,
        // and a true attachToParent adds the root on the next line.
        View root = inflater.inflate(R.layout.view_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {

            // The cast precedes the lookup, so a root that is not a DrawerLayout throws
            // ClassCastException before the text_view check runs.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {

                return new SingleTextBinding(
                        (DrawerLayout) rootView,
                        drawerLayout,
                        textView
                );
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
