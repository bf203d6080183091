/*
 * Serializable type with no fields or methods of its own.
 */
package com.a3733.gamebox.bean.uc;

import java.io.Serializable;

public class BeanUcGame implements Serializable {
}
