/*
 * Fires one of two fixed labels into the owning KeyboardPanel on each click, choosing by the
 * panel's shifted flag. Both labels are decoded once at class load.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyButton9Listener implements ActionListener 
{
KeyButton9Listener(KeyboardPanel owner)
{
  this.owner = owner;
}

public void actionPerformed(ActionEvent event)
{
  owner.fireAction(owner.shifted ? KeyButton9Listener.shiftedLabel : KeyButton9Listener.plainLabel);
}

// XOR-decodes an obfuscated string constant.
private static String decrypt(String s)
{
int len = s.length();
char b[] = new char[len];
for (int i = 0; i < len; i++) {
b[i] = (char)(s.charAt(i) ^ 0xfffed48b);
}
return new String(b);
}

private static String shiftedLabel = "";
private static String plainLabel = "";
static {
// This block runs when the class initializes, which is before any listener can fire, so fireAction
// never sees undecoded labels.
shiftedLabel = decrypt(shiftedLabel);
plainLabel = decrypt(plainLabel);
}
final KeyboardPanel owner;
}
