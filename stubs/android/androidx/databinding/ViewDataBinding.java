// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served by any registry
// here): the base of the binding classes, with the members they and their callers use.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {
    private final View mRoot;
    private final LiveData<?>[] mLiveData;
    /**
     * A LiveData change rebinds at once on the delivering call, while the library schedules the
     * rebind for the next frame.
     */
    private final Observer<Object> mObserver = value -> executePendingBindings();
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLiveData = new LiveData<?>[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /** Writes the current values of the binding's variables to its views. */
    protected abstract void executeBindings();

    public void executePendingBindings() {
        // This runs the bindings every time, while the library skips them when none are pending.
        executeBindings();
    }

    /** The LiveData variables are observed while the owner is started; each change runs the bindings again. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (LiveData<?> data : mLiveData) {
            observe(data);
        }
    }

    /** Called by a variable's setter with the variable's field index and its new LiveData. */
    protected void updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        if (mLiveData[localFieldId] != null) {
            mLiveData[localFieldId].removeObserver(mObserver);
        }
        mLiveData[localFieldId] = data;
        observe(data);
    }

    private void observe(LiveData<?> data) {
        if (data != null) {
            data.removeObserver(mObserver);
            if (mLifecycleOwner != null) {
                data.observe(mLifecycleOwner, mObserver);
            }
        }
    }
}
