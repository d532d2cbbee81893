/*
 * Forwards cancel-button clicks, event included, to cancelButton_actionPerformed of the
 * FtpLoginDialog it was built for.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtpLoginDialog_cancelButton_actionAdapter implements ActionListener 
{
FtpLoginDialog_cancelButton_actionAdapter(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  owner.cancelButton_actionPerformed(event);
}

final FtpLoginDialog owner;
}
