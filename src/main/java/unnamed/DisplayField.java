/*
 * Both constructors end in the one-argument form, so every instance is non-editable; zero columns
 * lets the preferred width follow the text.
 */
package unnamed;

import javax.swing.JTextField;

/**
 * Text field whose text the user can select and copy but not edit.
 */
public class DisplayField extends JTextField {

	public DisplayField() {
		this(0);
	}

	public DisplayField(int columns) {
		super(columns);
		setEditable(false);
	}
}
