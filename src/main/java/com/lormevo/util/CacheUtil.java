/*
 * Declares the CacheUtil class, which has no fields or methods.
 */
package com.lormevo.util;

public class CacheUtil {
}
