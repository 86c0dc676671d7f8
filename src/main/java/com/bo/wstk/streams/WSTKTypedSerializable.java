/*
 * Serializable that reports an integer type id, which a factory maps to a class when reading.
 */
package com.bo.wstk.streams;

public interface WSTKTypedSerializable extends WSTKSerializable
{
    public int type();
}
