/*
 * Pastes the clipboard into one text component on any action event, replacing any selection, then
 * marks the shared Settings singleton as edited.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

class PasteActionListener implements ActionListener {
	final JTextComponent component;
	
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		this.component.paste();
		Settings.getInstance().setWasEdited(true);
	}
	
	PasteActionListener(JTextComponent component, MainFrame owner) {
		this.component = component;
		this.owner = owner;
	}
}
