// Stand-in for com.android.databinding:viewbinding (not served; not the vendor's code): the one
// interface that the served data-binding library 9.5.0's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
