/*
 * Plain view binding for the latest blog item row, with no data binding behind it. inflate creates
 * the row, adds it to the parent only when asked, and wraps the included news item in a nested
 * binding. Each binding looks up its views by id once, in its constructor, and keeps them in
 * public final fields. Nothing is observed or rebound later, so callers write into these views
 * directly.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaranix.riesemueller.engage.android.R;

/** View binding of layout latest_blog_widget_item_view, with its included news item (view_news_item). */
public class LatestBlogWidgetItemViewBinding {
    public final View root;
    /**
     * Nested binding for the included news item, which is found by its include id.
     */
    public final ViewNewsItemBinding newsItem;

    private LatestBlogWidgetItemViewBinding(View root) {
        this.root = root;
        // The include must carry the id newsItem; otherwise the nested constructor receives null
        // and cannot look up its views.
        newsItem = new ViewNewsItemBinding(root.findViewById(R.id.newsItem));
    }

    public View getRoot() {
        return root;
    }

    public static LatestBlogWidgetItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view separately, because inflating with attach
        // set to true would return the parent instead of the row's own root.
        View root = inflater.inflate(R.layout.latest_blog_widget_item_view, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) parent.addView(root);
        return new LatestBlogWidgetItemViewBinding(root);
    }

    /**
     * Holds the views of the included news item layout, all looked up under its root.
     */
    public static class ViewNewsItemBinding {
        public final View root;
        public final ImageView background;
        public final ImageView avatarImage;
        public final TextView avatarText;
        public final TextView newsItemTitle;
        public final TextView newsItemTime;
        public final TextView newsItemSenderName;
        public final View newsItemTeaser;

        /**
         * Package-private, so in practice the outer binding creates it.
         */
        ViewNewsItemBinding(View root) {
            this.root = root;
            background = root.findViewById(R.id.background);
            avatarImage = root.findViewById(R.id.avatarImage);
            avatarText = root.findViewById(R.id.avatarText);
            newsItemTitle = root.findViewById(R.id.newsItemTitle);
            newsItemTime = root.findViewById(R.id.newsItemTime);
            newsItemSenderName = root.findViewById(R.id.newsItemSenderName);
            newsItemTeaser = root.findViewById(R.id.newsItemTeaser);
        }

        public View getRoot() {
            return root;
        }
    }
}
