// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served here): inflates a
// layout and binds it with the first mapper that knows the layout, the app's mapper and those it
// depends on (the part the generated androidx.databinding.DataBinderMapperImpl plays in a Gradle build).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final List<DataBinderMapper> sMappers = new ArrayList<>();

    static {
        add(new com.quaranix.messenger.android.DataBinderMapperImpl());
    }

    private static void add(DataBinderMapper mapper) {
        // A mapper class reached twice is added twice here, while the library's merged mapper adds
        // each class only once.
        sMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }

    /** The binding of the inflated layout, or null when no mapper knows the layout. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
