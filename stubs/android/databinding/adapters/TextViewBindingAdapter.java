// Stand-in for the data-binding runtime's TextViewBindingAdapter (the runtime AAR is not served
// here): sets a TextView's text unless it already shows the same characters.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == null ? old.length() == 0 : TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
