// Stand-in for the data-binding runtime's ViewBindingAdapter (the runtime AAR is not served here):
// the android:paddingTop binding.
package android.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
    public static void setPaddingTop(View view, float paddingFloat) {
        int padding = Math.round(paddingFloat);
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }
}
