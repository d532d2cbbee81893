package unnamed;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * Implementation of the DOMTreeModel with support to search for text.
 * @see DOMTreeModel
 */

public class SearchableDOMTreeModel extends DOMTreeModel {
	private TreeDataElement currentMatch;
	private String searchText = emptyText;

	/*
	 * XML-Konstanten.
	 */

	private static String rootName = "";
	private static String emptyText = "";
	private static String elementTag = "";
	private static String nameAttribute = "";
	private static String typeAttribute = "";
	private static String leafValue = "";
	private static String folderValue = "";

	static {
		rootName = decryptString(rootName);
		emptyText = decryptString(emptyText);
		elementTag = decryptString(elementTag);
		nameAttribute = decryptString(nameAttribute);
		typeAttribute = decryptString(typeAttribute);
		leafValue = decryptString(leafValue);
		folderValue = decryptString(folderValue);
	}

	/**
	 * Standardkonstruktor. Erzeugt ein Modell mit einem einzelnen
	 * Wurzelknoten.
	 */

	public SearchableDOMTreeModel() {
		super(new DefaultMutableTreeNode(new TreeDataElement(rootName,
				emptyText)), true);
	}

	/**
	 * Erzeugt einen neuen DOM-JTree-Adapter aus einem bestehenden wohlgeformten
	 * DOM-Baum.
	 * 
	 * @param element
	 *            das Wurzelelement des neuen DOM-Baums.
	 */

	public SearchableDOMTreeModel(Element element) {
		super(element);
	}

	/**
	 * Erzeugt aus einem einzelnen Ordner bzw. TreeDataElement ein Element mit
	 * Attributen.
	 * 
	 * @param treeNode
	 *            der Ordner bzw. Blattknoten.
	 * @return das erzeugte Element.
	 */

	protected Element generateDOMElement(DefaultMutableTreeNode treeNode) {
		Element element = documentFactory.createElement(elementTag);
		TreeDataElement treeDataElement = (TreeDataElement) treeNode
				.getUserObject();

		element.addAttribute(nameAttribute, treeDataElement.getName());
		element.addText(treeDataElement.getData());
		//beschreibt ob es ein leaf oder ein Ordner ist 
		if (!treeNode.getAllowsChildren())
			element.addAttribute(typeAttribute, leafValue);
		else
			element.addAttribute(typeAttribute, folderValue);
		return element;
	}

	protected DefaultMutableTreeNode generateTreeNode(Element element) {
		Attribute nameAttribute = element.attribute(SearchableDOMTreeModel.nameAttribute);
		String name = emptyText; 
		if (nameAttribute != null)
			name = nameAttribute.getText();
		String data = element.getText();
		if (data == null)
			data = emptyText;
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(
				new TreeDataElement(name, data));

		Attribute typeAttribute = element
				.attribute(SearchableDOMTreeModel.typeAttribute);
		if (typeAttribute != null
				&& typeAttribute.getValue().equalsIgnoreCase(folderValue))
			node.setAllowsChildren(true);
		else
			node.setAllowsChildren(false);
		return node;
	}

	/**
	 * Durchsucht die Strukturbaumelemente (TreeDataElement) nach einem
	 * gegebenen Text. Liefert den Pfad zur Wurzel zurück, wenn der Text
	 * gefunden wurde. Liefert null, wenn der Text nicht gefunden wurde. Das
	 * zuletzt gefundene TreeDataElement kann mit findNext() verwendet werden,
	 * um das Suchen fortzusetzen.
	 * 
	 * @param text -
	 *            der gesuchte Text.
	 * @return der Pfad vom gefundenen TreeDataElement zur Wurzel.
	 */

	public TreePath find(String text) {
		return findMatch(text, (DefaultMutableTreeNode) getRoot());
	}

	/**
	 * Durchsucht die Strukturbaumelemente (TreeDataElement) des
	 * DefaultMutableTreeNode nach einem gegebenen Text. Liefert den Pfad zur
	 * Wurzel zurück, wenn der Text gefunden wurde. Liefert null, wenn der Text
	 * nicht gefunden wurde. Das zuletzt gefundene TreeDataElement kann mit
	 * findNext() verwendet werden, um das Suchen fortzusetzen.
	 * 
	 * @param text -
	 *            der gesuchte Text.
	 * @param node -
	 *            der Knoten, in dessen Teilbaum gesucht werden soll.
	 * @return der Pfad vom gefundenen TreeDataElement zur Wurzel.
	 */

	private TreePath findMatch(String text, DefaultMutableTreeNode node) {
		if (text == null || text.trim().length() == 0 || node == null)
			return null;
		searchText = text;
		currentMatch = null;
		for (Enumeration enumer = node.depthFirstEnumeration(); enumer
				.hasMoreElements();) {
			DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) enumer
					.nextElement();
			TreeDataElement nextElement = (TreeDataElement) nextNode
					.getUserObject();
			if ((nextElement.getName().indexOf(text) < 0)
					&& (nextElement.getData().indexOf(text) < 0))
				continue;
			currentMatch = nextElement;
			return new TreePath(getPathToRoot(nextNode));
		}
		return null;
	}

	/**
	 * Liefert den Pfad zum nächsten TreeDataElement mit gegebenem Text zurück.
	 * Bei Erfolg wird der Pfad zurückgeliefert. Wenn nicht, wird null
	 * zurückgeliefert. Wenn noch keine Such nach einem bestimmten Text
	 * stattgefunden hat, wird null geliefert.
	 */
	
	public TreePath findNext() {
		if (searchText == null || currentMatch == null)
			return null;
		Enumeration enumer = ((DefaultMutableTreeNode) getRoot())
				.depthFirstEnumeration();
		boolean foundCurrent = false;
		while (enumer.hasMoreElements()) {
			DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) enumer
					.nextElement();
			if (!foundCurrent) {
				if (nextNode.getUserObject().equals(currentMatch)) {
					foundCurrent = true;
					currentMatch = null;
				}
				continue;
			}
			TreeDataElement nextElement = (TreeDataElement) nextNode
					.getUserObject();
			if ((nextElement.getName().indexOf(searchText) >= 0)
					|| (nextElement.getData().indexOf(searchText) >= 0)) {
				currentMatch = nextElement;
				return new TreePath(getPathToRoot(nextNode));
			}
		}
		return null;
	}
	
	private static String decryptString(String str) {
		int len = str.length();
		char[] decryptedChars = new char[len];
		for (int i = 0; i < len; i++)
			decryptedChars[i] = (char) (0xfffeac8a ^ str.charAt(i));
		return new String(decryptedChars);
	}
}
