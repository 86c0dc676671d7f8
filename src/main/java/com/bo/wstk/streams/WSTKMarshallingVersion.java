/*
 * Holds the first and the current marshalling version numbers as constants.
 */
package com.bo.wstk.streams;

public class WSTKMarshallingVersion 
{
    public static final int WSTK_MARSHALLING_FIRST_VERSION   = 1;
    public static final int WSTK_MARSHALLING_CURRENT_VERSION = 6;
}
