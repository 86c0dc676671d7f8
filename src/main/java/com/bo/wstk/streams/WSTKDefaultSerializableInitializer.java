/*
 * An initializer that does nothing, used by the readStruct overloads when no initializer is given.
 */
package com.bo.wstk.streams;

public class WSTKDefaultSerializableInitializer implements WSTKSerializableInitializer 
{
    public void init(WSTKSerializable serializable)
    {
    }
}
