/*
 * Tests uploading. Two Python processes run stubs/robot_controller.py, each listening at a path
 * under target. Daemon threads copy each process's output into a shared list. The
 * gnu.io.rxtx.SerialPorts property lists both paths, so RXTX offers them as ports. Each test
 * builds commands, presses upload and answers its preview dialog. It then reads the first list or
 * the second to see what that port received.
 */
package com.welnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;

import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Uploads to two robot controller stand-ins (stubs/robot_controller.py) and reads what they got. */
public class UploadTest extends Gui {

	static List<java.lang.Process> stubs = new ArrayList<>();
	static List<List<String>> heard = new ArrayList<>();

	@BeforeClass
	public static void startStubs() throws Exception {
		String ports = "";
		for (String name : new String[] { "robotA", "robotB" }) {
			String path = new File("target", name).getAbsolutePath();
			ports += (ports.isEmpty() ? "" : ":") + path;
			// Merging stderr into stdout lets errors from the script appear in the lines await
			// searches.
			java.lang.Process p = new ProcessBuilder("python3", "stubs/robot_controller.py", path).redirectErrorStream(true).start();
			List<String> lines = new ArrayList<>();
			// The reader thread adds lines while the test thread reads them, so both lock the same
			// list.
			Thread t = new Thread(() -> new BufferedReader(new InputStreamReader(p.getInputStream())).lines().forEach(l -> {
				synchronized (lines) {
					lines.add(l);
				}
			}));
			// As a daemon, the reader never keeps the JVM alive after the tests.
			t.setDaemon(true);
			t.start();
			stubs.add(p);
			heard.add(lines);
			// Waiting for the listening line makes sure the port path exists before RXTX is told
			// about it.
			await(lines, "listening at " + path);
		}
		// RXTX reads this colon-separated list of paths in place of scanning for ports, so it is
		// set only after both processes listen.
		System.setProperty("gnu.io.rxtx.SerialPorts", ports);
	}

	@AfterClass
	public static void stopStubs() {
		stubs.forEach(java.lang.Process::destroy);
		System.clearProperty("gnu.io.rxtx.SerialPorts");
	}

	/**
	 * Polls for an exact line up to 100 times, 50 ms apart, so about five seconds, then fails
	 * showing everything heard.
	 */
	static void await(List<String> lines, String line) throws InterruptedException {
		for (int tries = 0; tries < 100; tries++) {
			synchronized (lines) {
				if (lines.contains(line)) {
					return;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no \"" + line + "\" in " + lines);
	}

	static String preview() throws Exception {
		return shown(JTextArea.class, null).getText();
	}

	@Test
	public void uploadPreviewsAndSendsTheFrameToThePortChosen() throws Exception {
		start();
		// 5 s Turn Left speed 3; 2 min Forward speed 15; 250 ms back deviation to right speed 1
		MainWindow.readCommand("[5411, 2575, 256113]");
		w.jcCom.setSelectedIndex(0);
		w.upload.doClick();
		// Each preview line gives the direction name, the delay, a unit index (1 for s, 2 for min,
		// 0 for ms) and the speed, ending in CRLF.
		assertEquals("Turn Left  delay:5s 1  speed:3\r\nGo Forward  delay:2min 2  speed:15\r\n"
				+ "Go back deviation to right  delay:250ms 0  speed:1\r\n", preview());
		shown(JButton.class, "Upload").doClick();
		shown(JButton.class, "UPLOAD SUCCESS");
		await(heard.get(0), "frame of 3 commands ok");
		// The controller reports times in ms: 5 s becomes 5000 and 2 min becomes 120000.
		assertTrue(heard.get(0).containsAll(List.of("direction 2 speed 3 time 5000 ms",
				"direction 0 speed 15 time 120000 ms", "direction 7 speed 1 time 250 ms")));
	}

	@Test
	public void uploadWithNoPortChosenSaysConnectLost() throws Exception {
		start();
		MainWindow.readCommand("[5411]");
		// Index -1 leaves no port selected, so the upload cannot connect.
		w.jcCom.setSelectedIndex(-1);
		w.upload.doClick();
		JButton upload = shown(JButton.class, "Upload");
		assertEquals("connect lost", message(upload::doClick));
	}

	@Test
	public void uploadToAPortHeldElsewhereSaysConnectLostAndFail() throws Exception {
		start();
		MainWindow.readCommand("[5411]");
		w.jcCom.setSelectedIndex(0);
		w.upload.doClick();
		JButton upload = shown(JButton.class, "Upload");
		// Opening the port through RXTX first makes the program's own open fail; the finally block
		// releases it so later tests can use the port.
		CommPort held = CommPortIdentifier.getPortIdentifier(w.jcCom.getItemAt(0)).open("another application", 100);
		try {
			assertEquals("connect lost", message(upload::doClick));
			shown(JButton.class, "UPLOAD FAIL");
		} finally {
			held.close();
		}
	}

	@Test
	public void refreshShowsThePortsAndUploadWritesToThePortPickedThere() throws Exception {
		start();
		w.refresh.doClick();
		@SuppressWarnings("unchecked")
		JComboBox<String> list = find(w.ineast, JComboBox.class, null);
		assertEquals(2, list.getItemCount());
		list.setSelectedIndex(1);
		MainWindow.readCommand("[5411]");
		w.upload.doClick();
		shown(JButton.class, "Upload").doClick();
		shown(JButton.class, "UPLOAD SUCCESS");
		await(heard.get(1), "frame of 1 commands ok");
	}

	@Test
	public void directionChosenByNameKeepsItsNameInThePreview() throws Exception {
		start();
		click(w.digit1, MouseEvent.BUTTON1);
		Parameters p = dialog();
		// Choosing the direction by its name must still give "Turn Right" in the preview.
		p.cDirection.setSelectedItem("Right");
		p.jSave.doClick();
		w.upload.doClick();
		assertTrue(preview(), preview().startsWith("Turn Right  "));
	}
}
