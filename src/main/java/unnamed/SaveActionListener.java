package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the OK button of the BackupSettingsDialog; saves the settings.
 */
class SaveActionListener implements ActionListener
{
	/**
	 * the dialog whose settings are saved
	 */
	final BackupSettingsDialog dialog;

	/**
	 * saves the settings
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		BackupSettingsDialog.forwardSaveSettings(dialog, e);
	}

	/**
	 * Creates the listener for the given dialog.
	 */
	SaveActionListener(BackupSettingsDialog dialog)
	{
		this.dialog = dialog;
	}
}
