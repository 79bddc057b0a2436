/*
 * An empty final class with no fields or methods.
 */
package holder;

public final class BundleHolder {
}
