// Stand-in for the bottom-navigation library's tab listener.
package z0;

public interface OnTabSelectedListener {
    void onTabSelected(int index);
}
