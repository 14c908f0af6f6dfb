/*
 * Declares an empty public class with no members of its own.
 */
package com.galsabex.vms;

public class DataBindingInfo {
}
