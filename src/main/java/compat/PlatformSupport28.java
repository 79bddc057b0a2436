package compat;

import util.PlatformSupport;

/**
 * Platform support for API 28 and above.
 */
public class PlatformSupport28 extends PlatformSupport {
}
