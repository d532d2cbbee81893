/*
 * Opens the backup settings dialog only after the current file is locked. If the dialog left
 * nothing edited, the lock is released again; otherwise it stays held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsListener implements ActionListener 
{
SettingsListener(MainFrame owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  if (!owner.keeper.lockCurrentFile()) {
    return;
  }
  BackupSettingsDialog.showDialog(owner);
  if (!Settings.getInstance().wasEdited()) {
    owner.keeper.unlockCurrentFile();
  }
}

final MainFrame owner;
}
