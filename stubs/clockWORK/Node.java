/*
 * Stand-in for the Node class of the Xparse XML parser library, which no package registry
 * serves: an element of the tree that Xparse builds, with its child elements and its text.
 */
package clockWORK;

import java.util.Vector;

public class Node {

    private final String name;
    private final Vector children = new Vector();
    private final StringBuffer characters = new StringBuffer();

    Node(String name) {
        this.name = name;
    }

    void addChild(Node child) {
        children.addElement(child);
    }

    void addCharacters(String text) {
        characters.append(text);
    }

    boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * Walks child elements by name from this node: step i of the slash-separated path takes the
     * occur[i]-th child element of that name (counted from 1).
     *
     * @return the element reached, or null when a step finds none
     */
    public Node find(String path, int[] occur) {
        Node node = this;
        int step = 0;
        int start = 0;
        while (node != null && start <= path.length()) {
            int end = path.indexOf('/', start);
            if (end == -1) {
                end = path.length();
            }
            node = findChildElement(node, path.substring(start, end), occur[step]);
            step++;
            start = end + 1;
        }
        return node;
    }

    /**
     * @return the n-th child element called name of parent (counted from 1), or null
     */
    public Node findChildElement(Node parent, String name, int n) {
        int found = 0;
        for (int i = 0; i < parent.children.size(); i++) {
            Node child = (Node) parent.children.elementAt(i);
            if (name.equals(child.name) && ++found == n) {
                return child;
            }
        }
        return null;
    }

    /**
     * @return the text of this element, untrimmed
     */
    public String getCharacters() {
        return characters.toString();
    }
}
