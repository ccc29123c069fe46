/*
 * Data binding for one latest-files list row. It exposes the row container, an icon and three text
 * views for the title, author and publish date, all found by id once when the binding is built.
 * Callers fill these views themselves, since executeBindings sets nothing and no field is
 * observed.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaranix.riesemueller.engage.android.R;

public class AdapterItemLatestFilesBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView latestFileItemTitle;
    public final TextView author;
    public final TextView latestFilePublishDate;

    public AdapterItemLatestFilesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup runs once against the row root; a missing id leaves its field null for the
        // life of the binding.
        container = root.findViewById(R.id.container);
        icon = root.findViewById(R.id.icon);
        latestFileItemTitle = root.findViewById(R.id.latestFileItemTitle);
        author = root.findViewById(R.id.author);
        latestFilePublishDate = root.findViewById(R.id.latestFilePublishDate);
    }

    public static AdapterItemLatestFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds the binding mapped to this layout; with attachToRoot true, the
        // row is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.adapter_item_latest_files, root, attachToRoot);
    }

    @Override
    protected void executeBindings() {
    }
}
