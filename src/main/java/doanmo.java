/*
 * Casts a trigram reading from numbers the calendar holds when the screen is built, and shows it.
 * gieoque gives Thể, Dụng, Biến and the moving line. xem compares Dụng and Biến with Thể through
 * the element cycle that sinh and khac encode. paint draws three coloured circles with their
 * names, above the wrapped reading.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Divination by Mai Hoa from the lunar year's branch, month, day and hour that the calendar holds.
 * Three coins: top Thể, middle Dụng, bottom Biến, each in its element's colour.
 */
public class doanmo extends Canvas implements CommandListener
 {
/** The five elements in the order in which each gives birth to the next. */
public static String[] Hanh = {"Kim", "Thủy", "Mộc", "Hỏa", "Thổ"};
private static int[] MauHanh = {0xffffff, 0x000000, 0x00c000, 0xff0000, 0xffff00};
private static String[] Que = {"", "Càn", "Đoài", "Ly", "Chấn", "Tốn", "Khảm", "Cấn", "Khôn"};
/** The lines of each trigram, bit 0 the bottom line, 1 for a solid line. */
private static int[] Hao = {0, 7, 3, 5, 1, 6, 2, 4, 0};
/** The element (index of Hanh) of each trigram. */
private static int[] HanhQue = {0, 0, 0, 3, 2, 2, 1, 4, 4};

/** Thể, Dụng, Biến and the moving line. */
private int[] que;
private String[] loigiai;
private Font font = Font.getFont(memory.kieufont, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

public doanmo() {
	// (sochinam + 2) % 12 + 1 maps a branch index counted from Dần as 0, as in Calculator.Chi, to
	// the Tý 1 numbering that gieoque expects.
	que = gieoque((Chonngaycanvas.sochinam + 2) % 12 + 1, ChonNgay.thangchon, ChonNgay.ngaychon, ChonNgay.giochon + 1);
	loigiai = Chonngaycanvas.convertstr(xem("Dụng", que[0], que[1]) + xem("Biến", que[0], que[2]), font, getWidth());
	addCommand(new Command("Trở về", Command.BACK, 1));
	setCommandListener(this);
}

/** a gives birth to b. */
public static boolean sinh(int a, int b) {
	return (a + 1) % 5 == b;
}

/** a overcomes b. */
public static boolean khac(int a, int b) {
	// khac looks two steps ahead in Hanh, so Kim (0) overcomes Mộc (2), while sinh looks one step
	// ahead.
	return (a + 2) % 5 == b;
}

/**
 * The cast for year branch, month, day and hour branch numbers (Tý 1 ... Hợi 12): the trigrams
 * Thể, Dụng and Biến (1 Càn ... 8 Khôn) and the moving line (1..6 from the bottom).
 */
public static int[] gieoque(int nam, int thang, int ngay, int gio) {
	int tong = nam + thang + ngay;
	int tren = (tong + 7) % 8 + 1;
	int duoi = (tong + gio + 7) % 8 + 1;
	int hao = (tong + gio + 5) % 6 + 1;
	int dung = (hao <= 3) ? duoi : tren;
	int hoa = Hao[dung] ^ (1 << ((hao - 1) % 3));
	int bien = 8;
	while (Hao[bien] != hoa) bien--;
	return new int[] {(hao <= 3) ? tren : duoi, dung, bien, hao};
}

/** How trigram khac (named ten) stands to Thể. */
public static String xem(String ten, int the, int khac) {
	int a = HanhQue[the], b = HanhQue[khac];
	// For two different elements exactly one of the four relations holds, so the last return
	// covers b overcoming a.
	if (a == b) return "Thể và " + ten + " cùng hành: tốt. ";
	if (sinh(b, a)) return ten + " sinh Thể: rất tốt. ";
	if (khac(a, b)) return "Thể khắc " + ten + ": tốt. ";
	if (sinh(a, b)) return "Thể sinh " + ten + ": hao tổn. ";
	return ten + " khắc Thể: xấu. ";
}

protected void paint(Graphics g) {
	int w = getWidth(), h = font.getHeight(), r = 2 * h;
	g.setColor(0x000080);
	g.fillRect(0, 0, w, getHeight());
	g.setFont(font);
	String[] ten = {"Thể", "Dụng", "Biến"};
	for (int i = 0; i < 3; i++)
	{
		int y = 2 + i * (r + 4);
		g.setColor(MauHanh[HanhQue[que[i]]]);
		g.fillArc(2, y, r, r, 0, 360);
		g.setColor(0x808080);
		g.drawArc(2, y, r, r, 0, 360);
		g.setColor(0xffffff);
		g.drawString(ten[i] + ": " + Que[que[i]] + " (" + Hanh[HanhQue[que[i]]] + ")", r + 8, y + r / 2 - h / 2, Graphics.TOP | Graphics.LEFT);
	}
	int y = 3 * (r + 4) + 2;
	g.drawString("Hào động: " + que[3], 2, y, Graphics.TOP | Graphics.LEFT);
	g.setColor(0x00ffff);
	for (int i = 0; i < loigiai.length; i++)
		g.drawString(loigiai[i], 2, y + (i + 1) * h, Graphics.TOP | Graphics.LEFT);
}

public void commandAction(Command command, Displayable displayable) {
	if (command.getLabel().equals("Trở về"))
		Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);
}
}
