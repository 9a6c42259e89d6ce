// Stand-in for the bottom-navigation library's bar: a row whose tapped child tells the listener
// its index.
package z0;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomNavigationBar extends LinearLayout {

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnTabSelectedListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            int index = i;
            getChildAt(i).setOnClickListener(view -> listener.onTabSelected(index));
        }
    }
}
