/*
 * Encodes values into a growing in-memory byte buffer, in the layout WSTKDataInputStream reads
 * back, optionally starting with a byte-order flag byte. WSTKSerialization turns numbers into
 * bytes. Arrays and struct lists are written as a four-byte count, then each element. A struct
 * writes itself through its own writeObject, which calls back into this stream. Every write method
 * except the raw octet ones returns this so calls can be chained, and toByteArray gives the bytes
 * written so far.
 */
package com.bo.wstk.streams;

import java.io.ByteArrayOutputStream;

public class WSTKDataOutputStream extends WSTKDataTypedStream implements WSTKOutputStream
{
    private ByteArrayOutputStream _baos	= null;

    /**
     * Always true, so the flag byte the constructor writes is always 1.
     */
    public static boolean isBigEndian()
    {
	return true;
    }

    /**
     * reserved is only the buffer's starting capacity. Include the flag byte whenever the result
     * goes to WSTKDataInputStream, since that class treats the first byte of any non-empty buffer
     * as the flag.
     */
    public WSTKDataOutputStream(int reserved, boolean setByteOrderFlag)
    {
        _baos = new ByteArrayOutputStream(reserved);

	if (setByteOrderFlag)
	    _baos.write(isBigEndian() ? 1 : 0);
    }

    public WSTKDataOutputStream()
    {
        this(0, true);
    }

    public WSTKDataOutputStream(boolean setByteOrderFlag)
    {
        this(0, setByteOrderFlag);
    }

    public byte[] toByteArray()
    {
        return _baos.toByteArray();
    }

    public void writeOctet(byte value)
    {
        _baos.write(value);
    }

    public void writeOctets(byte[] buffer)
    {
        _baos.write(buffer, 0, buffer.length);
    }

    public WSTKDataOutputStream writeByte(byte value)
    {
        writeOctet(value);
        return this;
    }

    public WSTKDataOutputStream writeBool(boolean value)
    {
        writeByte(value ? (byte)1 : (byte)0);
        return this;
    }

    public WSTKDataOutputStream writeShort(short value)
    {
	writeOctets(WSTKSerialization.fromShort(value));
        return this;
    }

    public WSTKDataOutputStream writeInt(int value)
    {
	writeOctets(WSTKSerialization.fromInt(value));
        return this;
    }

    public WSTKDataOutputStream writeLong(long value)
    {
	writeOctets(WSTKSerialization.fromLong(value));
        return this;
    }

    public WSTKDataOutputStream writeFloat(float value)
    {
	writeOctets(WSTKSerialization.fromFloat(value));
        return this;
    }

    public WSTKDataOutputStream writeDouble(double value)
    {
	writeOctets(WSTKSerialization.fromDouble(value));
        return this;
    }

    /**
     * Writes only the body, with no length or type prefix. The reader must therefore know the
     * class, and its readObject must consume exactly these bytes.
     */
    public WSTKDataOutputStream writeStruct(WSTKSerializable value)
    {
        value.writeObject(this);
        return this;
    }

    public WSTKDataOutputStream writeStructType(int type)
    {
        writeInt(type);
        return this;
    }

    /**
     * The type code goes first, then the body, which is the order readTypedStruct expects.
     */
    public WSTKDataOutputStream writeTypedStruct(WSTKTypedSerializable value)
    {
        writeStructType(value.type());
        writeStruct(value);
        return this;
    }

    /**
     * Writes length+1, then the bytes, then a zero. For example, "ab" in UTF-8 becomes the int 3,
     * two bytes and 0, seven bytes in all, while an empty string becomes length 1 and a single
     * zero. If the charset is not supported, nothing at all is written. A null charset uses the
     * platform default encoding.
     */
    public WSTKDataOutputStream writeString(String value, String charset)
    {
        byte[] buffer = null;

        if (charset == null)
        {
            buffer = value.getBytes();
        }
        else
        {
            try
            {
                buffer = value.getBytes(charset);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
                return this;
            }
        }

        writeInt(buffer.length + 1);
        writeOctets(buffer);

        writeOctet((byte)0);
        return this;
    }

    public WSTKDataOutputStream writeString(String value)
    {
        return writeString(value, null);
    }

    public WSTKDataOutputStream writeUTF8String(String value)
    {
        return writeString(value, "UTF-8");
    }

    /**
     * A raw byte array carries only its length, with no terminator, unlike a string.
     */
    public WSTKDataOutputStream writeBytes(byte[] values)
    {
        writeInt(values.length);
        writeOctets(values);
        return this;
    }

    public WSTKDataOutputStream writeBools(boolean[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeBool(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeShorts(short[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeShort(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeInts(int[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeInt(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeLongs(long[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeLong(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeFloats(float[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeFloat(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeDoubles(double[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeDouble(values[i]);
        }

        return this;
    }

    /**
     * Elements follow the count back to back, with no separators between them.
     */
    public WSTKDataOutputStream writeStructs(WSTKSerializable[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeStruct(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeTypedStructs(WSTKTypedSerializable[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeTypedStruct(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeStrings(String[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeString(values[i]);
        }

        return this;
    }

    public WSTKDataOutputStream writeUTF8Strings(String[] values)
    {
        writeInt(values.length);

        for (int i = 0; i < values.length; i++)
        {
            writeUTF8String(values[i]);
        }

        return this;
    }
}
