/*
 * A dialog that edits one command of a motion list: a direction, a speed from 0 to 15, a duration
 * and its unit. The constructor fills each control from the indices and value passed in, lays them
 * out in three rows, centers the window and shows it. On a button press, actionPerformed reads all
 * four controls back. It then passes them to the static MainWindow method that matches the clicked
 * button, in some cases together with the command's index, and closes the window. All six buttons
 * are public and sit in the bottom row.
 */
package com.welnera;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Parameters extends JFrame implements ActionListener, KeyListener {

	private static final long serialVersionUID = 1L;

	JLabel jlDirection; 
	JLabel jlTime; 
	JLabel jlSpeed;

	JTextField tTime;

	public JButton jSave;
	public JButton jSavedel;
	public JButton jCancle;
	public JButton jModify;
	public JButton jAddFromI;
	public JButton jAddFromDel;

	JPanel jp;
	JPanel j4jta; 
	JPanel j4jtb; 

	JComboBox<String> cDirection; 
	JComboBox<String> cTime; 
	JComboBox<String> cSpeed;

	/**
	 * Position of the edited command: shown one-based in the title and passed to the modify and
	 * insert calls.
	 */
	int index;
	/**
	 * time is the number typed in the field, destime the index of its unit in vTime (0 ms, 1 s, 2
	 * min), direction and speed indices into their lists.
	 */
	int time;
	int destime;
	int direction;
	int speed;
	char[] aid;

	Vector<String> vDirection;
	Vector<String> vSpeed;
	Vector<String> vTime;

	public Parameters(int id, int direction, int time, int dstime, int nspeed) {

		index = id;
		this.direction = direction;
		this.time = time;
		this.destime = dstime;

		this.speed = nspeed;

		// The order here fixes the command codes, since the selected index is stored rather than
		// the text, so "Stop" is 8 and "Stop Draw" is 10.
		vDirection = new Vector<String>();
		vDirection.add(new String("Forward")); 
		vDirection.add(new String("Back")); 
		vDirection.add(new String("Left"));
		vDirection.add(new String("Right")); 
		vDirection.add(new String("ForwardD to Left"));
		vDirection.add(new String("ForwardD to Right"));
		vDirection.add(new String("BackD to Left"));
		vDirection.add(new String("BackD to Right"));
		vDirection.add(new String("Stop"));
		vDirection.add(new String("Draw"));
		vDirection.add(new String("Stop Draw"));

		vTime = new Vector<String>();
		vTime.add(new String("ms")); 
		vTime.add(new String("s")); 
		vTime.add(new String("min")); 

		// Entries are "0" to "15" in order, so the list index equals the speed value, e.g. picking
		// "7" yields speed 7.
		vSpeed = new Vector<String>();
		vSpeed.add("0"); 
		vSpeed.add("1"); 
		vSpeed.add("2"); 
		vSpeed.add("3"); 
		vSpeed.add("4"); 
		vSpeed.add("5"); 
		vSpeed.add("6"); 
		vSpeed.add("7"); 
		vSpeed.add("8");
		vSpeed.add("9"); 
		vSpeed.add("10"); 
		vSpeed.add("11"); 
		vSpeed.add("12");
		vSpeed.add("13"); 
		vSpeed.add("14"); 
		vSpeed.add("15");

		Container c = getContentPane();
		c.setLayout(new BorderLayout());

		jlDirection = new JLabel("Direction:"); 

		cDirection = new JComboBox<String>(vDirection);
		cDirection.setBounds(0, 0, 10, 10); 
		// JComboBox throws IllegalArgumentException for an index below -1 or past the last entry,
		// so the caller must pass a direction from 0 to 10.
		cDirection.setSelectedIndex(this.direction); 

		jlSpeed = new JLabel("Speed:"); 
		cSpeed = new JComboBox<String>(vSpeed);
		cSpeed.setBounds(0, 0, 10, 10); 
		cSpeed.setSelectedIndex(speed); 

		j4jta = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		j4jta.add(jlDirection);
		j4jta.add(cDirection);
		j4jta.add(jlSpeed);
		j4jta.add(cSpeed);

		cTime = new JComboBox<String>(vTime);
		cTime.setBounds(0, 0, 10, 3); 
		cTime.setSelectedIndex(destime); 
		
		jlTime = new JLabel("Unit:"); 
		// Pressing Enter in this field fires actionPerformed with the field as source; it
		// refreshes the stored values but matches no button branch, so nothing is sent and the
		// window stays open.
		tTime = new JTextField("" + this.time, 5);
		
		tTime.addActionListener(this);
		
		j4jtb = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		j4jtb.add(jlTime);
		j4jtb.add(tTime);
		j4jtb.add(cTime);

		jAddFromI = new JButton("Add");
		jAddFromI.addActionListener(this);

		jAddFromDel = new JButton("Add");
		jAddFromDel.addActionListener(this);

		jModify = new JButton("Save");
		jModify.addActionListener(this);

		jSave = new JButton("Yes");
		jSave.addActionListener(this);

		jSavedel = new JButton("Yes");
		jSavedel.addActionListener(this);

		jCancle = new JButton("Cancel");
		jCancle.addActionListener(this);

		jp = new JPanel();
		jp.add(jAddFromI);
		jp.add(jAddFromDel);
		jp.add(jModify);
		jp.add(jSavedel);
		jp.add(jSave);
		jp.add(jCancle);

		c.add(j4jta, BorderLayout.NORTH);
		c.add(j4jtb, BorderLayout.CENTER);
		c.add(jp, BorderLayout.SOUTH);

		// A command with id 0 shows the title "1".
		setTitle((index + 1)+""); 

		// pack must come before getWidth and getHeight below, so the centering uses the real
		// laid-out size.
		pack();
		setResizable(false);

		Toolkit kit = Toolkit.getDefaultToolkit(); 
		Dimension screenSize = kit.getScreenSize(); 
		int screenWidth = screenSize.width; 
		int screenHeight = screenSize.height; 
		int windowWidth = getWidth(); 
		int windowHeight = getHeight(); 
		// With a 1920x1080 screen and a 300x120 window this places the top-left corner at (810,
		// 480).
		setLocation(screenWidth / 2 - windowWidth / 2, screenHeight / 2
				- windowHeight / 2); 
		setVisible(true); 
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
			}
		});
	}

	@Override
	public void keyPressed(KeyEvent arg0) {

	}

	@Override 
	public void keyReleased(KeyEvent event) {

	}

	public void keyTyped(KeyEvent event) {

	}

	@Override
	public void actionPerformed(ActionEvent event) {
		
		// After dispose the method still reads the controls, but since jCancle matches none of the
		// branches below, no MainWindow call is made.
		if(event.getSource() == jCancle) {
			dispose();
		}
		// Integer.valueOf throws NumberFormatException for text such as "" or "1.5"; the early
		// return leaves the window open with no call made, so the user can correct the value.
		try {
			direction = cDirection.getSelectedIndex(); // Direction command
			time = Integer.valueOf(tTime.getText());
			destime = cTime.getSelectedIndex();
			speed = cSpeed.getSelectedIndex();
		} catch (Exception e) {
			return;
		}
 
		// The two "Yes" buttons and the two "Add" buttons share labels and are told apart only by
		// object identity; settings and addVectorDel get no index.
		if (event.getSource() == jSave) {

			MainWindow.settings(direction, time, destime, speed);
			dispose();

		} else if (event.getSource() == jModify) { 
			
			MainWindow.modifyCommand(index, direction, time, destime, speed);
			dispose();

		} else if (event.getSource() == jAddFromI) {

			MainWindow.insertFirst(index, direction, time, destime, speed);
			dispose();

		} else if (event.getSource() == jAddFromDel) {

			MainWindow.insertSecond(index, direction, time, destime, speed);
			dispose();

		} else if (event.getSource() == jSavedel) {

			MainWindow.addVectorDel(direction, time, destime, speed);
			dispose();

		}
	}
}
