package com.welnera;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Drives the program as a user would: starts it through MainWindow.main, presses its keys and
 * buttons, and answers the modal dialogs that would block the calling thread.
 */
public abstract class Gui {

	MainWindow w;

	MainWindow start() {
		MainWindow.main(new String[0]);
		w = MainWindow.mainWindows;
		w.clear.doClick();
		return w;
	}

	@After
	public void closeAll() {
		for (Window win : Window.getWindows()) {
			win.dispose();
		}
	}

	/** Presses and releases a mouse button on the component, as a click does. */
	static void click(Component c, int button) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
			c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false, button));
		}
	}

	/** Right-clicks the command at board position i and picks an item of its menu. */
	void menu(int i, AbstractButton item) {
		click(MainWindow.commands.getComponent(i), MouseEvent.BUTTON3);
		item.doClick();
	}

	static <T> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()) && k.isVisible())) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The newest visible window that holds a component of this type (and button text). */
	static <T> T shown(Class<T> type, String text) throws InterruptedException {
		for (int tries = 0; tries < 100; tries++) {
			Window[] all = Window.getWindows();
			for (int i = all.length - 1; i >= 0; i--) {
				if (all[i].isVisible()) {
					if (type.isInstance(all[i])) {
						return type.cast(all[i]);
					}
					T t = find(all[i], type, text);
					if (t != null) {
						return t;
					}
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window shows " + type.getSimpleName() + " " + text);
	}

	static Parameters dialog() throws InterruptedException {
		return shown(Parameters.class, null);
	}

	/** Runs the action on the event thread and returns the message it shows, closing it. */
	static String message(Runnable action) throws Exception {
		SwingUtilities.invokeLater(action);
		return message();
	}

	/** The message shown now, closing it. */
	static String message() throws Exception {
		JOptionPane pane = shown(JOptionPane.class, null);
		String text = pane.getMessage().toString();
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
		return text;
	}

	/** Runs the action on the event thread and picks this file in the file chooser it opens. */
	static void choose(Runnable action, File f) throws Exception {
		SwingUtilities.invokeLater(action);
		JFileChooser fc = shown(JFileChooser.class, null);
		SwingUtilities.invokeAndWait(() -> {
			fc.setSelectedFile(f);
			fc.approveSelection();
		});
		SwingUtilities.invokeAndWait(() -> { });
	}

	static String board(int i) {
		return ((javax.swing.JLabel) MainWindow.commands.getComponent(i)).getText();
	}
}
