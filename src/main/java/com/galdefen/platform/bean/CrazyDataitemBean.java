package com.galdefen.platform.bean;

import java.io.Serializable;

/**
 *  疯子天使
 */

public class CrazyDataitemBean implements Serializable {
}
