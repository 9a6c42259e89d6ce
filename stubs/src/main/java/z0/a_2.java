// Stand-in for the bottom-navigation library's tab listener.
package z0;

public interface a_2 {
    void a(int index);
}
