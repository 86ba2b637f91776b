// Stand-in for the data-binding runtime's DataBindingUtil (the runtime AAR is not served here):
// inflates a layout and asks the app's generated mapper for its binding.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    /** Inflates layoutId and returns its binding; attached to the parent, the root is the child it added. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        int index = attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent ? parent.getChildAt(index) : view;
        return (T) sMapper.getDataBinder(null, root, layoutId);
    }
}
