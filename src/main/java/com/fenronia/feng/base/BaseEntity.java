/*
 * Empty base class with no fields or methods of its own.
 */
package com.fenronia.feng.base;

public class BaseEntity {
}
