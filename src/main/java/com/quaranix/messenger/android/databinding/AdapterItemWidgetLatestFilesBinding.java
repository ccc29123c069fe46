/*
 * Data binding for the latest-files widget: a title, an EmptyStateRecyclerView list and an
 * empty-state text view. Two LiveData values drive the title and the empty text. The binding
 * observes both, and when either changes, executeBindings copies both current values into their
 * text views.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.widget.EmptyStateRecyclerView;
import com.quaranix.riesemueller.engage.android.R;

public class AdapterItemWidgetLatestFilesBinding extends ViewDataBinding {
    public final TextView title;
    public final EmptyStateRecyclerView list;
    public final TextView emptyView;
    private LiveData<String> mTitle;
    private LiveData<String> mEmptyText;

    public AdapterItemWidgetLatestFilesBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed fields: slot 0 for the title and slot 1 for the empty
        // text.
        super(bindingComponent, root, 2);
        title = root.findViewById(R.id.title);
        list = root.findViewById(R.id.list);
        emptyView = root.findViewById(R.id.emptyView);
    }

    public static AdapterItemWidgetLatestFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_item_widget_latest_files, root, attachToRoot);
    }

    public void setTitle(LiveData<String> title) {
        mTitle = title;
        // Puts this LiveData in slot 0 and stops observing the previous one; LiveData is only
        // observed once the binding has a lifecycle owner.
        updateLiveDataRegistration(0, title);
    }

    public void setEmptyText(LiveData<String> emptyText) {
        mEmptyText = emptyText;
        // Same as setTitle, but for slot 1.
        updateLiveDataRegistration(1, emptyText);
    }

    @Override
    protected void executeBindings() {
        // A null LiveData or an unset value leaves the text empty.
        title.setText(mTitle != null ? mTitle.getValue() : null);
        emptyView.setText(mEmptyText != null ? mEmptyText.getValue() : null);
    }
}
