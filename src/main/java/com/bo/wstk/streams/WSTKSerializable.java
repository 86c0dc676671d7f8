/*
 * Contract for objects that marshal themselves, report their byte size and carry a marshalling
 * version.
 */
package com.bo.wstk.streams;

public interface WSTKSerializable
{
    public void writeObject(WSTKOutputStream os);

    public void readObject(WSTKInputStream is);

    public int objectSize(WSTKDataTypedStream s);

    public void marshallingVersion(int version);

    public int marshallingVersion();
}
