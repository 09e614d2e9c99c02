/*
 * A canvas where typed digits fill the year (up to four digits), the month and the day (up to two
 * each). UP and DOWN move between the three fields, LEFT deletes the last digit and RIGHT cycles
 * the background colour. Every key repaints, and paint recomputes the result from the fields
 * through ketqua and cung, so no stored result can fall out of step.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Astrology: the year, month and day of birth are keyed in; a real date shows its sign of the
 * zodiac with the element, and the age this year with the year's can chi.
 */
public class Chiemtinh extends Canvas implements CommandListener
 {
/** The sign that begins in each month (index 1..12), and the one before it at index 0. */
private static String[] Cung = {"Ma Kết", "Bảo Bình", "Song Ngư", "Bạch Dương", "Kim Ngưu", "Song Tử", "Cự Giải",
		"Sư Tử", "Xử Nữ", "Thiên Bình", "Bọ Cạp", "Nhân Mã", "Ma Kết"};
/**
 * NgayDau[m] is the day in month m on which the sign Cung[m] begins; index 0 is not used.
 */
private static int[] NgayDau = {0, 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 22, 22};
private static String[] Nguyento = {"Lửa", "Đất", "Khí", "Nước"};
private static String[] Nhan = {"Năm sinh: ", "Tháng: ", "Ngày: "};
private static int[] MauNen = {0x000080, 0x800000, 0x008000, 0x404040};

/** Year, month and day as keyed in. */
private String[] o = {"", "", ""};
private int vet = 0;
private int nen = 0;
private Font font = Font.getFont(memory.kieufont, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

public Chiemtinh() {
	addCommand(new Command("Trở về", Command.BACK, 1));
	setCommandListener(this);
}

/**
 * The sign and its element for a date, or null where the numbers make no date.
 */
public static String cung(int nam, int thang, int ngay) {
	// February follows the Gregorian leap rule. A year below 1, or a day past its month's length
	// such as 29/2/2023, gives null.
	int[] songay = {31, ((nam % 4 == 0) && (nam % 100 != 0)) || (nam % 400 == 0) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	if ((nam < 1) || (thang < 1) || (thang > 12) || (ngay < 1) || (ngay > songay[thang - 1]))
		return null;
	// A day before the month's change date keeps the previous month's sign, with Cung[0] for early
	// January. Example: 25 March is on or after 21, so the sign is Bạch Dương with element
	// Nguyento[(3 + 1) % 4], Lửa.
	int i = (ngay >= NgayDau[thang]) ? thang : thang - 1;
	return Cung[i] + " (" + Nguyento[(i + 1) % 4] + ")";
}

protected void paint(Graphics g) {
	int w = getWidth(), h = font.getHeight();
	g.setColor(MauNen[nen]);
	g.fillRect(0, 0, w, getHeight());
	g.setFont(font);
	g.setColor(0x00ffff);
	g.drawString("Chiêm tinh", 1, 0, Graphics.TOP | Graphics.LEFT);
	// The bar is cyan and lies under the selected field, whose text is drawn in black over it.
	g.fillRect(0, (vet + 1) * h, w, h);
	for (int i = 0; i < 3; i++)
	{
		g.setColor((i == vet) ? 0 : 0xffffff);
		g.drawString(Nhan[i] + o[i], 1, (i + 1) * h, Graphics.TOP | Graphics.LEFT);
	}
	g.setColor(0xffff00);
	String[] dong = ketqua();
	for (int i = 0; i < dong.length; i++)
		g.drawString(dong[i], 1, (i + 5) * h, Graphics.TOP | Graphics.LEFT);
}

/** What the three fields give: nothing until each holds a number. */
String[] ketqua() {
	if ((o[0].length() == 0) || (o[1].length() == 0) || (o[2].length() == 0))
		return new String[0];
	int nam = Integer.parseInt(o[0]);
	String cung = cung(nam, Integer.parseInt(o[1]), Integer.parseInt(o[2]));
	if (cung == null)
		return new String[] {"Không có ngày này!"};
	// The age counts the birth year as 1. The year's can chi uses Calculator's offsets on the
	// solar year, so 1984 gives Giáp Tý.
	return new String[] {"Cung " + cung, "Tuổi năm nay: " + (Chonngaycanvas.rNamDuong - nam + 1),
			"Năm " + Calculator.CanAd[(nam + 8) % 10] + " " + Calculator.Chi[(nam + 6) % 12]};
}

protected void keyPressed(int keyCode) {
	if ((keyCode >= KEY_NUM0) && (keyCode <= KEY_NUM9))
	{
		if (o[vet].length() < ((vet == 0) ? 4 : 2))
			o[vet] = o[vet] + (keyCode - KEY_NUM0);
	}
	else
	{
		int a = getGameAction(keyCode);
		if (a == UP) vet = (vet + 2) % 3;
		if (a == DOWN) vet = (vet + 1) % 3;
		if ((a == LEFT) && (o[vet].length() > 0)) o[vet] = o[vet].substring(0, o[vet].length() - 1);
		if (a == RIGHT) nen = (nen + 1) % MauNen.length;
	}
	repaint();
}

public void commandAction(Command command, Displayable displayable) {
	if (command.getLabel().equals("Trở về"))
		Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);
}
}
