package com.welnera;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
* Class is used for easy work with auto-controller instructions
* <br>
*
* 
*
*/
public class JCommand {

	/**
	 * Holds one command's fields and the label shown for it. num is zero-based, since the tooltip
	 * shows num + 1.
	 */
	private JLabel jlabel;
	private int num;
	private int direction, time, describetime, speed;
	private String sbTime;
	private String picture;

	/**
	 * Конструктор 
	 * @param id 
	 * <br>
	 *  - номер комманды
	 * @param newDirection
	 *             - код движения
	 * @param newTime
	 * <br>
	 *            - время действия команды
	 * @param newDescribetime
	 * <br>
	 * - единица времени (мс, с, мин)
	 *            
	 * @param newSpeed
	 * <br>
	 *            - скорость работы движка
	 */
	public JCommand(int id, int newDirection, int newTime, int newDescribetime,
			int newSpeed) {
		num = id;
		direction = newDirection;
		time = newTime;
		describetime = newDescribetime;
		speed = newSpeed;
		// Derives the picture, unit text and label from the fields just set.
		settingNew(direction, time, describetime, speed);

	}

	/**
	 * Геттер для номер комманды, в целях удобства организации
	 * @return int
	 * <br>
	 * - номер данной комманды
	 */
	public int getNum() {// get the number of this command
		return num;
	}

	/**
	 * Геттер JLable, для организации вывода
	 * @return JLabel
	 * <br>
	 * - сам объект JLabe
	 * 
	 */
	public JLabel getJlabel() {

		return jlabel;
	}

	/**
	 * Геттер направления движения
	 * @return int
	 * <br>
	 * - значение в диапазоне 0..10
	 * <br>
	 *  - назначение смотреть в коде
	 */
	public int getDirection() {

		return direction;
	}
	
	/**
	 * Геттер пути до картинки
	 * @return 
	 * <br>
	 *  - String путь файла
	 */
	public String getPicture() {

		return picture;
	}

	/**
	 * Геттер времени действия команды
	 * @return
	 * <br>
	 * -  целое число
	 */
	public int getTime() {

		return time;
	}

	/**
	 * Геттер скорости работы мотора
	 * @return int
	 * <br>
	 * - значение скорости
	 */
	public int getSpeed() {

		return speed;
	}

	/**
	 * Геттер смысла времени работы (милисекунды, минуты или секунды)
	 * @return
	 * <br>
	 * - целое число в дипазоне (0..2)
	 * <br>
	 *  - 0-милисекунды
	 *  <br>
	 *   - 1-секунды
	 *   <br>
	 *    - 2 -минуты
	 */
	public int getDescribetime() {

		return describetime;
	}

	/**
	 * Метод для переопределения значений команды
	 * <br>
	 * устанавливает все параметры команды
	 * @param newDirection
	 * <br>
	 *  - код направления
	 * @param newTime
	 * <br>
	 *  - время действия
	 * @param newDescribetime
	 * <br>
	 *  - единица времени
	 * @param newSpeed
	 * <br>
	 * - скорость работы двигателя
	 */
	public void settingNew(int newDirection, int newTime, int newDescribetime,
			int newSpeed) {

		// Every call builds a new JLabel, so a label fetched earlier from getJlabel keeps its old
		// text and icon.
		speed = newSpeed;
		direction = newDirection;
		time = newTime;
		describetime = newDescribetime;

		// Codes 0-10 each map to their own image, except that code 8 and any unknown value share
		// image/0.png.
		switch (direction) {
		case 0:
			picture = "image/1.png";
			break;
		case 1:
			picture = "image/2.png";
			break;
		case 2:
			picture = "image/3.png";
			break;
		case 3:
			picture = "image/4.png";
			break;
		case 4:
			picture = "image/5.png";
			break;
		case 5:
			picture = "image/6.png";
			break;
		case 6:
			picture = "image/7.png";
			break;
		case 7:
			picture = "image/8.png";
			break;
		case 8:
			picture = "image/0.png";
			break;
		case 9:
			picture = "image/write.png";
			break;
		case 10:
			picture = "image/up.png";
			break;
		default:
			picture = "image/0.png";

		}
		// описания
		switch (describetime) {
		// Unit codes 0, 1 and 2 give ms, s and min. Any other value displays as ms, though the
		// stored code is kept.
		case 0:
			sbTime = "ms";
			break;
		case 1:
			sbTime = "s";
			break;
		case 2:
			sbTime = "min";
			break;
		default:
			sbTime = "ms";

		}

		setJLabel();
	}

	// описание конструкции
	private void setJLabel() {
		// The text joins time, unit and speed, so time 5, unit 1 and speed 3 gives "5s 3sp".
		jlabel = new JLabel((time + sbTime + " " + speed + "sp"),
				new ImageIcon(picture), SwingConstants.CENTER);

		// Text and icon are both centered, so the text is drawn over the image.
		jlabel.setHorizontalTextPosition(SwingConstants.CENTER);
		jlabel.setToolTipText((num + 1) + ".  " + time + sbTime);
		jlabel.setEnabled(true);

	}

}
