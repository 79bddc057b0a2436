// Stand-in for androidx core's IconCompat, which is not served here: resource icons only.
package androidx.core.graphics.drawable;

public final class IconCompat {
    public static final int TYPE_RESOURCE = 2;

    public final int type;
    public final int resId;

    private IconCompat(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /** An icon drawn from a resource. */
    public static IconCompat createWithResource(int resId) {
        // androidx also requires a Context here; this stub takes only the id.
        return new IconCompat(TYPE_RESOURCE, resId);
    }

    /** The resource id. */
    public int getResId() {
        return resId;
    }

    /** The icon type. */
    public int getType() {
        return type;
    }
}
