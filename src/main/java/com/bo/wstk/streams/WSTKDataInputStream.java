/*
 * Reads back what WSTKDataOutputStream writes, from a byte array with one cursor, _offset, that
 * every read advances. The first byte is a byte-order flag, and multi-byte numbers are converted
 * by WSTKDeserialization in that order. Arrays and struct lists are a four-byte count followed by
 * the elements. A struct is read by creating an instance and calling its own readObject, which
 * reads back through this stream. Reads must follow the exact order of the writes.
 */
package com.bo.wstk.streams;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Vector;

public class WSTKDataInputStream extends WSTKDataTypedStream implements WSTKInputStream
{
    /**
     * Index of the next unread byte. It starts at 1 for a non-empty buffer, because byte 0 is the
     * order flag.
     */
    private int  _offset      = 0;
    private byte _buffer[]    = null;
    private boolean _isBigEndian = true;

    /**
     * Any first byte other than 1 selects little-endian. For an empty buffer the order stays
     * big-endian and no byte is skipped.
     */
    public WSTKDataInputStream(byte[] buffer)
    {
        _buffer = buffer;

        if (_buffer.length != 0)
        {
	    _isBigEndian = _buffer[0] == 1 ? true : false;
            _offset++;
        }
    }

    public byte[] getBuffer()
    {
        return _buffer;
    }

    /**
     * The only bounds check is Java's array indexing, so reading past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    public byte readOctet()
    {
        byte b = _buffer[_offset];

        _offset++;

        return b;
    }

    /**
     * Rejects a negative count, or one that would need more bytes than remain at elementSize bytes
     * each. Dividing remaining by elementSize, rather than multiplying count, avoids int overflow.
     * For example, with 10 bytes left and elementSize 4 the limit is 2, so a count of 3 throws
     * before any array is allocated.
     */
    private int checkCount(int count, int elementSize)
    {
        int remaining = Math.max(_buffer.length - _offset, 0);
        if (count < 0 || count > remaining / elementSize)
            throw new IndexOutOfBoundsException("Count " + count + " exceeds remaining stream data");
        return count;
    }

    public byte[] readOctets(int count)
    {
        byte[] buffer = new byte[checkCount(count, 1)];
        System.arraycopy(_buffer, _offset, buffer, 0, count);
        _offset += count;
        
        return buffer;
    }

    public byte readByte()
    {
        return readOctet();
    }

    public boolean readBool()
    {
        return readByte() != 0 ? true : false;
    }

    /**
     * Each number takes its bytes from readOctets and hands them to WSTKDeserialization with the
     * order read from the first byte.
     */
    public short readShort()
    {
        return WSTKDeserialization.toShort(readOctets(2), _isBigEndian);
    }

    public int readInt()
    {
        return WSTKDeserialization.toInt(readOctets(4), _isBigEndian);
    }

    public long readLong()
    {
        return WSTKDeserialization.toLong(readOctets(8), _isBigEndian);
    }

    public float readFloat()
    {
        return WSTKDeserialization.toFloat(readOctets(4), _isBigEndian);
    }

    public double readDouble()
    {
        return WSTKDeserialization.toDouble(readOctets(8), _isBigEndian);
    }

    public int readStructType()
    {
        return readInt();
    }

    public WSTKSerializable readStruct(Class objClass)
    {
        return readStruct(objClass, new WSTKDefaultSerializableInitializer());
    }

    /**
     * The class needs an accessible no-argument constructor. The initializer runs before
     * readObject. Any Throwable is printed and null is returned, leaving the cursor wherever the
     * failure stopped it.
     */
    public WSTKSerializable readStruct(Class objClass, WSTKSerializableInitializer initializer)
    {
        try
        {
            WSTKSerializable value = (WSTKSerializable)objClass.newInstance();
            initializer.init(value);
            value.readObject(this);
            return value;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        return null;
    }

    public WSTKTypedSerializable readTypedStruct(WSTKTypedSerializableFactory factory)
    {
        return readTypedStruct(factory, new WSTKDefaultSerializableInitializer());
    }
    
    /**
     * The int type code comes before the body, and the factory picks the object that reads the
     * rest.
     */
    public WSTKTypedSerializable readTypedStruct(WSTKTypedSerializableFactory factory, WSTKSerializableInitializer initializer)
    {
        try
        {
            int type = readStructType();
            WSTKTypedSerializable value = factory.getSerializable(type);
            initializer.init(value);
            value.readObject(this);
            return value;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * The length prefix counts a trailing zero, so only readInt()-1 bytes are text. For "ab",
     * stored as 3, then two bytes, then 0, this reads the two bytes, then skips the zero with
     * _offset++ without checking it. A stored length of 0 gives -1, which checkCount rejects. A
     * null charset means the platform default.
     */
    public String readString(String charset)
    {
        String str = null;

        if (charset == null)
        {
            str = new String(readOctets(readInt()-1));
        }
        else
        {
            try
            {
                str = new String(readOctets(readInt()-1), charset);
            }
            catch (UnsupportedEncodingException t)
            {
                t.printStackTrace();
                return null;
            }
        }

        _offset++;
        
        return str;
    }

    public String readString()
    {
        return readString(null);
    }

    public String readUTF8String()
    {
        return readString("UTF-8");
    }

    public byte[] readBytes()
    {
        return readOctets(readInt());
    }

    public boolean[] readBools()
    {
        boolean[] array = new boolean[checkCount(readInt(), 1)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readBool();
        }

        return array;
    }

    public short[] readShorts()
    {
        short[] array = new short[checkCount(readInt(), 2)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readShort();
        }

        return array;
    }

    public int[] readInts()
    {
        int[] array = new int[checkCount(readInt(), 4)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readInt();
        }

        return array;
    }

    public long[] readLongs()
    {
        long[] array = new long[checkCount(readInt(), 8)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readLong();
        }

        return array;
    }

    public float[] readFloats()
    {
        float[] array = new float[checkCount(readInt(), 4)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readFloat();
        }

        return array;
    }

    public double[] readDoubles()
    {
        double[] array = new double[checkCount(readInt(), 8)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readDouble();
        }

        return array;
    }

    public Collection readStructs(Class objClass)
    {
        return readStructs(objClass, new WSTKDefaultSerializableInitializer());
    }

    public Collection readStructs(Class objClass, WSTKSerializableInitializer initializer)
    {
        // The count is bounded by one byte per struct. A struct that fails to read is added as
        // null.
        int structCount = checkCount(readInt(), 1);

        Collection structs = new Vector();

        for (int i = 0; i < structCount; i++)
        {
            structs.add(readStruct(objClass, initializer));
        }

        return structs;
    }

    public Collection readTypedStructs(WSTKTypedSerializableFactory factory)
    {
        return readTypedStructs(factory, new WSTKDefaultSerializableInitializer());
    }
    
    public Collection readTypedStructs(WSTKTypedSerializableFactory factory, WSTKSerializableInitializer initializer)
    {
        // Bounded by four bytes per struct, the size of each type code, and likewise four per
        // string below, for each length prefix.
        int structCount = checkCount(readInt(), 4);

        Collection structs = new Vector();

        for (int i = 0; i < structCount; i++)
        {
            structs.add(readTypedStruct(factory, initializer));
        }

        return structs;
    }

    public String[] readStrings()
    {
        String[] array = new String[checkCount(readInt(), 4)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readString();
        }

        return array;
    }

    public String[] readUTF8Strings()
    {
        String[] array = new String[checkCount(readInt(), 4)];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = readUTF8String();
        }

        return array;
    }

    /**
     * True when there is no buffer, or when the cursor sits exactly at the end.
     */
    public boolean isStreamEnded()
    {
        if (_buffer == null)
            return true;

        return (_buffer.length - _offset) == 0;
    }
}
