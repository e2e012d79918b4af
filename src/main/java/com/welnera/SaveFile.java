/*
 * Lets the user pick a file through a JFileChooser and either store or load a command list.
 * saveFile writes Arrays.toString of the given array as one line without a newline. openFile keeps
 * the last line of the chosen file and passes it to MainWindow.readCommand to be parsed. One
 * chooser instance serves both operations, and failures show a message dialog.
 */
package com.welnera;

import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SaveFile {

	private JFrame frm = new JFrame("FileSystem"); 
	private File f;

	private JFileChooser fc = new JFileChooser(); 
	/**
	 * Return code of the last chooser dialog, compared with APPROVE_OPTION.
	 */
	private int flag;

	FileInputStream infile;
	InputStreamReader inputStreamReader;
	BufferedReader bfr;

	FileOutputStream outfile;
	OutputStreamWriter outputStreamWriter;
	BufferedWriter bfw;

	public void openFile(int[] c) {

		fc.setDialogTitle("Open File");

		try {
			flag = fc.showOpenDialog(frm);
		} catch (HeadlessException head) {
			System.out.println("Open File Dialog ERROR!");
		}

		// Cancelling or closing the dialog gives CANCEL_OPTION, so nothing is read.
		if (flag == JFileChooser.APPROVE_OPTION) {
			f = fc.getSelectedFile(); // Get the selected file

			String s = null;
			String sa = null;
			
			try {
				infile = new FileInputStream(f);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "open failed");
				return;
			}
			try {
				inputStreamReader = new InputStreamReader(infile);
				bfr = new BufferedReader(inputStreamReader);
			} catch (Exception e) {

			}
			
			try {
				// Keep only the last line of the file
				while ((s = bfr.readLine()) != null) {
					sa = s;
				}
			} catch (Exception e) {

			}
			try {
				// Closing the BufferedReader also closes the reader and stream it wraps; the later
				// closes repeat that.
				bfr.close();
				inputStreamReader.close();
				infile.close();
			} catch (Exception e) {

			}

			// An empty file holds no list.
			if (sa == null) {
				JOptionPane.showMessageDialog(null, "open failed");
				return;
			}
			// The line arrives unparsed, e.g. "[1, 2, 3]" as saveFile writes it.
			MainWindow.readCommand(sa);
		}
		
	}

	public void saveFile(int[] c) {

		fc.setDialogTitle("Save File");

		// Pop up the saved file dialog box
		try {
			flag = fc.showSaveDialog(frm);
		} catch (HeadlessException he) {
			System.out.println("Save File Dialog ERROR!");
		}

		// Choose to save file
		if (flag == JFileChooser.APPROVE_OPTION) { 
			f = fc.getSelectedFile(); // Selected file object
			String fileName = fc.getName(f); // Selected file name 
			System.out.println(fileName + f.toString());

			try {
				outfile = new FileOutputStream(f);
				// Uses the platform default charset, the same one the InputStreamReader in
				// openFile uses, so a file round-trips on one machine.
				outputStreamWriter = new OutputStreamWriter(outfile);
				bfw = new BufferedWriter(outputStreamWriter);
				
				// An array {4, 0, 7} becomes "[4, 0, 7]" and an empty array "[]".
				String s = Arrays.toString(c);
				bfw.write(s);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "save failed");
				return;
			}
			
			try {
				// write only fills the buffer; closing the writer flushes the text to the file, so
				// skipping this step could leave it empty.
				bfw.close();
				outputStreamWriter.close();
				outfile.close();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(null, "save failed");
			}
		}
	}
}
