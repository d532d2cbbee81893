/*
 * There are four callbacks, each receiving the event, so an implementation can react to a key
 * press differently than to a click.
 */
package unnamed;

import java.awt.event.ActionEvent;

/**
 * A dialog with OK and Cancel, each by click and by key; the
 * *ActionForwarder listeners call it.
 */
interface OkCancelDialog {
  void onOk(ActionEvent e);

  void onOkKey(ActionEvent e);

  void onCancel(ActionEvent e);

  void onCancelKey(ActionEvent e);
}
