/*
 * Data binding with no variables or views; the 0 given upward counts observed fields, so
 * executeBindings has nothing to set.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCommunityBinding extends ViewDataBinding {
    public ItemCommunityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }
}
