/*
 * Data binding with neither variables nor view fields; the base class gets 0 observed fields, and
 * executeBindings therefore has nothing to do.
 */
package com.quaranix.messenger.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentContentAppBinding extends ViewDataBinding {
    public FragmentContentAppBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    protected void executeBindings() {
    }
}
