/*
 * Checks the data output and input streams byte by byte. Each primitive, string and array kind is
 * written by one stream and read back in the same order by the other, ending exactly at the last
 * byte. A hand-built little-endian buffer shows the input stream honours the order byte, counts
 * claiming more data than exists throw, and typed structs come back as the classes a factory picks
 * from their type ids.
 */
package com.bo.wstk.streams;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class WSTKDataStreamsTest
{
    @Test
    public void primitivesRoundTripAfterBigEndianFlag()
    {
        WSTKDataOutputStream dos = new WSTKDataOutputStream();
        // Mixed widths and negative values check that each reader consumes exactly its own width
        // and keeps the sign.
        dos.writeInt(0x01020304).writeByte((byte)-7).writeBool(true).writeBool(false)
           .writeShort((short)-12345).writeLong(0x1122334455667788L).writeFloat(1.5f).writeDouble(-2.25);
        byte[] bytes = dos.toByteArray();

        // The output starts with the byte 1 and then writes the int most significant byte first.
        assertArrayEquals(new byte[]{1, 1, 2, 3, 4}, Arrays.copyOf(bytes, 5));

        WSTKDataInputStream dis = new WSTKDataInputStream(bytes);
        assertEquals(0x01020304, dis.readInt());
        assertEquals(-7, dis.readByte());
        assertTrue(dis.readBool());
        assertFalse(dis.readBool());
        assertEquals(-12345, dis.readShort());
        assertEquals(0x1122334455667788L, dis.readLong());
        assertEquals(1.5f, dis.readFloat(), 0f);
        assertEquals(-2.25, dis.readDouble(), 0.0);
        assertTrue(dis.isStreamEnded());
    }

    @Test
    public void littleEndianBufferReadsRight()
    {
        // Size 27 is the leading byte plus 2 + 4 + 8 + 4 + 8 for the values.
        ByteBuffer bb = ByteBuffer.allocate(27).order(ByteOrder.LITTLE_ENDIAN);
        // The leading 0, in place of the 1 the output stream writes, makes the input stream decode
        // the rest little-endian.
        bb.put((byte)0).putShort((short)-2).putInt(0x0A0B0C0D).putLong(-5000000000L).putFloat(3.25f).putDouble(-0.5);

        WSTKDataInputStream dis = new WSTKDataInputStream(bb.array());
        assertEquals(-2, dis.readShort());
        assertEquals(0x0A0B0C0D, dis.readInt());
        assertEquals(-5000000000L, dis.readLong());
        assertEquals(3.25f, dis.readFloat(), 0f);
        assertEquals(-0.5, dis.readDouble(), 0.0);
        assertTrue(dis.isStreamEnded());
    }

    @Test
    public void stringsRoundTripWithCountedNul()
    {
        WSTKDataOutputStream dos = new WSTKDataOutputStream();
        // The empty string still takes 4 + 0 + 1 = 5 bytes by size_utf8string.
        dos.writeUTF8String("é").writeString("plain").writeUTF8String("Grüße, 日本").writeUTF8String("");
        byte[] bytes = dos.toByteArray();

        // After the leading 1, the length 3 counts the two UTF-8 bytes of the first string plus
        // its NUL, which follows them.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 3, (byte)0xC3, (byte)0xA9, 0}, Arrays.copyOf(bytes, 8));

        WSTKDataInputStream dis = new WSTKDataInputStream(bytes);
        assertEquals("é", dis.readUTF8String());
        assertEquals("plain", dis.readString());
        assertEquals("Grüße, 日本", dis.readUTF8String());
        assertEquals("", dis.readUTF8String());
        assertTrue(dis.isStreamEnded());
    }

    @Test
    public void arraysRoundTrip()
    {
        byte[] bytes = {1, -2, 3};
        boolean[] bools = {true, false};
        short[] shorts = {-1, 300};
        // An empty array checks that a zero count reads back as an empty array rather than null.
        int[] ints = {};
        long[] longs = {Long.MIN_VALUE, 7};
        float[] floats = {0.25f};
        double[] doubles = {1e100, -3};
        String[] strings = {"a", ""};
        String[] utf8Strings = {"ø", "日本"};

        WSTKDataOutputStream dos = new WSTKDataOutputStream();
        dos.writeBytes(bytes).writeBools(bools).writeShorts(shorts).writeInts(ints).writeLongs(longs)
           .writeFloats(floats).writeDoubles(doubles).writeStrings(strings).writeUTF8Strings(utf8Strings);

        WSTKDataInputStream dis = new WSTKDataInputStream(dos.toByteArray());
        assertArrayEquals(bytes, dis.readBytes());
        assertArrayEquals(bools, dis.readBools());
        assertArrayEquals(shorts, dis.readShorts());
        assertArrayEquals(ints, dis.readInts());
        assertArrayEquals(longs, dis.readLongs());
        assertArrayEquals(floats, dis.readFloats(), 0f);
        assertArrayEquals(doubles, dis.readDoubles(), 0.0);
        assertArrayEquals(strings, dis.readStrings());
        assertArrayEquals(utf8Strings, dis.readUTF8Strings());
        assertTrue(dis.isStreamEnded());
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void countBeyondDataThrows()
    {
        // The count says three ints but only two follow, so reading must throw instead of
        // returning a short array.
        byte[] bytes = new WSTKDataOutputStream().writeInt(3).writeInt(1).writeInt(2).toByteArray();
        new WSTKDataInputStream(bytes).readInts();
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void structCountBeyondDataThrows()
    {
        // A count of 1000 with no element bytes behind it.
        byte[] bytes = new WSTKDataOutputStream().writeInt(1000).toByteArray();
        new WSTKDataInputStream(bytes).readStructs(Point.class);
    }

    /**
     * Minimal typed struct holding one int, so objectSize is 4 and matches what writeObject
     * writes.
     */
    static class Point extends WSTKTypedSerializableBase
    {
        int x;

        public int type()
        {
            return 1;
        }

        public void writeObject(WSTKOutputStream os)
        {
            ((WSTKDataOutputStream)os).writeInt(x);
        }

        public void readObject(WSTKInputStream is)
        {
            x = ((WSTKDataInputStream)is).readInt();
        }

        public int objectSize(WSTKDataTypedStream s)
        {
            return s.size_int();
        }
    }

    /**
     * Differs from Point only in its type id, so on reading only that id tells the two apart.
     */
    static class OtherPoint extends Point
    {
        public int type()
        {
            return 2;
        }
    }

    @Test
    public void typedStructsComeBackAsTheirClasses()
    {
        Point point = new Point();
        point.x = 42;
        OtherPoint other = new OtherPoint();
        other.x = 7;

        // OtherPoint goes first, so the check also shows the order is kept rather than grouped by
        // type.
        byte[] bytes = new WSTKDataOutputStream().writeTypedStructs(new WSTKTypedSerializable[]{other, point}).toByteArray();

        // Type 1 makes a Point and any other id makes an OtherPoint.
        WSTKTypedSerializableFactory factory = type -> type == 1 ? new Point() : new OtherPoint();
        Iterator i = new WSTKDataInputStream(bytes).readTypedStructs(factory).iterator();
        Point first = (Point)i.next(), second = (Point)i.next();
        assertEquals(OtherPoint.class, first.getClass());
        assertEquals(7, first.x);
        assertEquals(Point.class, second.getClass());
        assertEquals(42, second.x);
        assertFalse(i.hasNext());
    }
}
