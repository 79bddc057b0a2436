package util;

/**
 * Platform support for releases below API 24; subclasses in compat serve newer ones.
 */
public class PlatformSupport {
}
