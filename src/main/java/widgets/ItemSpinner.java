/*
 * Spinner that lists any items in the platform's simple row layout; setItem installs a new
 * ArrayAdapter on every call.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/** Spinner that shows a list of items by their toString(). */
public class ItemSpinner extends AppCompatSpinner {

    public ItemSpinner(Context context) {
        super(context);
    }

    public ItemSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItem(List<?> items) {
        // Items appear in the order passed, and no separate drop-down view resource is set here.
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items));
    }
}
