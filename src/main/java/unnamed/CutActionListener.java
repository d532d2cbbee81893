/*
 * Cuts the selection of one text component to the clipboard on any action event, then marks the
 * shared Settings singleton as edited.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

class CutActionListener implements ActionListener {
	final JTextComponent component;
	
	final MainFrame owner;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		this.component.cut();
		Settings.getInstance().setWasEdited(true);
	}
	
	CutActionListener(JTextComponent component, MainFrame owner) {
		this.component = component;
		this.owner = owner;
	}
}
