/*
 * Stand-in for the Xparse XML parser library that the MIDlet's parse methods call; no package
 * registry serves it. The parsing itself is done by kXML 2 (a pull parser that runs on CLDC);
 * this class builds a tree of Node objects from its events.
 */
package clockWORK;

import java.io.StringReader;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public class Xparse {

    /**
     * Parses an XML text into a document node whose children are the top-level elements.
     *
     * @return the document node, or null when the text is not well-formed XML
     */
    public Node parse(String xml) {
        try {
            KXmlParser parser = new KXmlParser();
            parser.setInput(new StringReader(xml));
            Node document = new Node(null);
            Vector open = new Vector();
            open.addElement(document);
            int event = parser.next();
            while (event != XmlPullParser.END_DOCUMENT) {
                Node current = (Node) open.lastElement();
                if (event == XmlPullParser.START_TAG) {
                    Node element = new Node(parser.getName());
                    current.addChild(element);
                    open.addElement(element);
                } else if (event == XmlPullParser.END_TAG) {
                    open.removeElementAt(open.size() - 1);
                } else if (event == XmlPullParser.TEXT) {
                    current.addCharacters(parser.getText());
                }
                event = parser.next();
            }
            return document.hasChildren() ? document : null;
        } catch (Exception e) {
            return null;
        }
    }
}
