/*
 * Plain class with no superclass beyond Object, and no fields or methods.
 */
package com.galdefen.platform.bean;

public class ProjectsBean {
}
