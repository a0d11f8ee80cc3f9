/*
 * Wraps the view_drawer layout, whose root is a DrawerLayout, without looking up any child views:
 * inflate produces the root, and bind only checks and casts it before exposing it through getRoot.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Objects;

import app.R;

public final class DrawerBinding {
    @NonNull
    private final DrawerLayout rootView;

    private DrawerBinding(@NonNull DrawerLayout rootView,
                          @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException carrying the message rootView; a
        // non-null root that is not a DrawerLayout fails with ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        return new DrawerBinding((DrawerLayout) rootView, drawerLayout);
    }
}
