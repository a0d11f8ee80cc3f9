/*
 * Binds the view_list_ad layout to its DrawerLayout root and ListView after checking that an
 * AdView child is also present. The inflate overloads inflate the layout and hand the root to
 * bind, which either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import app.R;

/**
 * A [drawer_layout] with [ListView] and [AdView].
 */
public final class ListAdBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ListView listView;

    /**
     * bind passes the same DrawerLayout as both rootView and drawerLayout, so either field reaches
     * the root.
     */
    private ListAdBinding(@NonNull DrawerLayout rootView,
                          DrawerLayout drawerLayout,
                          @NonNull AdView adView,
                          @NonNull ListView listView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.listView = listView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // attachToParent is not passed to the inflater; parent only supplies layout params, and
        // the root is added to parent on the next line, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_list_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListAdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // adView is looked up first, then listView, and id always holds the one being searched, so
        // after the break it names the missing view, e.g. R.id.adView when no ad view exists.
        missingId:
        {
            id = R.id.adView;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView != null) {

                // The cast comes after the adView check, so a root that lacks an AdView reports
                // the missing id even if it is not a DrawerLayout.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                id = R.id.listView;
                ListView listView = ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {

                    return new ListAdBinding(
                            (DrawerLayout) rootView,
                            drawerLayout,
                            adView,
                            listView
                    );
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
