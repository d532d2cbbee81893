/*
 * Tests DOMTreeModel's conversion between dom4j elements and Swing tree nodes and back, its
 * folders-first sorting, and the find and findNext walk of SearchableDOMTreeModel.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;

class TreeModelTest {

    /**
     * Gives the children's user objects as strings, in the model's order.
     */
    private static List<String> children(DefaultMutableTreeNode node) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < node.getChildCount(); i++)
            names.add(((DefaultMutableTreeNode) node.getChildAt(i)).getUserObject().toString());
        return names;
    }

    @Test
    void elementsBecomeSortedNodesAndComeBack() {
        Element root = DocumentHelper.createElement("root");
        root.addElement("b");
        root.addElement("a").addElement("x");
        DOMTreeModel model = new DOMTreeModel(root);
        DefaultMutableTreeNode top = (DefaultMutableTreeNode) model.getRoot();
        // Added as b then a, but the nodes come out sorted by name.
        assertEquals(List.of("a", "b"), children(top));
        Element back = model.getRootElement();
        assertEquals("root", back.getName());
        // The round trip keeps the nesting (x stays under a) and writes the children in sorted
        // order.
        assertEquals("<root><a><x/></a><b/></root>", back.asXML());
    }

    @Test
    void foldersComeBeforeEntriesEachSorted() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        root.add(new DefaultMutableTreeNode("b entry", false));
        root.add(new DefaultMutableTreeNode("z folder", true));
        root.add(new DefaultMutableTreeNode("a entry", false));
        root.add(new DefaultMutableTreeNode("m folder", true));
        DOMTreeModel model = new DOMTreeModel(root, true);
        // Nodes that allow children come first, and each group is ordered by name.
        model.sortTree();
        assertEquals(List.of("m folder", "z folder", "a entry", "b entry"),
                     children((DefaultMutableTreeNode) model.getRoot()));
    }

    @Test
    void findAndFindNextWalkTheMatches() {
        SearchableDOMTreeModel model = new SearchableDOMTreeModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
        // find matches the second argument too: mail matches through "pw one", while shop matches
        // through its name.
        TreeDataElement mail = new TreeDataElement("mail", "pw one");
        TreeDataElement bank = new TreeDataElement("bank", "nothing");
        TreeDataElement shop = new TreeDataElement("shop pw", "");
        root.add(new DefaultMutableTreeNode(mail, false));
        root.add(new DefaultMutableTreeNode(bank, false));
        root.add(new DefaultMutableTreeNode(shop, false));

        // findNext before any find has nothing to continue from and gives null.
        assertNull(model.findNext());
        TreePath first = model.find("pw");
        assertSame(mail, ((DefaultMutableTreeNode) first.getLastPathComponent()).getUserObject());
        TreePath second = model.findNext();
        assertSame(shop, ((DefaultMutableTreeNode) second.getLastPathComponent()).getUserObject());
        // After the last match findNext gives null and does not wrap round to mail.
        assertNull(model.findNext());

        assertNull(model.find("absent"));
        // Search text of blanks only gives null.
        assertNull(model.find("  "));
    }
}
