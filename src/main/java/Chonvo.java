/*
 * A scrolling text screen. The constructor wraps the static noidung to the screen width once, so
 * tieude and noidung must be set before each new Chonvo or BatTrach is built. paint draws tieude
 * on the first row and the lines from dau below it, and UP and DOWN move dau. chontuoivo builds
 * the text on a wife's age from hanh and doanmo's element relations.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Choosing the wife's age, and the screen that shows a title and a text (tieude, noidung) for it
 * and for BatTrach: UP/DOWN scroll, "Trở về" goes back to the calendar.
 */
public class Chonvo extends Canvas implements CommandListener
 {
public static String tieude = "";
public static String noidung = "";

private Font font = Font.getFont(memory.kieufont, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
private String[] dong;
private int dau = 0;

public Chonvo() {
	dong = Chonngaycanvas.convertstr(noidung, font, getWidth());
	addCommand(new Command("Trở về", Command.BACK, 1));
	setCommandListener(this);
}

/**
 * The wives born from 3 years before to 12 years after the husband's birth year nam who score 2 or
 * more against his year id (place in the sixty-year cycle), with the tests they pass.
 */
public static String chontuoivo(int id, int nam, int gioitinh) {
	String kq = "";
	for (int y = nam - 3; y <= nam + 12; y++)
	{
		// This is the place of year y in the cycle, with 1984 at 0. The double modulo keeps years
		// below 4 in range.
		int vo = ((y - 4) % 60 + 60) % 60;
		int diem = 0;
		String hop = "";
		// The score for each year: +1 if one element gives birth to the other and -1 if one
		// overcomes the other. Stems five apart add 1, and four or six apart take 1 away. Branches
		// in the same group mod 4 add 1, as does a branch sum of 1 mod 12, such as Tý plus Sửu.
		// Branches six apart, or a sum of 7, take 1 away.
		int a = hanh(id), b = hanh(vo);
		if (doanmo.sinh(a, b) || doanmo.sinh(b, a)) { diem++; hop += ", mệnh tương sinh"; }
		if (doanmo.khac(a, b) || doanmo.khac(b, a)) diem--;
		int can = Math.abs(id % 10 - vo % 10);
		if (can == 5) { diem++; hop += ", can hợp"; }
		if ((can == 4) || (can == 6)) diem--;
		int c1 = id % 12, c2 = vo % 12;
		if ((c1 != c2) && (c1 % 4 == c2 % 4)) { diem++; hop += ", tam hợp"; }
		if ((c1 + c2) % 12 == 1) { diem++; hop += ", lục hợp"; }
		if ((Math.abs(c1 - c2) == 6) || ((c1 + c2) % 12 == 7)) diem--;
		if (diem >= 2)
			kq += y + " " + Calculator.CanAd[(vo + 2) % 10] + " " + Calculator.ChiAd[vo % 12] + ", "
					+ Calculator.NapAm[vo / 2] + ": " + hop.substring(2) + ". ";
	}
	if (kq.length() == 0)
		kq = "Không có tuổi nào đủ hợp. ";
	return kq;
}

/** The element (index of doanmo.Hanh) of the nạp âm of place p of the cycle. */
private static int hanh(int p) {
	String napam = Calculator.NapAm[p / 2];
	String ten = napam.substring(napam.lastIndexOf(' ') + 1);
	// Every nạp âm ends in one of the five element names, so the search down from 4 always stops
	// at a match.
	int i = 4;
	while (!doanmo.Hanh[i].equals(ten)) i--;
	return i;
}

protected void paint(Graphics g) {
	int h = font.getHeight();
	g.setColor(0x000080);
	g.fillRect(0, 0, getWidth(), getHeight());
	g.setFont(font);
	g.setColor(0x00ffff);
	g.drawString(tieude, 1, 0, Graphics.TOP | Graphics.LEFT);
	g.setColor(0xffffff);
	for (int i = dau; i < dong.length; i++)
		g.drawString(dong[i], 1, (i - dau + 1) * h, Graphics.TOP | Graphics.LEFT);
}

protected void keyPressed(int keyCode) {
	int hien = getHeight() / font.getHeight() - 1;
	int a = getGameAction(keyCode);
	if ((a == UP) && (dau > 0)) dau--;
	// hien counts the text rows under the title, and scrolling stops when the last line reaches
	// the bottom.
	if ((a == DOWN) && (dau < dong.length - hien)) dau++;
	repaint();
}

public void commandAction(Command command, Displayable displayable) {
	if (command.getLabel().equals("Trở về"))
		Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);
}
}
