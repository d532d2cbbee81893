/*
 * Builds the main window around a tree of folders and entries and a text area for the selected
 * element's data. Menu and popup listeners call back into this class, which forwards file, lock
 * and FTP work to the JPassKeeper. The text area is committed lazily: whenever another node is
 * shown or the model is read, commitText writes changed text into shownElement and sets the
 * settings' wasEdited flag. Popup items and two Edit items all go through menuItemSelected, which
 * tells them apart by event source. The window bounds and divider are read from Settings when the
 * frame is built and whenever a model is set, and they are written back in getTreeModel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jpasskeeper.JPassKeeper;

/**
 * The main window: the tree of folders and entries on the left, the data of
 * the selected entry on the right, the menus, the tree popup and a toolbar.
 */
public class MainFrame extends JFrame {
	/**
	 * The application object that the file, lock, FTP and exit actions are forwarded to.
	 */
	final JPassKeeper keeper;

	/**
	 * The tree starts on a fresh SearchableDOMTreeModel until setTreeModel replaces it. model()
	 * casts back to this type, so every model set here must be one.
	 */
	JTree tree = new JTree(new SearchableDOMTreeModel());
	JTextArea textArea = new JTextArea();
	JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
		new JScrollPane(tree), new JScrollPane(textArea));
	JPopupMenu popup = new JPopupMenu();

	/**
	 * These items are kept as fields because menuItemSelected compares the event source with them
	 * by identity to choose the action.
	 */
	JMenuItem newFolderItem;
	JMenuItem newEntryItem;
	JMenuItem renameItem;
	JMenuItem deleteItem;
	JMenuItem findNextItem;
	JMenuItem copyDataItem;

	// the element whose data the text area shows
	private TreeDataElement shownElement;

	public MainFrame(JPassKeeper keeper) {
		this.keeper = keeper;
		// Closing is handled in processWindowEvent, which asks the keeper to exit.
		// DO_NOTHING_ON_CLOSE stops Swing from hiding the frame on its own.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		try {
			// If the stored look and feel cannot be applied, the error is only logged and the
			// frame is built with the current look and feel.
			UIManager.setLookAndFeel(Settings.getInstance().getPlaf());
		} catch (Exception ex) {
			DebugLog.print(ex);
		}

		JMenuBar menuBar = new JMenuBar();
		JMenu file = new JMenu("File");
		addItem(file, "New", new ActionResetListener(this));
		addItem(file, "Open...", new ActionLoadListener(this));
		addItem(file, "Open from FTP...", new OpenFtpListener(this));
		addItem(file, "Reload", new RefreshActionListener(this));
		addItem(file, "Save", new ActionSaveListener(this));
		addItem(file, "Save as...", new SaveAsListener(this));
		addItem(file, "Save to FTP...", new SaveFtpListener(this));
		addItem(file, "Change password...", new ChangePasswordListener(this));
		addItem(file, "Lock", new ActionLockListener(this));
		addItem(file, "Unlock", new ActionUnlockListener(this));
		addItem(file, "Settings...", new SettingsListener(this));
		addItem(file, "Exit", new ExitMenuListener(this));
		menuBar.add(file);

		JMenu edit = new JMenu("Edit");
		addItem(edit, "Cut", new CutActionListener(textArea, this));
		addItem(edit, "Copy", new CopyActionListener(textArea, this));
		addItem(edit, "Paste", new PasteActionListener(textArea, this));
		addItem(edit, "Apply", new ApplyListener(this));
		addItem(edit, "Find...", new FindListener(this));
		// Only these two Edit items are kept, because menuItemSelected recognizes them by
		// identity.
		findNextItem = addItem(edit, "Find next", new FindNextListener(this));
		copyDataItem = addItem(edit, "Copy data", new CopyDataListener(this));
		addItem(edit, "Clear clipboard", new ActionClearListener(this));
		menuBar.add(edit);

		JMenu view = new JMenu("View");
		// Adds one item per installed look and feel. Each item carries the class name as its
		// action command, so the listeners can tell them apart.
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
			addItem(view, info.getName(), new LookAndFeelListener(this))
				.setActionCommand(info.getClassName());
		menuBar.add(view);

		JMenu tools = new JMenu("Tools");
		addItem(tools, "Password generator", new PassGeneratorListener(this));
		addItem(tools, "Checksums", new ChecksumFrameListener(this));
		addItem(tools, "Text window", new MainWindowListener(this));
		menuBar.add(tools);

		JMenu help = new JMenu("Help");
		addItem(help, "Platform", new PlatformSettingsListener(this));
		addItem(help, "About", new MessageDialogListener(this));
		menuBar.add(help);
		setJMenuBar(menuBar);

		// The popup offers tree editing. All four items reach menuItemSelected through their
		// listeners.
		newFolderItem = addItem(popup, "New folder", new NewFolderListener(this));
		newEntryItem = addItem(popup, "New entry", new NewEntryListener(this));
		renameItem = addItem(popup, "Rename", new RenameListener(this));
		deleteItem = addItem(popup, "Delete", new DeleteListener(this));

		JToolBar toolBar = new JToolBar();
		JButton exitButton = new JButton("Exit");
		exitButton.addActionListener(new ExitActionListener(this));
		toolBar.add(exitButton);

		tree.setShowsRootHandles(true);
		tree.addMouseListener(new FrameClickListener(this));
		tree.addMouseListener(new SecondaryClickListener(this));
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		// Applies the saved bounds and divider position. setTreeModel repeats this for every new
		// model.
		applyLayout();

		// Uses a daemon Timer, so it does not keep the JVM alive. AutosaveTask runs one second
		// after construction and then with a one-second delay between runs.
		new Timer(true).schedule(new AutosaveTask(keeper), 1000, 1000);
	}

	/**
	 * The tree model, after committing the text being edited and writing the
	 * window's bounds and divider into the settings.
	 */
	public SearchableDOMTreeModel getTreeModel() {
		// Commits pending text first, so the returned model holds what the user typed. The current
		// geometry is stored into Settings at the same time.
		commitText();
		Settings settings = Settings.getInstance();
		settings.setX(getX());
		settings.setY(getY());
		settings.setWidth(getWidth());
		settings.setHeight(getHeight());
		settings.setDividor(splitPane.getDividerLocation());
		return (SearchableDOMTreeModel) tree.getModel();
	}

	/**
	 * Shows a new tree model, with the layout of the current settings.
	 */
	public void setTreeModel(SearchableDOMTreeModel model) {
		tree.setModel(model);
		// Drops shownElement before clearing the area, so the next commitText returns early. Text
		// typed since the last commit is discarded and is not written into the old model's
		// element.
		shownElement = null;
		textArea.setText(null);
		applyLayout();
	}

	static void resetAction(MainFrame frame) {
		frame.keeper.newData();
	}

	static void loadAction(MainFrame frame) {
		frame.keeper.loadData();
	}

	static void saveAction(MainFrame frame) {
		frame.keeper.saveData();
	}

	static void lockAction(MainFrame frame) {
		frame.keeper.lockCurrentFile();
	}

	static void unlockAction(MainFrame frame, ActionEvent e) {
		frame.keeper.unlockCurrentFile();
	}

	static void reloadAction(MainFrame frame) {
		frame.keeper.reloadData();
	}

	static void exitAction(MainFrame frame, ActionEvent e) {
		frame.keeper.exitJPassKeeper();
	}

	void loadFtpData(String message, String title) {
		keeper.loadFtpData(message, title);
	}

	void saveDataAs(ActionEvent e) {
		keeper.saveDataAs();
	}

	void changePassword(ActionEvent e) {
		keeper.changePassword();
	}

	void saveFtpData(String title, boolean wait) {
		// Shows the wait cursor during the save only when wait is true. The finally block always
		// restores the default cursor, even if saveFtpData throws.
		setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
		try {
			keeper.saveFtpData(title);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	static void clearAction(MainFrame frame) {
		// Replaces whatever is on the system clipboard with this string, so the previous contents
		// are dropped.
		copyToClipboard("");
	}

	// puts the text on the system clipboard; the text window uses it too
	static void copyToClipboard(String text) {
		// The owner is null, so nothing is notified when another program later replaces the
		// contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
	}

	static DefaultMutableTreeNode selectedNode(MainFrame frame) {
		// Returns null when no row is selected, and every caller here handles that case.
		return (DefaultMutableTreeNode) frame.tree.getLastSelectedPathComponent();
	}

	// stores the text into the node and shows it again
	static void applyText(MainFrame frame, DefaultMutableTreeNode node) {
		// Pointing shownElement at the node's element first makes showNode commit the text area
		// into that element and then show it again. With a null node, the text goes into whatever
		// element was shown before and the area is cleared.
		if (node != null)
			frame.shownElement = (TreeDataElement) node.getUserObject();
		frame.showNode(node);
	}

	static void find(MainFrame frame, String message, String title) {
		// A cancelled dialog returns null, so nothing is searched. A null result from find makes
		// select show "Not found.".
		String text = JOptionPane.showInputDialog(frame, message, title, JOptionPane.QUESTION_MESSAGE);
		if (text != null)
			frame.select(frame.model().find(text));
	}

	void menuItemSelected(ActionEvent e) {
		Object source = e.getSource();
		// Copy data, rename and delete need a selected node and do nothing without one. New folder
		// and new entry work without a selection and add under the root. The root has no parent,
		// so the delete branch never removes it.
		DefaultMutableTreeNode node = selectedNode(this);
		// Find next ignores the selection and goes to whatever model().findNext returns, including
		// null, which select reports as not found.
		if (source == findNextItem)
			select(model().findNext());
		else if (source == copyDataItem && node != null)
			copyToClipboard(((TreeDataElement) node.getUserObject()).getData());
		else if (source == newFolderItem || source == newEntryItem)
			addNode(node, source == newFolderItem ? NodeKind.FOLDER : NodeKind.ENTRY);
		else if (source == renameItem && node != null) {
			TreeDataElement element = (TreeDataElement) node.getUserObject();
			String name = JOptionPane.showInputDialog(this, "Name:", element.getName());
			// Cancelling the rename dialog leaves the name unchanged and does not mark the data as
			// edited.
			if (name == null)
				return;
			element.setName(name);
			changed(element);
		} else if (source == deleteItem && node != null && node.getParent() != null) {
			((DefaultMutableTreeNode) node.getParent()).remove(node);
			// Re-sorts the tree and marks the data edited after the removal.
			changed(null);
		}
	}

	void treeClicked(MouseEvent me) {
		// Only left clicks show the node here. Right clicks go to secondaryClicked.
		if (SwingUtilities.isLeftMouseButton(me))
			showNode(selectedNode(this));
	}

	void secondaryClicked(MouseEvent me) {
		if (!SwingUtilities.isRightMouseButton(me))
			return;
		// getRowForLocation returns -1 off any row. Right-clicking a row selects it first, so the
		// popup acts on that row, while clicking empty space keeps the previous selection.
		int row = tree.getRowForLocation(me.getX(), me.getY());
		if (row >= 0)
			tree.setSelectionRow(row);
		showNode(selectedNode(this));
		popup.show(tree, me.getX(), me.getY());
	}

	void setLookAndFeel(String className) {
		try {
			// The popup is not part of the frame's component tree, so it is updated separately.
			// The class name reaches Settings only if every earlier step succeeded.
			UIManager.setLookAndFeel(className);
			SwingUtilities.updateComponentTreeUI(this);
			SwingUtilities.updateComponentTreeUI(popup);
			Settings.getInstance().setPlaf(className);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), "Look and feel",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	void showPlatformSettings() {
		JOptionPane.showMessageDialog(this,
			"Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")\n"
			+ System.getProperty("os.name") + " " + System.getProperty("os.version")
			+ " (" + System.getProperty("os.arch") + ")\n"
			+ "Look and feel: " + UIManager.getLookAndFeel().getName(),
			"Platform", JOptionPane.INFORMATION_MESSAGE);
	}

	protected void processWindowEvent(WindowEvent e) {
		// Closing asks the keeper to exit. Because of DO_NOTHING_ON_CLOSE, the super call then
		// leaves the frame showing if the program keeps running.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			keeper.exitJPassKeeper();
		super.processWindowEvent(e);
	}

	SearchableDOMTreeModel model() {
		// Unlike getTreeModel, this neither commits text nor touches Settings.
		return (SearchableDOMTreeModel) tree.getModel();
	}

	// adds a folder or an entry, named by the user, under the selected folder
	private void addNode(DefaultMutableTreeNode parent, NodeKind kind) {
		String name = JOptionPane.showInputDialog(this, "Name:");
		if (name == null)
			return;
		// With no selection, the node goes under the root. With an entry selected (a node that
		// allows no children), it goes beside that entry under its parent. For example, with entry
		// "mail" in folder "web" selected, the new node joins "web".
		if (parent == null)
			parent = (DefaultMutableTreeNode) model().getRoot();
		else if (!parent.getAllowsChildren())
			parent = (DefaultMutableTreeNode) parent.getParent();
		TreeDataElement element = new TreeDataElement(name, "");
		// The node allows children only for a folder. That flag is how addNode later tells folders
		// from entries.
		parent.add(new DefaultMutableTreeNode(element, kind == NodeKind.FOLDER));
		changed(element);
	}

	// marks the data edited, sorts the tree and selects the element
	private void changed(TreeDataElement element) {
		// sortTree may move nodes, so the element is looked up afterwards instead of keeping its
		// old path.
		Settings.getInstance().setWasEdited(true);
		model().sortTree();
		TreePath path = null;
		for (Enumeration nodes = ((DefaultMutableTreeNode) model().getRoot())
				.depthFirstEnumeration(); nodes.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			// Compares by reference, so only this exact element object matches, even if another
			// one has the same name. If several nodes matched, the last one visited would win.
			if (node.getUserObject() == element)
				path = new TreePath(node.getPath());
		}
		// With no match, showNode(null) still commits pending text first and then clears the area.
		if (path != null)
			select(path);
		else
			showNode(null);
	}

	private void select(TreePath path) {
		if (path == null) {
			// Receives null when a search finds nothing.
			JOptionPane.showMessageDialog(this, "Not found.");
			return;
		}
		// Selecting, scrolling and showing the same path keep the tree and the text area on one
		// node.
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
		showNode((DefaultMutableTreeNode) path.getLastPathComponent());
	}

	// commits the text into the element shown before and shows the node
	private void showNode(DefaultMutableTreeNode node) {
		// commitText must run before shownElement changes, or the typed text would be written into
		// the newly shown element instead of the old one.
		commitText();
		shownElement = node == null ? null : (TreeDataElement) node.getUserObject();
		textArea.setText(shownElement == null ? null : shownElement.getData());
	}

	private void commitText() {
		// Writes only when the text differs, so merely switching nodes never sets wasEdited. For
		// example, data "abc" with area "abc" does nothing, while area "abd" makes the data "abd"
		// and sets wasEdited to true.
		if (shownElement == null || shownElement.getData().equals(textArea.getText()))
			return;
		shownElement.setData(textArea.getText());
		Settings.getInstance().setWasEdited(true);
	}

	private void applyLayout() {
		Settings settings = Settings.getInstance();
		setBounds(settings.getX(), settings.getY(), settings.getWidth(), settings.getHeight());
		// The int overload of setDividerLocation takes pixels, so the stored value is used as a
		// pixel position.
		splitPane.setDividerLocation(settings.getDividor());
	}

	private static JMenuItem addItem(JComponent menu, String label, ActionListener listener) {
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(listener);
		// menu is typed JComponent, but JMenu overrides add(Component) to put the item into its
		// popup, so one helper serves both menus and the popup.
		menu.add(item);
		return item;
	}
}
