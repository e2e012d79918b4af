/*
 * Tests the main window through the Gui helpers. Each test calls start(), whose clear press
 * empties the board. It then builds commands with keys, Parameters dialogs, right-click menus,
 * settings or readCommand. Results are checked in three places: the labels on MainWindow.commands,
 * the static lists vecAdd, vecDel and vecAll, and commandCount. TWO is the shared two-command
 * input.
 */
package com.welnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Test;

public class MainWindowTest extends Gui {

	/** 5 s, Turn Left (code 2), speed 3, and 3 ms Stop (code 8), speed 8. */
	static final String TWO = "[5411, 3208]";

	@Test
	public void startShowsTitleKeypadAndOptionsAndKeysLightUp() {
		start();
		assertEquals("ROBOT WORLD", w.getTitle());
		assertTrue(w.isShowing());
		assertEquals(160, ((ImageIcon) w.dagu.getIcon()).getIconWidth());
		assertEquals(11, w.keypad.getComponentCount());
		assertEquals(6, w.ineast.getComponentCount());
		// Hovering swaps digit1's icon to the "in" image and leaving restores it; the description
		// names the loaded file, and a positive width shows the image actually loaded.
		w.digit1.dispatchEvent(new MouseEvent(w.digit1, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		assertEquals("image/1in.png", ((ImageIcon) w.digit1.getIcon()).getDescription());
		assertTrue(((ImageIcon) w.digit1.getIcon()).getIconWidth() > 0);
		w.digit1.dispatchEvent(new MouseEvent(w.digit1, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
		assertEquals("image/1.png", ((ImageIcon) w.digit1.getIcon()).getDescription());
	}

	@Test
	public void digitKeyAddsAMovementCommandAndIgnoresATimeThatIsNotANumber() throws Exception {
		start();
		click(w.digit0, MouseEvent.BUTTON1);
		Parameters p = dialog();
		assertEquals("1", p.getTitle());
		assertEquals("Stop", p.cDirection.getSelectedItem());
		assertEquals("8", p.cSpeed.getSelectedItem());
		// A time that is not a number makes jSave do nothing: the dialog stays open and nothing
		// reaches the board.
		p.tTime.setText("x");
		p.jSave.doClick();
		assertTrue(p.isVisible());
		assertEquals(0, MainWindow.commands.getComponentCount());
		p.tTime.setText("5");
		// digit0 preset Stop at speed 8; index 1 of cTime is seconds, as the label "5s 8sp" shows.
		p.cTime.setSelectedIndex(1);
		p.jSave.doClick();
		assertFalse(p.isVisible());
		assertEquals("5s 8sp", board(0));
		// The tooltip holds the command's 1-based position and its time.
		assertEquals("1.  5s", ((JLabel) MainWindow.commands.getComponent(0)).getToolTipText());

		click(w.digit3, MouseEvent.BUTTON1);
		p = dialog();
		assertEquals(2, p.cDirection.getSelectedIndex());
		// Cancel closes the dialog and leaves the board at its one command.
		p.jCancle.doClick();
		assertFalse(p.isVisible());
		assertEquals(1, MainWindow.commands.getComponentCount());
	}

	@Test
	public void penKeysAddDrawAndStopDrawAtOnce() {
		start();
		click(w.write, MouseEvent.BUTTON1);
		click(w.up, MouseEvent.BUTTON1);
		assertEquals(2, MainWindow.commands.getComponentCount());
		assertEquals(9, MainWindow.vecAdd.get(0).getDirection());
		// The pen keys add direction 9 and 10 straight away, with no dialog.
		assertEquals(10, MainWindow.vecAdd.get(1).getDirection());
	}

	@Test
	public void modifyReplacesTheCommandInPlace() throws Exception {
		start();
		MainWindow.readCommand(TWO);
		menu(0, w.menuItemModify);
		Parameters p = dialog();
		assertEquals("5", p.tTime.getText());
		assertEquals(2, p.cDirection.getSelectedIndex());
		p.tTime.setText("9");
		p.jModify.doClick();
		assertEquals("9s 3sp", board(0));
		assertEquals("3ms 8sp", board(1));
		w.packCommand();
		// packCommand rebuilds w.command from the board. 9507 is 9 << 10 plus 291, the same low
		// bits as 5411 = 5 << 10 plus 291, so only the time changed.
		assertEquals("[9507, 3208]", java.util.Arrays.toString(w.command));
	}

	@Test
	public void deleteTakesTheCommandOffTheBoardAndKeepsItsSlot() {
		start();
		MainWindow.readCommand(TWO);
		menu(0, w.menuItemDel);
		assertEquals(1, MainWindow.commands.getComponentCount());
		assertEquals("3ms 8sp", board(0));
		assertEquals(1, MainWindow.vecAdd.size());
		assertEquals(0, MainWindow.vecDel.get(0).getNum());
		// commandCount counts slots handed out, not labels shown: it stays at 2, and the deleted
		// command's num 0 waits in vecDel for reuse.
		assertEquals(2, MainWindow.commandCount);
	}

	@Test
	public void clearEmptiesTheBoardAndTheLists() {
		start();
		MainWindow.readCommand(TWO);
		menu(0, w.menuItemDel);
		w.clear.doClick();
		assertEquals(0, MainWindow.commands.getComponentCount());
		assertEquals(0, MainWindow.vecAll.size() + MainWindow.vecAdd.size() + MainWindow.vecDel.size());
		assertEquals(0, MainWindow.commandCount);
	}

	@Test
	public void saveWritesOneLineOfPackedWordsInBoardOrder() throws Exception {
		start();
		// These two calls add the same commands as TWO, so save must write exactly TWO back.
		MainWindow.settings(2, 5, 1, 3);
		MainWindow.settings(8, 3, 0, 8);
		File f = File.createTempFile("robot", ".txt");
		f.deleteOnExit();
		choose(() -> w.save.doClick(), f);
		assertEquals(TWO, Files.readString(f.toPath()));
		// A missing folder and /dev/full, where every write fails for lack of space, both end in
		// the same message.
		choose(() -> w.save.doClick(), new File("target/no-such-folder/robot.txt"));
		assertEquals("save failed", message());
		choose(() -> w.save.doClick(), new File("/dev/full"));
		assertEquals("save failed", message());
	}

	@Test
	public void openRebuildsTheBoardFromTheLastLineAndRejectsAnEmptyListOrFile() throws Exception {
		start();
		File f = File.createTempFile("robot", ".txt");
		f.deleteOnExit();
		// The file has two lines and only the last is read, so "[1]" leaves no trace on the board.
		Files.writeString(f.toPath(), "[1]\n" + TWO);
		choose(() -> w.read.doClick(), f);
		assertEquals(2, MainWindow.commands.getComponentCount());
		assertEquals("5s 3sp", board(0));
		assertEquals(8, MainWindow.vecAdd.get(1).getDirection());
		assertEquals("open failed", message(() -> MainWindow.readCommand("[]")));
		// An empty file is refused and the two commands already on the board stay.
		Files.writeString(f.toPath(), "");
		MainWindow.readCommand(TWO);
		choose(() -> w.read.doClick(), f);
		assertEquals("open failed", message());
		assertEquals(2, MainWindow.commands.getComponentCount());
	}
	/** A full board: 100 commands, the n-th of them n ms Forward at speed 1. */
	static void fill() {
		// Starting at 1025 = 1 << 10 | 1 lets every later word follow ", "; n << 10 | 1 gives n
		// ms, e.g. 2049 for 2 ms, up to 100 commands.
		StringBuilder sb = new StringBuilder("[1025");
		for (int n = 2; n <= 100; n++) {
			sb.append(", ").append(n << 10 | 1);
		}
		MainWindow.readCommand(sb + "]");
	}

	@Test
	public void addBeforeACommandPutsTheNewOneBeforeIt() throws Exception {
		start();
		MainWindow.readCommand(TWO);
		menu(1, w.menuItemInsert);
		Parameters p = dialog();
		assertEquals("2", p.getTitle());
		p.tTime.setText("7");
		p.jAddFromI.doClick();
		// The insert dialog's defaults put a 7 at ms and speed 15, matching 7183 = 7 << 10 | 15
		// below.
		assertEquals("7ms 15sp", board(1));
		w.packCommand();
		assertEquals("[5411, 7183, 3208]", java.util.Arrays.toString(w.command));
	}

	@Test
	public void addBeforeACommandAtTheLimitReusesADeletedSlot() throws Exception {
		start();
		fill();
		// With 100 commands and no deleted slot, insert refuses before any dialog opens.
		assertEquals("up to limit", message(() -> menu(5, w.menuItemInsert)));
		menu(0, w.menuItemDel);
		// After deleting the 1 ms command, position 4 holds the 6 ms command. The dialog offers
		// only jAddFromDel, which takes num 0 from vecDel and puts the new command before 6 ms.
		menu(4, w.menuItemInsert);
		Parameters p = dialog();
		assertFalse(p.jAddFromI.isVisible());
		p.tTime.setText("7");
		p.jAddFromDel.doClick();
		assertFalse(p.isVisible());
		assertEquals("7ms 15sp", board(4));
		assertEquals("6ms 1sp", board(5));
		assertEquals(0, MainWindow.vecAdd.get(4).getNum());
		assertEquals(100, MainWindow.vecAdd.size());
		assertEquals(0, MainWindow.vecDel.size());
	}

	@Test
	public void digitKeyAtTheLimitRefillsADeletedSlotAtTheEnd() throws Exception {
		start();
		fill();
		// At the limit a digit key refuses with a longer message than insert does.
		assertEquals("up to limit,can not add any more", message(() -> click(w.digit1, MouseEvent.BUTTON1)));
		menu(2, w.menuItemDel);
		click(w.digit2, MouseEvent.BUTTON1);
		Parameters p = dialog();
		p.tTime.setText("7");
		p.jSavedel.doClick();
		// jSavedel appends at the end with the deleted slot's num 2 and the key's direction 1,
		// emptying vecDel.
		assertEquals("7ms 15sp", board(99));
		assertEquals(2, MainWindow.vecAdd.get(99).getNum());
		assertEquals(1, MainWindow.vecAdd.get(99).getDirection());
		assertEquals(0, MainWindow.vecDel.size());
	}
}
