/*
 * Maps a type id read from the stream to a fresh object to read into.
 */
package com.bo.wstk.streams;

public interface WSTKTypedSerializableFactory
{
    public WSTKTypedSerializable getSerializable(int type);
}
