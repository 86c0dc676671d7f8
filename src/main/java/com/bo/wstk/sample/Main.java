/*
 * Builds a small folder tree with one subfolder and two documents, marshals it to bytes, reads a
 * new Folder back from those bytes and prints it.
 */
package com.bo.wstk.sample;

import com.bo.wstk.streams.WSTKDataInputStream;
import com.bo.wstk.streams.WSTKDataOutputStream;

public class Main
{
    /**
     * Shared with the tests as a one-call way to build a filled Document.
     */
    static Document document(String name, int id, String content)
    {
        Document doc = new Document();
        doc.name    = name;
        doc.id      = id;
        doc.content = content;
        return doc;
    }

    public static void main(String[] args)
    {
        Folder letters = new Folder();
        letters.name = "letters";
        letters.id   = 2;
        // Non-ASCII content checks that UTF-8 text survives the round trip.
        letters.documents.add(document("greeting.txt", 11, "Grüße aus Köln"));

        Folder root = new Folder();
        root.name = "home";
        root.id   = 1;
        root.subFolders.add(letters);
        root.documents.add(document("readme.txt", 10, "hello"));

        byte[] bytes = new WSTKDataOutputStream().writeStruct(root).toByteArray();

        Folder copy = (Folder)new WSTKDataInputStream(bytes).readStruct(Folder.class);

        System.out.println("Marshalled into " + bytes.length + " bytes; read back:");
        copy.print();
    }
}
