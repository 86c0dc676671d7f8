/*
 * A sample data item with a name, an id and content text. It writes them to the WSTK data streams
 * as a UTF-8 string, a four-byte int and a UTF-8 string, in that order. readObject reads them back
 * in the same order, and objectSize adds up the same three fields through the typed stream's size
 * helpers.
 */
package com.bo.wstk.sample;

import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

public class Document extends TreeItem
{
    public String   name        = "";
    public int      id          = 0;
    public String   content     = "";

    public void writeObject(WSTKOutputStream os)
    {
        WSTKDataOutputStream dos = (WSTKDataOutputStream)os;

        dos.writeUTF8String(this.name);
        dos.writeInt(this.id);
        dos.writeUTF8String(this.content);
    }

    /**
     * Fields must be read in exactly the order writeObject wrote them, because the stream carries
     * no field tags. The cast means only a WSTKDataInputStream can be passed.
     */
    public void readObject(WSTKInputStream is)
    {
        WSTKDataInputStream dis = (WSTKDataInputStream)is;

        this.name              = dis.readUTF8String();
        this.id                = dis.readInt();
        this.content           = dis.readUTF8String();
    }

    public int objectSize(WSTKDataTypedStream s)
    {
        int size = 0;
        
        size += s.size_utf8string(this.name);
        size += s.size_int();
        size += s.size_utf8string(this.content);

        return size;
    }

    public void print(int depth)
    {
        System.out.println(indent(depth) + "Document [" + this.name + " id=" + this.id + "] content='" + this.content + "'");
    }
}
