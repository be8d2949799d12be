// Stand-in for the Play services OnSuccessListener (no caller names it; library public name).
package d.c.b.c.g;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
