/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.galvanor.android;

public class DataBindingTriggerClass {
}
