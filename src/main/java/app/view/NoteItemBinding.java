/*
 * Binds the view_note_item layout to typed fields for nine child views: eight TextViews for title,
 * date, tag, body, status, counter, info and footer, plus a plain divider View. inflate passes the
 * inflated root to bind, which looks up each child in a fixed order and only then casts the root
 * to DrawerLayout; if any lookup fails it throws a NullPointerException naming that id.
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

/**
 * view_note_item.xml
 */
public final class NoteItemBinding {

    /**
     * Filled by bind with the root cast to DrawerLayout and returned unchanged by getRoot.
     */
    private final DrawerLayout rootView;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView countView;
    /**
     * Declared as View rather than TextView, so only View methods are available on the divider.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView footerView;

    /**
     * The parameter order puts dividerView before countView, unlike the field order, so any new
     * call must match this signature position by position; the last argument is the same root as
     * the first.
     */
    private NoteItemBinding(DrawerLayout rootView, TextView titleView,
                            TextView dateView, TextView tagView, TextView bodyView,
                            TextView statusView, View dividerView, TextView countView,
                            TextView infoView, TextView footerView, DrawerLayout rootView1) {
        this.rootView = rootView;

        this.titleView = titleView;
        this.dateView = dateView;
        this.tagView = tagView;
        this.bodyView = bodyView;
        this.statusView = statusView;
        this.dividerView = dividerView;
        this.countView = countView;
        this.infoView = infoView;
        this.footerView = footerView;

    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params to the inflater; when attachToParent is true the root
        // is added on the next line, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_note_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Each step sets id before its lookup, so the break below leaves id at the first
            // missing view; e.g. if title, date and tag exist but view_body does not, the error
            // names view_body.
            id = R.id.view_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.view_date;
                TextView dateView = ViewBindings.findChildViewById(rootView, id);
                if (dateView != null) {
                    id = R.id.view_tag;
                    TextView tagView = ViewBindings.findChildViewById(rootView, id);
                    if (tagView != null) {

                        id = R.id.view_body;
                        TextView bodyView = ViewBindings.findChildViewById(rootView, id);
                        if (bodyView != null) {
                            id = R.id.view_status;
                            TextView statusView = ViewBindings.findChildViewById(rootView, id);
                            if (statusView != null) {
                                id = R.id.view_divider;
                                // The divider is looked up as a plain View, so any view type with
                                // id view_divider satisfies this check.
                                View dividerView = ViewBindings.findChildViewById(rootView, id);
                                if (dividerView != null) {
                                    id = R.id.view_counter;
                                    TextView countView = ViewBindings.findChildViewById(rootView, id);
                                    if (countView != null) {
                                        id = R.id.view_info;
                                        TextView infoView = ViewBindings.findChildViewById(rootView, id);
                                        if (infoView != null) {
                                            id = R.id.view_footer;
                                            TextView footerView = ViewBindings.findChildViewById(rootView, id);
                                            if (footerView != null) {

                                                // The cast runs only after all nine lookups succeed,
                                                // so a root that is not a DrawerLayout but lacks a
                                                // child reports the missing id instead of a
                                                // ClassCastException.
                                                DrawerLayout rootView1 = (DrawerLayout) rootView;

                                                return new NoteItemBinding(
                                                        (DrawerLayout) rootView,
                                                        titleView,
                                                        dateView,
                                                        tagView,
                                                        bodyView,
                                                        statusView,
                                                        dividerView,
                                                        countView,
                                                        infoView,
                                                        footerView,
                                                        rootView1
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
