/*
 * Holds three distinct int codes, 1 to 3, named MONTH, YEAY and TYPE.
 */
package com.tallania.jht.common.constants;

public class Eventkey {

    public final static int MONTH = 1;

    public final static int YEAY = 2;

    public final static int TYPE = 3;

}
