/*
 * Takes an int kind in its constructor but keeps none of it.
 */
package config;

public final class RequestConfig {
    public RequestConfig(int kind) {
    }
}
