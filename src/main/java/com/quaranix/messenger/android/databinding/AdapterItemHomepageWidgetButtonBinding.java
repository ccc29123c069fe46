/*
 * Data binding for the homepage widget button row. It holds the layout's button, looked up once by
 * id in the constructor, and its inflate goes through DataBindingUtil, which builds the binding
 * mapped to this layout.
 */
package com.quaranix.messenger.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaranix.riesemueller.engage.android.R;

public class AdapterItemHomepageWidgetButtonBinding extends ViewDataBinding {
    public final Button button;

    public AdapterItemHomepageWidgetButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Null if the layout has no view with this id.
        button = root.findViewById(R.id.button);
    }

    public static AdapterItemHomepageWidgetButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated row is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.adapter_item_homepage_widget_button, root, attachToRoot);
    }

    @Override
    protected void executeBindings() {
    }
}
