// Stand-in for a component of androidx's savedstate library, which is not served here.
package androidx.savedstate;

public final class b_2 {
    public b_2(int kind) {
    }
}
