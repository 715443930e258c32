/*
 * Declares an empty public class with no fields or methods.
 */
package com.weltaria.common.utils;

public class PlaceholderUtils {

}
