/*
 * Shows a small always-on-top dialog with a percentage progress bar as soon as it is constructed.
 * The caller moves the bar through setValue and then calls dis. dis reveals a button reading
 * success or failure depending on whether the value reached 100, and clicking that button closes
 * the dialog.
 */
package com.welnera;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class Process implements ActionListener {

	private JProgressBar progressBar; 
	private JPanel jp; 
	private JPanel jp4button;
	private JDialog jd;
	private JButton jok;

	public Process() {
		jd = new JDialog();
		initUI();
	}

	private void initUI() {

		progressBar = new JProgressBar();
		progressBar.setMinimum(0);
		progressBar.setMaximum(100);
		progressBar.setStringPainted(true);
		
		jok = new JButton("UPLOAD SUCCESS");
		jok.addActionListener(this);
		
		jp = new JPanel(new BorderLayout());
		jp4button = new JPanel();
		
		jp4button.add(jok);

		jp.add(progressBar, BorderLayout.NORTH);
		jp.add(jp4button);

		// Kept hidden until dis decides its text.
		jok.setVisible(false);
		jd.getContentPane().add(jp);
		jd.setAlwaysOnTop(true); 
		jd.setSize(350, 100);
		jd.setLocationRelativeTo(null);
		jd.setVisible(true);

	}
 
	public void setMinmum(int i) {
		progressBar.setMinimum(i);
	}

	public void setValue(int i) {
		progressBar.setValue(i);
	}

	public void setMaxmem(int i) {
		progressBar.setMaximum(i);
	}
	
	public void dis() {
		// JProgressBar clamps values into its range, so with the default maximum a value of 150
		// also reads 100 and counts as success.
		if(progressBar.getValue() != 100) {
			jok.setText("UPLOAD FAIL");
		} 
		jok.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		jd.dispose();
	}

}
