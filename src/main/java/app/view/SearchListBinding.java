/*
 * Checks that the view_search_list layout has a ListView with id searchList and a SearchView with
 * id searchView, and wraps its DrawerLayout root. bind finds both children before building the
 * binding, but only the root is kept and exposed through getRoot.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class SearchListBinding {
    @NonNull
    private final DrawerLayout rootView;

    private SearchListBinding(@NonNull DrawerLayout rootView,
                              @NonNull ListView searchList,
                              @NonNull DrawerLayout drawerLayout,
                              @NonNull SearchView searchView) {
        this.rootView = rootView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the root is attached on the next line when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // searchList is looked up before searchView, so when both are missing the error names
            // searchList.
            id = R.id.searchList;
            ListView searchList = ViewBindings.findChildViewById(rootView, id);
            if (searchList != null) {

                // The cast follows the searchList check, so a non-DrawerLayout root without that
                // list reports the missing id rather than a ClassCastException.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                id = R.id.searchView;
                SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                if (searchView != null) {

                    return new SearchListBinding(
                            (DrawerLayout) rootView,
                            searchList,
                            drawerLayout,
                            searchView
                    );
                }
            }
            break missingId;
        }
        // id is the first id not found, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
