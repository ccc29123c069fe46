/*
 * Data binding for the homepage widget callout row. It keeps a reference to the callout text view,
 * found once by id when the binding is built, and inflates the layout through DataBindingUtil,
 * which returns the binding mapped to this layout.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaranix.riesemueller.engage.android.R;

public class AdapterItemHomepageWidgetCalloutBinding extends ViewDataBinding {
    public final TextView calloutText;

    public AdapterItemHomepageWidgetCalloutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Null if the layout lacks a view with this id.
        calloutText = root.findViewById(R.id.calloutText);
    }

    public static AdapterItemHomepageWidgetCalloutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the new row is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.adapter_item_homepage_widget_callout, root, attachToRoot);
    }

    @Override
    protected void executeBindings() {
    }
}
