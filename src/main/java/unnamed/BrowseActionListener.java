/*
 * Passes each browse-button click, event included, to the static
 * BackupSettingsDialog.forwardBrowseDirectory together with the dialog given at construction,
 * which does the actual choosing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the browse button of the BackupSettingsDialog; chooses the backup directory.
 */
class BrowseActionListener implements ActionListener
{
	/**
	 * the dialog the event is forwarded to
	 */
	final BackupSettingsDialog dialog;

	/**
	 * chooses the backup directory
	 * 
	 * @param e
	 *            the ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		BackupSettingsDialog.forwardBrowseDirectory(dialog, e);
	}

	/**
	 * Creates the listener for the given dialog.
	 */
	BrowseActionListener(BackupSettingsDialog dialog)
	{
		this.dialog = dialog;
	}
}
