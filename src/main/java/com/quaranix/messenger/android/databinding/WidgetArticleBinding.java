/*
 * Plain view binding for the article widget. It inflates the layout, attaches it to the parent
 * only on request, and looks up the title, teaser, published date and sender name views once, in
 * the constructor. Callers write into these fields directly, since nothing is bound or observed.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaranix.riesemueller.engage.android.R;

/** View binding of layout widget_article. */
public class WidgetArticleBinding {
    public final View root;
    public final View wikiArticleTitle;
    public final TextView wikiArticleTeaserText;
    public final TextView wikiArticlePublishedDate;
    public final TextView wikiArticleSenderName;

    /**
     * Private, so inflate is the only way to get an instance.
     */
    private WidgetArticleBinding(View root) {
        this.root = root;
        wikiArticleTitle = root.findViewById(R.id.wikiArticleTitle);
        wikiArticleTeaserText = root.findViewById(R.id.wikiArticleTeaserText);
        wikiArticlePublishedDate = root.findViewById(R.id.wikiArticlePublishedDate);
        wikiArticleSenderName = root.findViewById(R.id.wikiArticleSenderName);
    }

    public View getRoot() {
        return root;
    }

    public static WidgetArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root, not the parent.
        View root = inflater.inflate(R.layout.widget_article, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return new WidgetArticleBinding(root);
    }
}
