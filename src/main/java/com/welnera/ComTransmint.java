package com.welnera;

import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.TooManyListenersException;
import java.util.Vector;

/**
 * Class which work with Serial port/driver, finds way console, send and uploads
 * instructions to controller <br>
 * 
 * 
 *
 */
public class ComTransmint {
	/**
	 * Both vectors are filled together, so index i names the same port in each. Callers pass that
	 * index as the port number.
	 */
	Vector<String> vCom = new Vector<String>();
	Vector<CommPortIdentifier> vPortId = new Vector<CommPortIdentifier>();
	
	/**
	 * Static, so every instance shares it; each listing or upload overwrites it.
	 */
	static CommPortIdentifier portId;
	static Enumeration portList;
	CheckUp checkUp;
	Process progress;
	int command[];

	/**
	 * Метод собирающий все доступные Com каналы
	 */
	public ComTransmint() {
		super();
		listPortChoices();
	}

	/**
	 * Метод добавляющий имя порта в список
	 */
	public void listPortChoices() {
		// Cleared first so that repeated calls do not duplicate entries.
		vPortId.clear();
		vCom.clear();

		portList = CommPortIdentifier.getPortIdentifiers();

		while (portList.hasMoreElements()) {

			portId = (CommPortIdentifier) portList.nextElement();

			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
				vPortId.add(portId);
				vCom.add(portId.getName());
			}
		}
	}

	/**
	 * Метод возвращает вектор имеющихся COM-портов
	 * 
	 * @return Vector<String> набор имеющихся COM-портов
	 */
	Vector<String> readVectorOfCom() {
		// Returns the live vector, which the next listPortChoices call clears and refills.
		return vCom;
	}

	/**
	 * метод используемый при нажатии кнопки upload
	 * 
	 * @param port
	 *            - номер порта в списке
	 * @param commands
	 *            - массив комманд
	 */
	public void sendMessage(int port, int commands[]) {

		// Only shows the preview; nothing is written until Upload is pressed in it.
		checkUp = new CheckUp();
		checkUp.showCommands(port, commands);

	}

	/**
	 * Метод записывающий инструкции в контроллер
	 * 
	 * @param port
	 *            - номер порта в списке
	 * @param commands
	 *            - массив комманд
	 * @throws PortInUseException
	 *             <br>
	 *             - если порт уже используется
	 * @throws UnsupportedCommOperationException
	 *             - выбрасывается когда возвращается
	 *             UNSUPPORTED_COMM_OPERATION.
	 * @throws TooManyListenersException
	 *             - бросает исключение для UART для дополнительных
	 *             слушателей.
	 * @throws IOException
	 *             - работа ввода/вывода
	 * @throws InterruptedException
	 *             - исключение прерваной функции
	 */
	public void upload(int port, int commands[]) throws PortInUseException,
			UnsupportedCommOperationException, TooManyListenersException,
			IOException, InterruptedException {
		SerialPort serialPort = null;
		OutputStream outputStream = null;
		progress = new Process();

		// Index into the serial-only list built by the constructor; an index outside it throws
		// instead of returning early.
		portId = vPortId.get(port);

		// check port type
		if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
			try {
				// Opens under owner name "com", waiting up to 100 ms if another application holds
				// the port.
				serialPort = (SerialPort) portId.open("com", 100);

			} catch (PortInUseException e1) {
				e1.printStackTrace();
				progress.dis();
				throw e1;
			}
			try {
				// 9600 baud, 8 data bits, 1 stop bit, no parity.
				serialPort.setSerialPortParams(9600, SerialPort.DATABITS_8,
						SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
				// initialize the serial port
			} catch (UnsupportedCommOperationException e) {
				e.printStackTrace();
				serialPort.close();
				progress.dis();
				throw e;
			}
			try {
				outputStream = serialPort.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
				serialPort.close();
				progress.dis();
				throw e;
			}

			// prepare for sending instruction -> for control
			int columns = commands.length;
			// Works on a copy so the conversion below leaves the caller's array unchanged.
			command = new int[columns];
			for (int i = 0; i < columns; i++) {
				command[i] = commands[i];
			}

			try {
				// Frame layout: 0xAA 0x55, one count byte, four bytes per command, then 0xE0 0x07.
				outputStream.write((byte) 0xAA);
				outputStream.write((byte) 0x55);

				// работа с командами и отправка
				outputStream.write((byte) columns);
				// The count byte carries only the low 8 bits of the length, so 256 commands send
				// 0. A single command takes the else branch because the progress formula divides
				// by columns - 1.
				if (columns != 1) {
					for (int sub = 0; sub != columns; sub++) {

						// work with seconds, minits , milliseconds
						int dest = (command[sub] & 0x300) >> 8;
						if (dest == 2) {
							// Converts the time to milliseconds in bits 8-31, keeps direction and
							// speed in the low byte, and drops the unit bits. Times of 2^24 ms
							// (about 279.6 min) or more lose their top bits.
							command[sub] = ((command[sub] >> 10) * 60000) << 8 | (command[sub] & 0x000000FF); // перемножение
																												// и
																												// запись
																												// на
																												// нужную
																												// позицию
						} else if (dest == 1) {
							command[sub] = ((command[sub] >> 10) * 1000) << 8 | (command[sub] & 0x000000FF);
						} else
							command[sub] = (command[sub] >> 10) << 8 | (command[sub] & 0x000000FF);
						progress.setValue((100 * sub) / (columns - 1));
						// Sends the direction/speed byte first, then the time high byte first. For
						// example, 5 s, Turn Left, speed 3 gives 0x23 0x00 0x13 0x88.
						outputStream.write(command[sub] & 0x000000FF);
						outputStream.write((command[sub] >> 24) & 0x000000FF);
						outputStream.write((command[sub] >> 16) & 0x000000FF);
						outputStream.write((command[sub] >> 8) & 0x000000FF);

					}

				} else {
					// work with seconds, minits , milliseconds
					int dest = (command[0] & 0x300) >> 8;
					if (dest == 2) {
						command[0] = ((command[0] >> 10) * 60000) << 8 | (command[0] & 0x000000FF);
					} else if (dest == 1) {
						command[0] = ((command[0] >> 10) * 1000) << 8 | (command[0] & 0x000000FF);
					} else
						command[0] = (command[0] >> 10) << 8 | (command[0] & 0x000000FF);
					outputStream.write(command[0] & 0x000000FF);
					outputStream.write((command[0] >> 24) & 0x000000FF);
					outputStream.write((command[0] >> 16) & 0x000000FF);
					outputStream.write((command[0] >> 8) & 0x000000FF);
					progress.setValue(100);
				}
				// конец передачи
				outputStream.write((byte)0xE0);
				outputStream.write((byte)0x07);

				progress.dis();// убрать прогресс бар
				serialPort.close();

			}

			catch (Exception e) {
				// A write failure releases the port, ends the progress bar and is passed on to the
				// caller.
				e.printStackTrace();
				serialPort.close();
				progress.dis();
				throw e;
			}

		} else {
			System.out.println("shit");
			return;
		}

	}
}
