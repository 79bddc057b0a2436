package compat;

import util.PlatformSupport;

/**
 * Platform support for API 24 and above.
 */
public class PlatformSupport24 extends PlatformSupport {
}
