/*
 * Shows the profile held in the statics below, which are set before this form is built, and lets
 * the user give the calendar's current day a title in one of ten anniversary slots. The
 * constructor reads the statics and the calendar date once, so a form built before they change
 * shows the old values. "Ghi lại" writes a row of kyniemnoidung and relabels its choice, and "Trở
 * về" returns to the calendar canvas.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * The owner's profile, saved and loaded by the canvas (getData/setData), and the screen that shows
 * it and adds anniversaries for the day shown on the calendar.
 */
public class CaNhan extends Form implements CommandListener
 {
public static int ngayduong = 0;
public static int thangduong = 0;
public static int namduong = 0;
public static int ngam = 0;
public static String NamAm = "";
public static String ThgAm = "";
public static String NgayAm = "";
public static String NienMenh = "";
public static String cantuoi = "";
/**
 * Ten anniversaries, columns: 0 title, 1 solar day, 2 solar month, 3 solar year, 4 lunar day,
 * 5 lunar month text, 6 lunar year.
 */
public static String[][] kyniemnoidung = new String[10][7];
static {
	// Every cell starts as an empty string rather than null, so dong can call length() on a slot
	// that was never written.
	for (int i = 0; i < 10; i++)
		for (int j = 0; j < 7; j++)
			kyniemnoidung[i][j] = "";
}

private ChoiceGroup hang = new ChoiceGroup("Ngày kỷ niệm:", Choice.EXCLUSIVE);
private TextField ten = new TextField("Tên kỷ niệm ngày " + Chonngaycanvas.NgayDuong + "/" + Chonngaycanvas.ThangDuong
		+ "/" + Chonngaycanvas.NamDuong + ":", "", 40, TextField.ANY);
private StringItem thongbao = new StringItem(null, "");

public CaNhan() {
	super("Thông tin cá nhân");
	append("Ngày sinh: " + ngayduong + "/" + thangduong + "/" + namduong + "\n");
	append("Âm lịch: ngày " + ngam + " tháng " + ThgAm + " năm " + NamAm + "\n");
	append("Ngày " + NgayAm + "\n");
	append("Mệnh: " + NienMenh + "\n");
	append(ten);
	append(thongbao);
	for (int i = 0; i < 10; i++)
		hang.append(dong(i), null);
	append(hang);
	addCommand(new Command("Ghi lại", Command.OK, 1));
	addCommand(new Command("Trở về", Command.BACK, 1));
	setCommandListener(this);
}

private static String dong(int i) {
	String[] k = kyniemnoidung[i];
	if (k[0].length() == 0)
		return (i + 1) + ". (trống)";
	return (i + 1) + ". " + k[0] + ": " + k[1] + "/" + k[2] + "/" + k[3] + ", âm lịch " + k[4] + " tháng " + k[5] + " " + k[6];
}

public void commandAction(Command command, Displayable displayable) {
	// The two commands are told apart by label alone, so any command other than "Trở về" is
	// treated as a save.
	if (command.getLabel().equals("Trở về"))
	{
		Display.getDisplay(ChonNgay.instance).setCurrent(Chonngaycanvas.instance);
		return;
	}
	String tieude = ten.getString().trim();
	// A title of only spaces trims to empty and is refused, so the selected slot keeps what it
	// had.
	if (tieude.length() == 0)
	{
		thongbao.setText("Chưa có tên kỷ niệm, không ghi.");
		return;
	}
	int i = hang.getSelectedIndex();
	// The whole row is replaced with a new array built from the calendar's statics at the moment
	// of saving: 20/4/2023 gives {title, "20", "4", "2023", "1", "Ba (T)", "Quý Mão"}.
	kyniemnoidung[i] = new String[] {tieude, "" + Chonngaycanvas.NgayDuong, "" + Chonngaycanvas.ThangDuong,
			"" + Chonngaycanvas.NamDuong, "" + Chonngaycanvas.ngam, Chonngaycanvas.ThgAm, Chonngaycanvas.NamAm};
	hang.set(i, dong(i), null);
	ten.setString("");
	thongbao.setText("Đã ghi kỷ niệm " + (i + 1) + ".");
}
}
