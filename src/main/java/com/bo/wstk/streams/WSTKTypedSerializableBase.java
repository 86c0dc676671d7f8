package com.bo.wstk.streams;

public abstract class WSTKTypedSerializableBase implements WSTKTypedSerializable
{
    /**
     * Every WSTKTypedSerializable built on this base starts at the current version. This class
     * only stores and returns the value.
     */
    private int _marshallingVersion = WSTKMarshallingVersion.WSTK_MARSHALLING_CURRENT_VERSION;
    
    public void marshallingVersion(int version) 
    { 
        _marshallingVersion = version; 
    }

    public int marshallingVersion()
    {
        return _marshallingVersion;
    }
}
