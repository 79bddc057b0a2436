package compat;

import util.PlatformSupport;

/**
 * Platform support for API 30 and above.
 */
public class PlatformSupport30 extends PlatformSupport {
}
