/*
 * Declares an empty utility class with no fields or methods.
 */
package com.belreria.library.utils;

public class PermissionPageUtils {
}
