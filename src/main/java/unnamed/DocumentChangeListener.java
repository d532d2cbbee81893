/*
 * Funnels every kind of document change (insert, remove or attribute change) into the single
 * static PasswordDialog.forwardDocumentChanged, passing the dialog given at construction and the
 * event.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	final PasswordDialog owner;
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		PasswordDialog.forwardDocumentChanged(this.owner, e);
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		PasswordDialog.forwardDocumentChanged(this.owner, e);
	}
	
	@Override
	public void removeUpdate(DocumentEvent e) {
		PasswordDialog.forwardDocumentChanged(this.owner, e);
	}
	
	DocumentChangeListener(PasswordDialog owner) {
		this.owner = owner;
	}
}
