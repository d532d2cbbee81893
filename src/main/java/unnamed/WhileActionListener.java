package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WhileActionListener implements ActionListener 
{
WhileActionListener(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  FtpLoginDialog._invokeSfnAction(owner, event);
}

final FtpLoginDialog owner;
}
