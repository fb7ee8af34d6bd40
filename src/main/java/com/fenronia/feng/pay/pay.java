/*
 * Declares an empty class with no fields or methods.
 */
package com.fenronia.feng.pay;

public class pay {

}
