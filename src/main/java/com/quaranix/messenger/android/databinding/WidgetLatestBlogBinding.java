/*
 * Plain view binding for the latest blog widget. It inflates the layout, adds it to the parent
 * only when asked, and looks up the title and the article list once, in the constructor.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.riesemueller.engage.android.R;

/** View binding of layout widget_latest_blog. */
public class WidgetLatestBlogBinding {
    public final View root;
    public final TextView latestBlogTitle;
    public final RecyclerView latestBlogList;

    /**
     * Private, so instances come only from inflate.
     */
    private WidgetLatestBlogBinding(View root) {
        this.root = root;
        latestBlogTitle = root.findViewById(R.id.latestBlogTitle);
        latestBlogList = root.findViewById(R.id.latestBlogList);
    }

    public View getRoot() {
        return root;
    }

    public static WidgetLatestBlogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the widget's own root rather than
        // the parent.
        View root = inflater.inflate(R.layout.widget_latest_blog, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) parent.addView(root);
        return new WidgetLatestBlogBinding(root);
    }
}
