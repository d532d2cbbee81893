package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class WhileKeyAdapter extends KeyAdapter 
{
WhileKeyAdapter(FtpLoginDialog owner)
{
  this.owner = owner;
}

public void keyTyped(KeyEvent event)
{
  FtpLoginDialog._invokeB2(owner, event);
}

final FtpLoginDialog owner;
}
