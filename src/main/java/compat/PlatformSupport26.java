package compat;

import util.PlatformSupport;

/**
 * Platform support for API 26 and above.
 */
public class PlatformSupport26 extends PlatformSupport {
}
