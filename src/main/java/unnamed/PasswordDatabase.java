/*
 * Keeps an XML document for a password store together with a Settings object, and finds or
 * replaces the element that holds the password tree. A lookup accepts the root itself, or else a
 * fixed tree child and its entry child, but only when a marker attribute has the expected value.
 * Replacing removes the current match and adds the new element under the tree element. Element and
 * attribute names live in static fields that a static initializer transforms once when the class
 * loads.
 */
package unnamed;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public class PasswordDatabase {
	private Document document;
	/**
	 * Default settings with no document or file, kept by the no-argument constructor.
	 */
	private Settings config = new Settings(null, null);
	private DocumentFactory documentFactory = new DocumentFactory();

	private static String rootElementName = "";
	private static String attributeName = "";
	private static String attributeValue = "";
	private static String passwordTreeName = "";
	private static String passwordEntryName = "";

	public PasswordDatabase() {
		initDocument();
	}

	public PasswordDatabase(Document d, LockedFile f, byte[] password) {
		document = d;
		config = new Settings(d, f);
		config.setSourceFile(f);
		config.setPassword(password);
		// Cleared so a freshly loaded database starts out as unedited.
		config.setWasEdited(false);
	}

	private void initDocument() {
		document = documentFactory.createDocument(documentFactory.createElement(rootElementName));
	}

	public Element getPasswordTreeData() {
		Element root = document.getRootElement();

		// The root is checked first and counts only when its marker attribute equals the expected
		// value.
		if (root.attributeValue(attributeName) != null
				&& root.attributeValue(attributeName).compareTo(attributeValue) == 0) {
			return root;
		}

		// Fallback looks only at the first tree child and its first entry child, never deeper.
		Element pwTree = root.element(passwordTreeName);
		Element pwEntry = null;
		if (pwTree != null) {
			pwEntry = pwTree.element(passwordEntryName);
			if (pwEntry != null) {
				if (pwEntry.attributeValue(attributeName) != null
						&& pwEntry.attributeValue(attributeName).compareTo(attributeValue) == 0) {
					return pwEntry;
				}
			}
		}

		return null;
	}

	public void setPasswordTreeData(Element element) {
		// A matching root cannot be detached, so the whole document is rebuilt with a fresh root;
		// otherwise the matched entry is detached.
		if (getPasswordTreeData() == document.getRootElement()) {
			initDocument();
		} else if (getPasswordTreeData() != null) {
			getPasswordTreeData().detach();
		}

		Element root = document.getRootElement();
		Element newPwTree = root.element(passwordTreeName);
		// Created when absent so the new element always gets a parent.
		if (newPwTree == null) {
			newPwTree = documentFactory.createElement(passwordTreeName);
			root.add(newPwTree);
		}

		newPwTree.add(element);
	}

	public Settings getConfig() {
		return config;
	}

	public Document toDOM()
	{
		// Settings are written into the document on every call, so the returned document reflects
		// the current config.
		config.saveSettings(document);
		return document;
	}

	private static String decryptString(String in) {
		final int STRING_ENCRYPTION_SALT = 0x463b;

		int strLen = in.length();
		char[] out = new char[strLen];

		for (int i = 0; i < strLen; i++) {
			// Each character is XORed with a fixed 16-bit value; applying it twice restores the
			// input.
			out[i] = (char)(((int)in.charAt(i)) ^ STRING_ENCRYPTION_SALT);
		}

		return new String(out);
	}

	static {
		// Runs after the field initializers, so each name is transformed once before any
		// constructor uses it.
		rootElementName = decryptString(rootElementName);
		attributeName = decryptString(attributeName);
		attributeValue = decryptString(attributeValue);
		passwordTreeName = decryptString(passwordTreeName);
		passwordEntryName = decryptString(passwordEntryName);
	}
}
