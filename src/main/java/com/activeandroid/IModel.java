/*
 * Serializable model contract: delete, save and update each return a Long.
 */
package com.activeandroid;

import java.io.Serializable;

public interface IModel extends Serializable {

    Long delete() throws Exception;

    Long save() throws Exception;

    Long update() throws Exception;
}
