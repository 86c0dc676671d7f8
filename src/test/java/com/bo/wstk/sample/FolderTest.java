/*
 * Exercises the sample Folder and Document classes against the data streams. A nested tree is
 * written, read back and compared field by field. A batch read shows the initializer sees each
 * object before its fields are filled, and objectSize is checked against the marshalled length
 * less the stream's one leading byte.
 */
package com.bo.wstk.sample;

import static org.junit.Assert.*;

import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;
import com.bo.wstk.streams.WSTKSerializable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

public class FolderTest
{
    /**
     * Two levels plus an empty new Folder, so the round trip also covers a folder whose fields
     * were never set.
     */
    private static Folder tree()
    {
        Folder sub = new Folder();
        sub.name = "sub";
        sub.id = 2;
        sub.documents.add(Main.document("b.txt", 11, "Grüße"));

        Folder root = new Folder();
        root.name = "root";
        root.id = 1;
        root.subFolders.add(sub);
        root.subFolders.add(new Folder());
        root.documents.add(Main.document("a.txt", 10, "alpha"));
        return root;
    }

    /**
     * Compares recursively and in list order, so a read that reorders children fails; sizes are
     * checked first so both iterators run out together.
     */
    private static void assertFolderEquals(Folder expected, Folder actual)
    {
        assertEquals(expected.name, actual.name);
        assertEquals(expected.id, actual.id);
        assertEquals(expected.subFolders.size(), actual.subFolders.size());
        assertEquals(expected.documents.size(), actual.documents.size());

        Iterator e = expected.subFolders.iterator(), a = actual.subFolders.iterator();
        while (e.hasNext())
        {
            assertFolderEquals((Folder)e.next(), (Folder)a.next());
        }

        e = expected.documents.iterator();
        a = actual.documents.iterator();
        while (e.hasNext())
        {
            Document ed = (Document)e.next(), ad = (Document)a.next();
            assertEquals(ed.name, ad.name);
            assertEquals(ed.id, ad.id);
            assertEquals(ed.content, ad.content);
        }
    }

    @Test
    public void folderTreeRoundTrips()
    {
        Folder root = tree();
        byte[] bytes = new WSTKDataOutputStream().writeStruct(root).toByteArray();

        WSTKDataInputStream dis = new WSTKDataInputStream(bytes);
        assertFolderEquals(root, (Folder)dis.readStruct(Folder.class));
        // Nothing may be left unread, so writer and reader must agree on every byte.
        assertTrue(dis.isStreamEnded());
    }

    @Test
    public void initializerSeesEachObjectBeforeItIsRead()
    {
        byte[] bytes = new WSTKDataOutputStream().writeStructs(new Document[]{Main.document("x", 1, "c"), Main.document("y", 2, "d")}).toByteArray();
        Vector unreadNames = new Vector();

        Collection docs = new WSTKDataInputStream(bytes).readStructs(Document.class, (WSTKSerializable s) ->
        {
            unreadNames.add(((Document)s).name);
            s.marshallingVersion(1);
        });

        // Both names are still empty when the callback runs, which shows it fires before
        // readObject.
        assertEquals(Arrays.asList("", ""), unreadNames);
        Iterator i = docs.iterator();
        // The version set in the callback is still there after the read.
        assertEquals(1, ((Document)i.next()).marshallingVersion());
        assertEquals("y", ((Document)i.next()).name);
    }

    @Test
    public void objectSizeMatchesMarshalledBytes()
    {
        WSTKDataOutputStream dos = new WSTKDataOutputStream();
        Document doc = Main.document("naïve", 3, "日本");
        // The one byte subtracted is the stream's leading byte-order byte, which objectSize does
        // not count.
        assertEquals(dos.writeStruct(doc).toByteArray().length - 1, doc.objectSize(dos));

        dos = new WSTKDataOutputStream();
        Folder root = tree();
        assertEquals(dos.writeStruct(root).toByteArray().length - 1, root.objectSize(dos));
    }
}
