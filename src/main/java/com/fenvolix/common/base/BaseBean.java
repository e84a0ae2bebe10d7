package com.fenvolix.common.base;

import java.io.Serializable;

/**
 * Base of the beans; Serializable, so that a bean can travel in an Intent extra.
 */
public class BaseBean implements Serializable {
}
