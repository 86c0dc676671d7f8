/*
 * Callback handed each new object before its fields are read, as the initializer test shows.
 */
package com.bo.wstk.streams;

public interface WSTKSerializableInitializer
{
    public void init(WSTKSerializable serializable);
}
