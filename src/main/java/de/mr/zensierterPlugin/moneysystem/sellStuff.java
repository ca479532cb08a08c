/*
 * Declares an empty public class with no fields or methods.
 */
package de.mr.zensierterPlugin.moneysystem;

public class sellStuff {
}
