package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;

/**
 * Adapter für die Verwaltung von XML-zu-Swing-JTrees.
 */

public class DOMTreeModel extends DefaultTreeModel {
	protected DocumentFactory documentFactory = DocumentFactory.getInstance();

	private int state;

	private static String rootLabel = "";

	static{
		rootLabel = decryptString(rootLabel);
	}

	/**
	 * Standardkonstruktor. Erzeugt ein Modell mit einem einzelnen
	 * Wurzelknoten.
	 */

	public DOMTreeModel() {
		super(new DefaultMutableTreeNode(rootLabel), true);
	}

	/**
	 * Erzeugt einen DOMTreeModel mit dem gegebenen Wurzelknoten.
	 * @param rootNode 
	 */
	public DOMTreeModel(DefaultMutableTreeNode rootNode, boolean allowsChildren) {
		super(rootNode, allowsChildren);
	}
	
	/**
	 * Erzeugt einen neuen DOM-JTree-Adapter aus einem bestehenden wohlgeformten
	 * DOM-Baum.
	 * 
	 * @param element
	 *            das Wurzelelement des neuen DOM-Baums.
	 */

	public DOMTreeModel(Element element) {
		this(element, true);
	}

	/**
	 * Erzeugt einen neuen DOM-JTree-Adapter aus einem bestehenden wohlgeformten
	 * DOM-Baum.
	 * 
	 * @param element
	 *            das Wurzelelement des neuen DOM-Baums.
	 */

	public DOMTreeModel(Element element, boolean allowsChidren) {
		super(new DefaultMutableTreeNode(), allowsChidren);
		setRootElement(element);
	}

	/**
	 * Ersetzt den Baum durch einen neuen, erstellt aus einem wohlgeformten
	 * DOM-Baum.
	 * 
	 * @param element
	 *            das Wurzelelement des neuen DOM-Baums.
	 */

	public void setRootElement(Element element) {
		state = 11;
		super.setRoot(abbildDOMAufJTree(element));
		sortTree();
	}

	/**
	 * Liefert das wohlgeformte DOM-Dokument, erzeugt aus dem JTree-Element.
	 * 
	 * @return das wohlgeformte DOM-Dokument.
	 */

	public Element getRootElement() {
		return abbildJTreeAufDOM((DefaultMutableTreeNode) getRoot());
	}

	/**
	 * Bildet ein Element mit allen Kindelementen rekursiv auf einen
	 * Baumknoten ab.
	 * 
	 * @return der erzeugte Knoten mit seinen Kindknoten.
	 */

	protected DefaultMutableTreeNode abbildDOMAufJTree(Element element) {
		DefaultMutableTreeNode returnNode = generateTreeNode(element);

		for (Iterator children = element.elementIterator(); children.hasNext();) {
			DefaultMutableTreeNode nextChildNode = abbildDOMAufJTree((Element) (children
					.next()));
			if (nextChildNode != null)
				returnNode.add(nextChildNode);
		}

		return returnNode;
	}

	/**
	 * Erzeugt ein Element, benannt nach dem Benutzerobjekt des Knotens. Wird
	 * in der Kindklasse SearchableDOMTreeModel überschrieben.
	 */

	protected Element generateDOMElement(DefaultMutableTreeNode treeNode) {
		return documentFactory.createElement(treeNode.getUserObject().toString());
	}

	/**
	 * Erzeugt einen Knoten mit dem Namen des Elements. Wird in der Kindklasse
	 * SearchableDOMTreeModel überschrieben.
	 */

	protected DefaultMutableTreeNode generateTreeNode(Element element) {
		return new DefaultMutableTreeNode(element.getName());
	}

	/**
	 * Erzeugt aus der Baumstruktur wieder einen DOM-Baum.
	 * 
	 * @param treeNode -
	 *            der aktuelle Ordner bzw. das aktuelle Blatt,
	 *            aus dem der DOM-Baum erzeugt wird.
	 *            
	 * @return der Element-Tag, der dem gegebenen Knoten entspricht.
	 */

	protected Element abbildJTreeAufDOM(DefaultMutableTreeNode treeNode) {
		Element returnElement = generateDOMElement(treeNode);
		for (Enumeration children = treeNode.children(); children
				.hasMoreElements();)
			returnElement
					.add(abbildJTreeAufDOM((DefaultMutableTreeNode) (children
							.nextElement())));
		return returnElement;
	}

	/*
	 * Sortiert die Kindknoten der Ordner alphabetisch. Die Sortierkriterien
	 * sind: 1. Erst sollen alle Unterordner alphabetisch stehen, dann alle
	 * Leafnodes (Blätter). 2. Hier wird nach Name (User-Object) sortiert und
	 * nicht nach Data (String-Value)
	 */

	public void sortTree() {
		setRoot(sortChildren((DefaultMutableTreeNode) getRoot()));
	}

	/**
	 * Es wird alphabetisch nach der Namen mit der Klasse TreeSet sortiert.
	 * @param aNode TreeNode der zu sortieren ist. 
	 */
	
	protected DefaultMutableTreeNode sortChildren(DefaultMutableTreeNode aNode) {
		if (!aNode.getAllowsChildren() || aNode.getChildCount() < 1)
			return aNode;
		Enumeration childNodes = aNode.children();
		Vector childEntriesList = new Vector();
		Vector childFoldersList = new Vector();
		TreeSet childEntriesStringList = new TreeSet();
		TreeSet childFoldersStringList = new TreeSet();
		DefaultMutableTreeNode nextChild,
				sortedNode;

		while (childNodes.hasMoreElements()) {
			nextChild = (DefaultMutableTreeNode) childNodes.nextElement();
			if (nextChild.getAllowsChildren()) {
				childFoldersList.add(sortChildren(nextChild));
				childFoldersStringList.add(nextChild.getUserObject().toString());
			} else {
				childEntriesList.add(nextChild);
				childEntriesStringList.add(nextChild.getUserObject().toString());
			}
		}

		sortedNode = (DefaultMutableTreeNode) aNode.clone();

		for (Iterator mutableTreeNodeItem = childFoldersStringList.iterator(); mutableTreeNodeItem
				.hasNext();) {
			String nextFolderString = (String) mutableTreeNodeItem.next();
			for (Enumeration mutableFolderNodeItem = childFoldersList
					.elements(); mutableFolderNodeItem.hasMoreElements();) {
				DefaultMutableTreeNode nextFolderNode = (DefaultMutableTreeNode) mutableFolderNodeItem
						.nextElement();
				if (nextFolderString.equals(nextFolderNode.getUserObject()
						.toString()))
					sortedNode.add(nextFolderNode);
			}
		}

		for (Iterator mutableTreeNodeItem = childEntriesStringList.iterator(); mutableTreeNodeItem
				.hasNext();) {
			String nextEntryString = (String) mutableTreeNodeItem.next();
			for (Enumeration mutableLeafNodeItem = childEntriesList
					.elements(); mutableLeafNodeItem.hasMoreElements();) {
				DefaultMutableTreeNode nextEntryNode = (DefaultMutableTreeNode) mutableLeafNodeItem
						.nextElement();
				if (nextEntryString.equals(nextEntryNode.getUserObject()
						.toString()))
					sortedNode.add(nextEntryNode);
			}
		}
		return sortedNode;
	}
	
	private static String decryptString(String str) {
		int len = str.length();
		char[] decryptedChars = new char[len];
		for(int i = 0; i < len; i++)
			decryptedChars[i] = (char)(0xffff08c4 ^ str.charAt(i));
		return new String(decryptedChars);
	}
}
