/*
 * Builds the main Swing window for composing a list of robot commands: a keypad of image labels
 * across the top, a scrolling board of command labels in the centre, and a column of file and port
 * buttons on the right. Left-clicking a keypad label opens a Parameters dialog, or for the last
 * two labels appends a command directly; right-clicking a command label opens a popup to insert,
 * modify or delete relative to it. Commands live in shared static state: jCommands holds up to 100
 * JCommand slots, vecAdd holds the live ones in board order, vecDel holds removed slots for reuse,
 * and vecAll records them as they are created. Saving and uploading pack vecAdd into an int array,
 * and readCommand rebuilds the board from a bracketed list of those integers. The static methods
 * register listeners through mainWindows, so they rely on main having built the window first.
 */
package com.welnera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Acts as the single listener for every keypad label, command label, button and popup item, and
 * tells them apart by comparing the event source against its own fields.
 */
public class MainWindow extends JFrame implements ActionListener,MouseListener {

	private static final long serialVersionUID = 1L;
	/*
	 * vecAll is a Vector collecting all the commands.
	 * vecAdd is a Vector collecting the commands to be uploaded.
	 * vecDel is a Vector collecting the statuses of which the commands were deleted.
	 */
	static Vector<JCommand> vecAll;
	/**
	 * Its order matches the order of labels on the commands panel, because every insert and
	 * removal applies the same index to both, and packCommand reads commands in this order.
	 */
	static Vector<JCommand> vecAdd;
	/**
	 * Entries keep their jCommands slot, so addVectorDel and insertSecond can reuse them once
	 * commandCount reaches 100 without growing the array.
	 */
	static Vector<JCommand> vecDel;
	/*
	 * the first panel of window, including an input numeric keypad with some buttons on.
	 */
	JPanel jNorth;
	/*
	 * the second panel of window, including a commands display board.
	 */
	JPanel jSouth;
	/*
	 *  North <- keypad <- JLabel digit1,2,...,8,0, write, up
	 */
	JPanel keypad;	// First Layout
	JScrollPane j4keypad;	// First panel (North)
	static JPanel commands ;// display all the commands
	static JScrollPane jfcmd;
	/*
	 * display the title of software
	 */
	JLabel dagu;
	
	/*
	 *  number label;
	 */

	JLabel digit1;
	JLabel digit2;
	JLabel digit3;
	JLabel digit4;
	JLabel digit5;
	JLabel digit6;
	JLabel digit7;
	JLabel digit8;
	JLabel digit0;
	JLabel write;
	JLabel up;
	
	JButton save;
	JButton read;
	JButton upload;
	JButton clear;
	JButton refresh;

	JPanel east;	//options panel
	JPanel ineast;	
	JScrollPane jsea;
	JComboBox<String> jcCom;
	String owner;					//the name of window
	JPopupMenu popupMenu;
	JMenuItem menuItemInsert;
	JMenuItem menuItemModify;
	JMenuItem menuItemDel;
	
	/**
	 * Counts jCommands slots handed out, not commands on the board: removal leaves it unchanged
	 * and reused slots do not raise it, and 100 counts as full because jCommands has 100 entries.
	 */
	static int commandCount = 0;	//the number of commands in commands board
	String id;						//the id of the command
	/**
	 * Set by a right-click on a command label and read later by the popup menu handlers as an
	 * index into vecAll.
	 */
	int idtoInt;					//copy of id
	/**
	 * Indexed by each command's getNum() value, which the lookup methods below use to reach the
	 * JCommand behind an entry of vecAll or vecDel.
	 */
	static JCommand []jCommands;	//collect all the jCommand in order
	/**
	 * The static methods add this window as the mouse listener of each new command label through
	 * this reference.
	 */
	static MainWindow mainWindows;
	SaveFile saveFile;
	ComTransmint comTransmint;
	/**
	 * Rebuilt by packCommand before each save or upload, holding one packed int per entry of
	 * vecAdd.
	 */
	int []command;
	
	
	public static void main(String[] args) {

		mainWindows=new MainWindow("ROBOT WORLD");//create a robot world
	}

	public MainWindow(String own){
		
		jCommands=new JCommand[100];
		vecAll=new Vector<JCommand>();
		vecAdd=new Vector<JCommand>();
		vecDel=new Vector<JCommand>();
		saveFile=new SaveFile();
		comTransmint=new ComTransmint();
		this.owner=own;
		commands=new JPanel(new FlowLayout());
		// The fixed preferred size sets the scrollable area of the board; the 480-pixel viewport
		// below shows part of it at a time.
		commands.setPreferredSize(new Dimension(560,1000));
		jfcmd=new JScrollPane(commands);
		jfcmd.setPreferredSize(new Dimension(560,480));
		jfcmd.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		jSouth=new JPanel(new BorderLayout());
		jSouth.add(jfcmd,BorderLayout.CENTER);
		
		
		dagu=new JLabel(new ImageIcon("image/dagu.png"),JLabel.LEFT);

		digit1 =new JLabel(new ImageIcon("image/1.png"));
		digit1.addMouseListener(this);
		digit2 =new JLabel(new ImageIcon("image/2.png"));
		digit2.addMouseListener(this);
		digit3 =new JLabel(new ImageIcon("image/3.png"));
		digit3.addMouseListener(this);
		digit4 =new JLabel(new ImageIcon("image/4.png"));
		digit4.addMouseListener(this);
		digit5 =new JLabel(new ImageIcon("image/5.png"));
		digit5.addMouseListener(this);
		digit6 =new JLabel(new ImageIcon("image/6.png"));
		digit6.addMouseListener(this);
		digit7 =new JLabel(new ImageIcon("image/7.png"));
		digit7.addMouseListener(this);
		digit8 =new JLabel(new ImageIcon("image/8.png"));
		digit8.addMouseListener(this);
		digit0 =new JLabel(new ImageIcon("image/0.png"));
		digit0.addMouseListener(this);
		
		write =new JLabel(new ImageIcon("image/write.png"));
		write.addMouseListener(this);
		up =new JLabel(new ImageIcon("image/up.png"));
		up.addMouseListener(this);
		
		jNorth=new JPanel(new BorderLayout());
		
		jNorth.add(dagu,BorderLayout.WEST);
		keypad=new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		// FlowLayout ignores the constraint strings, so the keypad order comes only from the order
		// of these add calls.
		keypad.add(digit1,"1");
		keypad.add(digit2,"2");
		keypad.add(digit3,"3");
		keypad.add(digit4,"4");
		keypad.add(digit5,"5");
		keypad.add(digit6,"6");
		keypad.add(digit7,"7");
		keypad.add(digit8,"8");
		keypad.add(digit0,"0");
		keypad.add(write,"9");
		keypad.add(up,"10");

		j4keypad=new JScrollPane(keypad);
		jNorth.add(j4keypad, BorderLayout.CENTER);
		
		
		///options board
		east=new JPanel();
		east.setSize(30, 30);
		east.setLayout(new BorderLayout());
		
		ineast=new JPanel(new GridLayout(15,1,0,0));
		
		save=new JButton("save");
		save.addActionListener(this);
		
		read=new JButton("open");
		read.addActionListener(this);
		
		upload=new JButton("upload");
		upload.addActionListener(this);
	
		clear=new JButton("clear");
		clear.addActionListener(this);
		
		refresh=new JButton("refresh COM");
		refresh.addActionListener(this);

	 	// The combo box lists whatever ports comTransmint currently reports; its selected index is
	 	// what upload passes to sendMessage.
	 	jcCom=new JComboBox<String>(comTransmint.readVectorOfCom());
		
		ineast.add(clear);
		ineast.add(save);
		ineast.add(read);
		ineast.add(upload);
		ineast.add(refresh);
		ineast.add(jcCom);
		
		east.add(ineast,BorderLayout.NORTH);	//add options board to the panel in the north.
		jsea=new JScrollPane(east);	//it's can show all the options 
		
		
		
		//Popupmenu method
		popupMenu=new JPopupMenu();
		menuItemInsert=new JMenuItem("Add");
		menuItemInsert.addActionListener(this);
		menuItemModify=new JMenuItem("Modify");
		menuItemModify.addActionListener(this);
		menuItemDel=new JMenuItem("Delete");
		menuItemDel.addActionListener(this);
		
		popupMenu.add(menuItemInsert);
		popupMenu.add(menuItemModify);
		popupMenu.add(menuItemDel);
		

		//main panel content 
		setLayout(new BorderLayout());	
		add(jNorth, BorderLayout.NORTH);
		add(jSouth, BorderLayout.CENTER);
		add(jsea, BorderLayout.EAST);
		
		setSize(1080,640);//尺寸

		Toolkit kit = Toolkit.getDefaultToolkit(); // 定义工具包
		Dimension screenSize = kit.getScreenSize(); // 获取屏幕的尺寸
		// Centres the window; on a 1920x1080 screen the 1080x640 frame is placed at 960-540 = 420
		// and 540-320 = 220.
		int screenWidth = screenSize.width/2; // 屏幕宽的一半
		int screenHeight = screenSize.height/2; // 屏幕高的一半
		int height = this.getHeight();
		int width = this.getWidth();
		setLocation(screenWidth-width/2, screenHeight-height/2);// 设置窗体位置

		setTitle(own);//标题	
		setResizable(false);//不可改变大小		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Although the frame would only dispose itself on close, this listener ends the whole
		// process at the same moment.
		addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }            
		});//加入监听器		
		setVisible(true);	
	}
	/*
	 * //override
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent arg0) {
	}
	/*
	 * //override
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */

	public void mouseEntered(MouseEvent arg0) {
		// The listener is attached only to JLabels, so the cast holds; command labels match none
		// of the branches below and only change colour.
		JLabel jl=(JLabel)arg0.getSource();
		jl.setForeground(Color.red);
		if(arg0.getSource()==digit1){
			jl.setIcon(new ImageIcon("image/1in.png"));}
		else if (arg0.getSource()==digit2)
		{
			jl.setIcon(new ImageIcon("image/2in.png"));
		}
		else if (arg0.getSource()==digit3)
		{
			jl.setIcon(new ImageIcon("image/3in.png"));
		}
		else  if (arg0.getSource()==digit4)
		{
			jl.setIcon(new ImageIcon("image/4in.png"));
		}
		else  if (arg0.getSource()==digit5)
		{
			jl.setIcon(new ImageIcon("image/5in.png"));
		}
		else  if (arg0.getSource()==digit6)
		{
			jl.setIcon(new ImageIcon("image/6in.png"));
		}
		else  if (arg0.getSource()==digit7)
		{
			jl.setIcon(new ImageIcon("image/7in.png"));
		}
		else  if (arg0.getSource()==digit8)
		{
			jl.setIcon(new ImageIcon("image/8in.png"));
		}
		else  if (arg0.getSource()==digit0)
		{
			jl.setIcon(new ImageIcon("image/0in.png"));
		}
		else  if (arg0.getSource()==write)
		{
			jl.setIcon(new ImageIcon("image/writein.png"));
		}
		else  if (arg0.getSource()==up)
		{
			jl.setIcon(new ImageIcon("image/upin.png"));
		}
	}
	/*
	 * //override
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */

	public void mouseExited(MouseEvent arg0) {
		// Mirrors mouseEntered, restoring the black text and the normal icon for whichever keypad
		// label the pointer leaves.
		JLabel jl=(JLabel)arg0.getSource();
		jl.setForeground(Color.black);
		if(arg0.getSource()==digit1){
				jl.setIcon(new ImageIcon("image/1.png"));}
			else if (arg0.getSource()==digit2)
			{
				jl.setIcon(new ImageIcon("image/2.png"));
			}
			else if (arg0.getSource()==digit3)
			{
				jl.setIcon(new ImageIcon("image/3.png"));
			}
			else  if (arg0.getSource()==digit4)
			{
				jl.setIcon(new ImageIcon("image/4.png"));
			}
			else  if (arg0.getSource()==digit5)
			{
				jl.setIcon(new ImageIcon("image/5.png"));
			}
			else  if (arg0.getSource()==digit6)
			{
				jl.setIcon(new ImageIcon("image/6.png"));
			}
			else  if (arg0.getSource()==digit7)
			{
				jl.setIcon(new ImageIcon("image/7.png"));
			}
			else  if (arg0.getSource()==digit8)
			{
				jl.setIcon(new ImageIcon("image/8.png"));
			}
			else  if (arg0.getSource()==digit0)
			{
				jl.setIcon(new ImageIcon("image/0.png"));
			}
			else  if (arg0.getSource()==write)
			{
				jl.setIcon(new ImageIcon("image/write.png"));
			}
			else  if (arg0.getSource()==up)
			{
				jl.setIcon(new ImageIcon("image/up.png"));
			}
	}
	
	/*-------------------------------------Responding button released to activate modification panel---------------------------------------------------*/
	// Users can modify their pre-written command through here:
	// adding new command, deleting, or changing a command.
	/*------------------------------------------------------------------------------------------------------------------------------------------------*/
	public void mouseReleased(MouseEvent arg0) {
		
		//JPopupMenu
			if (((JLabel)arg0.getSource()).getToolTipText() != null){			
			// Only labels with a tooltip, which the keypad labels built here never get, are
			// treated as command labels for the popup.
			if (arg0.getButton()==MouseEvent.BUTTON3)//右键
			{
				id=(((JLabel)arg0.getSource())).getToolTipText();
				
				// Reads the first three characters of the tooltip and takes the longest leading
				// run that ends in a digit: three digits, then two, then one, returning if none
				// qualifies.
				char[]sh=id.toCharArray();
				int tmp2,tmp1,tmp3;
				tmp2=sh[1]; // command number
				tmp1=sh[0];
				tmp3=sh[2];	//make a 3-bit number
				
				if (tmp3<'0'||tmp3>'9')
				{
					if (tmp2<'0'||tmp2>'9')
					{
						if (tmp1<'0'||tmp1>'9')
						{
							return;
						}
						else {
							idtoInt=tmp1-'0';
						}	
					}
					else {
						idtoInt=(tmp1-'0')*10+(tmp2-'0');
				}
			}
				else {
						idtoInt=(tmp1-'0')*100+(tmp2-'0')*10+tmp3-'0';
				}
				// Converts the one-based number to a zero-based vecAll index; a tooltip such as
				// "12:" yields 12 and then 11.
				idtoInt-=1;
				// The menu item chosen later acts on the idtoInt stored just above.
				popupMenu.show(arg0.getComponent(),arg0.getX(),arg0.getY());
			}				
			}
			
			
			
	/*------------------------------------------------------------------------------------------------------------------------------------------------*/			
			//mutual exclusion for the display of "add button" and "overlength warning message" at the same time
			//check the number of commands
	/*------------------------------------------------------------------------------------------------------------------------------------------------*/
			
		if (arg0.getButton()==MouseEvent.BUTTON1)
		{
			//Sometimes users want to delete the command, but they need to insert the command they desired from vecDel
			if (commandCount==100&&MainWindow.vecDel.size()>0)
			{
				// At the limit with deleted slots available, a digit label opens the reuse dialog;
				// write and up have no branch in toVectorDel, so they do nothing in this state.
				toVectorDel(arg0);
			}
	/*------------------------------------------------------------------------------------------------------------------------------------------------*/			
			else {
			//User just add the command to the last position	
				if (commandCount==100&&((JLabel)arg0.getSource()).getToolTipText()==null)
				{
					// A full board is refused only for keypad labels, which are the ones without a
					// tooltip.
					JOptionPane.showMessageDialog(null,"up to limit,can not add any more");
					return;
				}
	
			// Left clicks on command labels also arrive here but match no keypad source in
			// toVectorAdd, so nothing happens for them.
			toVectorAdd(arg0);
	/*------------------------------------------------------------------------------------------------------------------------------------------------*/			
			
		}
		}
	}

	/* 
	 *
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 
	 */
	public void mousePressed(MouseEvent arg0) {
		// Any press hides a popup left open from an earlier right-click before the release handler
		// decides what to show.
		popupMenu.setVisible(false);
	}
	
	// override , Monitor button
	public void actionPerformed(ActionEvent arg0) 
	{
		// All three menu items act on idtoInt from the most recent right-click, so they must
		// follow one.
		if(arg0.getSource()==menuItemInsert)
		{
			addVector(idtoInt);
		}
		else if(arg0.getSource()==menuItemDel)
		{
			removeVector(idtoInt);
		}
		else if(arg0.getSource()==menuItemModify)
		{
			modifyVector(idtoInt);
		}
		// This second chain is checked separately from the menu chain, but the sources never
		// overlap, so at most one branch of either runs.
		if (arg0.getSource()==clear)
		{
			commandCount=0;
			vecAll.clear();//命令总线程管理(总命令排序)
			vecAdd.clear();
			vecDel.clear();
			commands.removeAll();
			// Hiding and re-showing the panel makes Swing lay it out and repaint it without the
			// removed labels.
			commands.setVisible(false);
			commands.setVisible(true);
		}
		else if (arg0.getSource()==save)
		{	
			// Packs vecAdd first so command is current before saveFile receives it.
			packCommand ();
			saveFile.saveFile(command);
		}
		else if (arg0.getSource()==read)
		{
			// Passes the array from the last save or upload, which is still null if neither has
			// run yet.
			saveFile.openFile(command);
		}
		else if (arg0.getSource()==upload)
		{	
			packCommand();
			try {
				// Any exception while sending is reported with the same "connect lost" dialog.
				comTransmint.sendMessage(jcCom.getSelectedIndex(),command);
			} catch (Exception e) {
			
				failConniction();
			} 
		}
		else if (arg0.getSource()==refresh )
		{
			try {
				// Even when listing fails, the combo box is still rebuilt below from whatever
				// comTransmint then reports.
				comTransmint.listPortChoices();	
			} catch (Exception e) {
			
				failConniction();
			} 
			
			jcCom.setModel(new DefaultComboBoxModel<String>(comTransmint.readVectorOfCom()));
		jcCom.setVisible(true);
		ineast.setVisible(true);
		}
	}

	void packCommand ()
	{
		int vecsize=vecAdd.size();
		//创建存放命令的数组
		command=new int[vecsize];
		int t,j,c,sp;
		// Packs time into bits 10 and up, describetime into bits 8-9, direction into bits 4-7 and
		// speed into bits 0-3; readCommand unpacks with these widths, so values round-trip only
		// when speed and direction are 0-15 and describetime 0-3.
		for (int i=0;i!=vecsize;i++)
		{
			j=vecAdd.get(i).getDirection();
			// For example time 1, describetime 0, direction 5 and speed 15 pack to 1024 + 0 + 80 +
			// 15 = 1119.
			c=vecAdd.get(i).getTime();
			t=vecAdd.get(i).getDescribetime();
			sp=vecAdd.get(i).getSpeed();
			
			// time | describetime | direction | speed packed into one int
			command[i]=(c<<10)|(t<<8)|(j<<4)|sp;
			
		}
		
	}
	/**
	 * Replaces the whole board with commands parsed from text of the form "[n, n, ...]", each n an
	 * int packed as in packCommand.
	 */
	public static void readCommand(String st)
	{
		/*
		 * reset all the commands
		 */
			commandCount=0;//命令总数
			vecAll.clear();
			vecAdd.clear();
			vecDel.clear();
			commands.removeAll();
			commands.setVisible(false);
			commands.setVisible(true);
			
			char []caa=st.toCharArray();
			int l=caa.length;
			int j,c,sp,t,p;
			String ss =null;
			
			 try {
				// Characters other than '[', ' ', ',' and ']' build up the current number in ss,
				// and each ',' or ']' turns it into a command; "[1119, 9]" gives two commands, the
				// second with every field 0 except speed 9.
				for (int i=0;i!=l;i++)
				 {
					if (caa[i]=='['||caa[i]==' ')
					{
						
					}
					else if (caa[i]==','||caa[i]==']')
					{
						//create a new object JCommand
						if (commandCount==100)
						{
							// Stops at 100 commands, the size of jCommands, and ignores the rest
							// of the text.
							break;
						}
						// An empty token such as "[]" leaves ss null, so Integer.valueOf throws;
						// the catch below then reports the failure, keeping any commands already
						// built.
						p=Integer.valueOf(ss);
						 // Reverses the packing in packCommand. For example 3368 gives c=3, j=2, sp=8,
						 // t=1.
						 c=p>>10;
						 j=(p&0xf0)>>4;
						 sp=p&0xf;
						 t=(p&0x300)>>8;
						 ss=null;
						// Each command takes the next fresh slot and is added to vecAll, vecAdd
						// and the board together, keeping vecAdd and the panel in the same order.
						jCommands[commandCount]=new JCommand(commandCount,j,c,t,sp);
						jCommands[commandCount].getJlabel().addMouseListener(mainWindows);
						
						vecAll.add(jCommands[commandCount]);			 
						MainWindow.vecAdd.add(jCommands[commandCount]);	
						MainWindow.commands.add(jCommands[commandCount].getJlabel());
						MainWindow.commandCount++;
					}
					else {
						if (ss==null)
						{
							ss=String.valueOf(caa[i]);
						}
						else {
							ss=ss+caa[i];
						}
						
					}
				
					
				}
			} catch (Exception e) {
				
				JOptionPane.showMessageDialog(null, "open failed");
			}			
			
			commands.setVisible(true);
	

	
		
	}
	public void test (){
		
		
	}
	/**
	 * Maps digit labels 1-8 to dialog values 0-7 and digit0 to 8, while write and up skip the
	 * dialog and append a command at once.
	 */
	public void toVectorAdd(MouseEvent copy){
		if (copy.getSource()==digit1)
		{
			showAddDialog(0);
		}
		else if (copy.getSource()==digit2)
		{
			showAddDialog(1);
		}
		else if (copy.getSource()==digit3)
		{
			showAddDialog(2);
		}
		else if (copy.getSource()==digit4)
		{
			showAddDialog(3);
		}
		else if (copy.getSource()==digit5)
		{
			showAddDialog(4);
		}
		else if (copy.getSource()==digit6)
		{
			showAddDialog(5);
		}
		else if (copy.getSource()==digit7)
		{
			showAddDialog(6);
		}
		else if (copy.getSource()==digit8)
		{
			showAddDialog(7);
		}
		else if (copy.getSource()==digit0)
		{
			showAddDialog(8);
		}
		else if (copy.getSource()==write)
		{
			servo(9);
		}
		else if (copy.getSource()==up)
		{
			servo(10);
		}

	}
	
	/**
	 * Appends a command in the next fresh slot, passing in as the second constructor argument, the
	 * position readCommand uses for direction, with every other field 0.
	 */
	public static void servo(int in)
	{
		jCommands[commandCount]=new JCommand(commandCount,in,0,0,0);
		jCommands[commandCount].getJlabel().addMouseListener(mainWindows);
		MainWindow.commands.add(jCommands[commandCount].getJlabel());

	
		MainWindow.vecAll.add(jCommands[commandCount]);
		vecAdd.add(jCommands[commandCount]);
		commandCount++;
		MainWindow.commands.setVisible(false);
		MainWindow.commands.setVisible(true);
	}
	/**
	 * Opens a Parameters dialog for a new command at position commandCount, with modify and all
	 * insert and reuse buttons hidden.
	 */
	public static void showAddDialog(int z){
		Parameters parameters=new Parameters(commandCount,z,0,0,8);
		parameters.setAlwaysOnTop(true);
		parameters.jModify.setVisible(false);
		parameters.jAddFromI.setVisible(false);
		parameters.jAddFromDel.setVisible(false);
		parameters.jSavedel.setVisible(false);
	}
	
	/**
	 * Appends a fully specified command in the next fresh slot; the caller must keep commandCount
	 * below 100, since jCommands has no room beyond that.
	 */
	public static void settings(int j,int c,int t,int sp)
	{
			jCommands[commandCount]=new JCommand(commandCount,j,c,t,sp);
			jCommands[commandCount].getJlabel().addMouseListener(mainWindows);
			MainWindow.commands.add(jCommands[commandCount].getJlabel());
		
		
			vecAll.add(jCommands[commandCount]);
			MainWindow.vecAdd.add(jCommands[commandCount]);
			commandCount++;
			commands.setVisible(false);
			commands.setVisible(true);
	}
	/**
	 * Same keypad mapping as toVectorAdd, but opens the dialog for reusing a deleted slot.
	 */
	public void toVectorDel(MouseEvent copy){
		if (copy.getSource()==digit1)
		{
			showAddDelDialog(0);
		}
		else if (copy.getSource()==digit2)
		{
			showAddDelDialog(1);
		}
		else if (copy.getSource()==digit3)
		{
			showAddDelDialog(2);
		}
		else if (copy.getSource()==digit4)
		{
			showAddDelDialog(3);
		}
		else if (copy.getSource()==digit5)
		{
			showAddDelDialog(4);
		}
		else if (copy.getSource()==digit6)
		{
			showAddDelDialog(5);
		}
		else if (copy.getSource()==digit7)
		{
			showAddDelDialog(6);
		}
		else if (copy.getSource()==digit8)
		{
			showAddDelDialog(7);
		}
		else if (copy.getSource()==digit0)
		{
			showAddDelDialog(8);
		}

	}

	
	/**
	 * The dialog for the reuse path hides jSave, jModify and both insert buttons, leaving jSavedel
	 * among those named here.
	 */
	public static void showAddDelDialog(int z){
				Parameters parameters=new Parameters(commandCount,z,0,0,15);
				parameters.setAlwaysOnTop(true);
				parameters.jSave.setVisible(false);
				parameters.jModify.setVisible(false);
				parameters.jAddFromI.setVisible(false);
				parameters.jAddFromDel.setVisible(false);
	}
		/**
		 * Reuses the oldest deleted slot: the JCommand is given new settings, appended to vecAll,
		 * vecAdd and the board end, and taken off vecDel, while commandCount stays unchanged.
		 */
		public static void addVectorDel(int q,int c,int t,int sp)
		{
			int a=vecDel.get(0).getNum();
			jCommands[a].settingNew(q,c,t,sp);
			jCommands[a].getJlabel().addMouseListener(mainWindows);
			vecAll.add(vecDel.get(0));
			vecAdd.add(vecDel.get(0));
			vecDel.remove(0);
			MainWindow.commands.add(jCommands[a].getJlabel());
			commands.setVisible(false);
			commands.setVisible(true);
		}
	
		/**
		 * Shared error dialog for failures while uploading or refreshing the port list.
		 */
		static void failConniction()
		{
			JOptionPane.showMessageDialog(null, "connect lost");
		}
		/**
		 * Looks up the command by vecAll index, finds its board position through vecAdd, and moves
		 * it from vecAdd and the panel to vecDel; its jCommands slot stays filled for reuse.
		 */
		public static void removeVector( int index){	
			int a=vecAll.get(index).getNum();
			int b=-1;			
			b=vecAdd.indexOf(jCommands[a]);

			commands.remove(jCommands[a].getJlabel());
			vecAdd.remove(b);

			vecDel.add(jCommands[a]);

			commands.setVisible(false);
			commands.setVisible(true);
		}

		/**
		 * Opens an insert dialog at the clicked command's board position: below 100 slots it
		 * offers a fresh-slot insert, at the limit a reuse insert, and with no deleted slot left
		 * it refuses.
		 */
		public static void addVector( int index){	
			int a=vecAll.get(index).getNum();
			int b=-1;
			b=vecAdd.indexOf(jCommands[a]);

			
			
			if (commandCount<100) {
				Parameters parameters=new Parameters(b,0,0,0,15);
				parameters.setAlwaysOnTop(true);
				parameters.jModify.setVisible(false);
				parameters.jSave.setVisible(false);
				parameters.jSavedel.setVisible(false);
				parameters.jAddFromDel.setVisible(false);
			} else {
				if (vecDel.size()==0) {
					JOptionPane.showMessageDialog(null, "up to limit");
					return;
				}
				Parameters parameters=new Parameters(b,0,0,0,15);
				parameters.setAlwaysOnTop(true);
				parameters.jModify.setVisible(false);
				parameters.jSave.setVisible(false);
				parameters.jSavedel.setVisible(false);
				parameters.jAddFromI.setVisible(false);
			}
			

		}
	/**
	 * Inserts a new command at the same index in vecAdd and on the panel so both keep matching
	 * order, while vecAll only appends.
	 */
	public static void insertFirst(int index,int dir,int time,int destime,int speed)
	{

		jCommands[commandCount]=new JCommand(commandCount,dir,time,destime,speed);
		jCommands[commandCount].getJlabel().addMouseListener(mainWindows);
		vecAll.add(jCommands[commandCount]);
		vecAdd.insertElementAt(jCommands[commandCount], index);
		commands.add(jCommands[commandCount].getJlabel(),index);
		commands.setVisible(false);
		commands.setVisible(true);
		commandCount++;
				
	}
//插入实函数
	public static void insertSecond(int index,int dir,int time,int destime,int speed)
	{
		
		// Reuse version of insertFirst: the oldest deleted slot gets the new settings and goes
		// back in at index, without changing commandCount.
		int a=vecDel.get(0).getNum();
		jCommands[a].settingNew(dir, time, destime, speed);
		jCommands[a].getJlabel().addMouseListener(mainWindows);
		vecAll.add(vecDel.get(0));
		
		vecAdd.insertElementAt(vecDel.get(0), index);
	
		vecDel.remove(0);
		
		commands.add(jCommands[a].getJlabel(),index);
		commands.setVisible(false);
		commands.setVisible(true);
		
	}
	/**
	 * Opens the dialog pre-filled with the command's current fields, addressed by its board
	 * position b, with only the modify button left among those named here.
	 */
	public static void modifyVector( int index){	
		int a=vecAll.get(index).getNum();
		int b=-1;
		b=vecAdd.indexOf(jCommands[a]);

		Parameters parameters=new Parameters(b,jCommands[a].getDirection(),jCommands[a].getTime(),jCommands[a].getDescribetime(),jCommands[a].getSpeed());//加载
		parameters.setAlwaysOnTop(true);
		parameters.jSave.setVisible(false);
		parameters.jSavedel.setVisible(false);
		parameters.jAddFromI.setVisible(false);//隐藏
		parameters.jAddFromDel.setVisible(false);
	}
//修改	

	public static void modifyCommand(int index,int dir,int time,int destime,int speed)
	{
	
		// Here index is a board position, so the command is found through vecAdd rather than
		// vecAll.
		int a =vecAdd.get(index).getNum();
		jCommands[a].settingNew(dir, time, destime, speed);
		
		// Removing and re-adding at the same index refreshes the label in place without changing
		// its position on the board.
		commands.remove(index);
		commands.add(jCommands[a].getJlabel(),index);
		jCommands[a].getJlabel().addMouseListener(mainWindows);
		commands.setVisible(false);
		commands.setVisible(true);
	}
}
