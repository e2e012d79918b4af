/*
 * Shows a fixed-size, always-on-top window that decodes each packed command into a readable line
 * and appends it to a read-only text area. It also prints each line to the console. Upload passes
 * the stored port index and command array to ComTransmint.upload, and Cancel disposes the window.
 * The port and command fields are set in showCommands, so it must run before either button can
 * fire.
 */
package com.welnera;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CheckUp implements ActionListener {
	private JFrame frm = new JFrame();
	private JButton cancel, ensure;
	private JTextArea cmds;
	private JPanel jarea, jp4button;
	private JScrollPane jsea;
	private int port;
	private int cmd[];
	ComTransmint comTransmint;

	/**
	 * Метод показывает организованный массив команд <br>
	 * для отправки контроллеру
	 * 
	 * @param portNumber
	 *            - номер порта в списке
	 * @param commands
	 *            - массив комманд
	 */
	public void showCommands(int portNumber, int commands[]) {
		port = portNumber;
		cmd = commands;
		// The ComTransmint constructor enumerates serial ports, so the port index refers to the
		// order of that fresh list.
		comTransmint = new ComTransmint();
		cmds = new JTextArea();
		cmds.setEditable(false);
		jsea = new JScrollPane(cmds);

		cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		ensure = new JButton("Upload");
		ensure.addActionListener(this);

		jp4button = new JPanel();
		jp4button.add(ensure);
		jp4button.add(cancel);

		jarea = new JPanel(new BorderLayout());
		jarea.add(jsea, BorderLayout.CENTER);
		jarea.add(jp4button, BorderLayout.SOUTH);

		frm.add(jarea);
		frm.setSize(350, 450);

		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		int windowWidth = frm.getWidth();
		int windowHeight = frm.getHeight();
		// Centres the window, e.g. on a 1920x1080 screen the 350x450 frame lands at (785, 315).
		frm.setLocation(((screenWidth / 2) - (windowWidth / 2)),
				(screenHeight / 2) - (windowHeight / 2));

		frm.setResizable(false);
		frm.setVisible(true);
		frm.setAlwaysOnTop(true);

		// Each int packs the time in bits 10 and up, the unit in bits 8-9, the direction in bits
		// 4-7 and the speed in bits 0-3. For example, 0x1512 gives time 5, unit 1 (s), direction 1
		// and speed 2, shown as "Go Back  delay:5s 1  speed:2".
		for (int sub = 0; sub != commands.length; sub++) {
			int tim = commands[sub] >> 10;
			int dir = (commands[sub] & 0xF0) >> 4;
			int sp = (commands[sub] & 0xF);
			int dest = (commands[sub] & 0x300) >> 8;
			String sDirection;

			switch (dir) {
			case 0:
				sDirection = "Go Forward";
				break;
			case 1:
				sDirection = "Go Back";
				break;
			case 2:
				sDirection = "Turn Left";
				break;
			case 3:
				sDirection = "Turn Right";
				break;
			case 4:
				sDirection = "Go forward deviation to left";
				break;
			case 5:
				sDirection = "Go forward deviation to right";
				break;
			case 6:
				sDirection = "Go back deviation to left";
				break;
			case 7:
				sDirection = "Go back deviation to right";
				break;
			case 8:
				sDirection = "Stop";
				break;
			case 9:
				sDirection = "Writing";
				break;
			case 10:
				sDirection = "Stop Writing";
				break;
			default:
				sDirection = "Stop";
			}
			String sUnit;
			switch (dest) {
			case 0:
				sUnit = "ms";
				break;
			case 1:
				sUnit = "s";
				break;
			case 2:
				sUnit = "min";
				break;
			default:
				sUnit = "ms";
			}

			String all;
			// Stop, Writing and Stop Writing omit the speed, and the last of them shows only its
			// name.
			if (dir != 8 && dir != 9 && dir != 10)
				all = sDirection + "  " + "delay:" + tim + sUnit + " " + dest
						+ "  " + "speed:" + sp;
			else if (sub != commands.length - 1)
				all = sDirection + "  " + "delay:" + tim + sUnit;

			else
				all = sDirection;
			System.out.println(all);
			cmds.append(all + "\r\n");

		}

	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Only exceptions that escape upload reach this handler; the window stays open so the
		// upload can be repeated.
		if (event.getSource() == ensure) {
			try {
				comTransmint.upload(port, cmd);
			} catch (Exception e) {
				e.printStackTrace();
				MainWindow.failConniction();
			}
		}

		if (event.getSource() == cancel) {
			frm.dispose();

		}
	}
}
