/*
 * Forwards keys typed on the cancel button to cancelButton_keyTyped of the owning FtpLoginDialog.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FtpLoginDialog_cancelButton_keyAdapter extends KeyAdapter 
{
FtpLoginDialog_cancelButton_keyAdapter(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void keyTyped(KeyEvent event)
{
  owner.cancelButton_keyTyped(event);
}

final FtpLoginDialog owner;
}
