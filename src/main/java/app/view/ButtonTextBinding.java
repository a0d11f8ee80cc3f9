/*
 * Binds the view_button_text layout, whose root must be a DrawerLayout, to typed fields for one
 * AppCompatButton and three TextViews. Either inflate overload inflates the layout and passes its
 * root to bind, which looks up each child by id and builds the binding, or throws naming the first
 * id it could not find.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ButtonTextBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    private ButtonTextBinding(@NonNull DrawerLayout rootView,
                              @NonNull DrawerLayout drawerLayout,
                              @NonNull AppCompatButton button,
                              @NonNull TextView textView1,
                              @NonNull TextView textView2,
                              @NonNull TextView textView3) {
        this.rootView = rootView;
        this.button = button;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // adding the view; attaching happens on the next line instead, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_button_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order button, text_view_1, text_view_2, text_view_3, and id is set
        // before each one, so on leaving this block it holds the first id that was not found.
        missingId:
        {

            // The cast happens before any lookup, so a root that is not a DrawerLayout fails with
            // ClassCastException rather than the missing-view error.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.text_view_1;
                TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                if (textView1 != null) {
                    id = R.id.text_view_2;
                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.text_view_3;
                        TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {

                            return new ButtonTextBinding(
                                    (DrawerLayout) rootView,
                                    drawerLayout,
                                    button,
                                    textView1,
                                    textView2,
                                    textView3
                            );
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if button is found but text_view_1 is absent, id is R.id.text_view_1 and
        // the message ends with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
