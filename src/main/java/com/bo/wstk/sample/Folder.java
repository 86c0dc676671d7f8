/*
 * A sample tree node with a name, an id and two collections, one of child folders and one of
 * documents. It encodes them recursively: name and id first, then a counted list of subfolders,
 * each written by its own writeObject, then a counted list of documents. readObject follows the
 * same order and replaces both collections with the ones the input stream builds. objectSize sums
 * the same parts. print walks the tree depth first, folders before documents, going one level
 * deeper for each level of nesting.
 */
package com.bo.wstk.sample;

import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKDataTypedStream;
import com.bo.wstk.streams.WSTKInputStream;
import com.bo.wstk.streams.WSTKOutputStream;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class Folder extends TreeItem
{
    public String     name       = "";
    public int        id         = -1;

    public Collection subFolders = new Vector();
    public Collection documents  = new Vector();

    public void writeObject(WSTKOutputStream os)
    {
        WSTKDataOutputStream dos = (WSTKDataOutputStream)os;

        dos.writeUTF8String(this.name);
        dos.writeInt(this.id);

        // toArray into a Folder array throws ArrayStoreException if the collection holds anything
        // but Folder objects. The documents collection likewise must hold only Document objects.
        dos.writeStructs((Folder[])subFolders.toArray(new Folder[]{}));
        dos.writeStructs((Document[])documents.toArray(new Document[]{}));
    }

    public void readObject(WSTKInputStream is)
    {
        WSTKDataInputStream dis = (WSTKDataInputStream)is;

        this.name        = dis.readUTF8String();
        this.id          = dis.readInt();

        this.subFolders  = dis.readStructs(Folder.class);
        this.documents   = dis.readStructs(Document.class);
    }

    public int objectSize(WSTKDataTypedStream s)
    {
        int size = 0;

        size += s.size_utf8string(this.name);
        size += s.size_int();

        size += s.size_structs((Folder[])subFolders.toArray(new Folder[]{}));
        size += s.size_structs((Document[])documents.toArray(new Document[]{}));

        return size;
    }

    public void print(int depth)
    {
        System.out.println(indent(depth) + "Folder [" + this.name + " id=" + this.id + "]");

        Iterator i = subFolders.iterator();
        while (i.hasNext())
        {
            Folder folder = (Folder)i.next();
            folder.print(depth+1);
        }

        i = this.documents.iterator();
        while (i.hasNext())
        {
            Document doc = (Document)i.next();
            doc.print(depth+1);
        }
    }

    public void print()
    {
        print(0);
    }
}
