package com.fenronia.feng.bean;

/**
 * One of the user's grade levels from the login answer. Nothing reads its fields.
 */
public class Grades {
}
