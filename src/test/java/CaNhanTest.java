/*
 * Follows one anniversary from the CaNhan form through the calendar and across a restart. A blank
 * title is refused, and a saved one is stored with the day's solar and lunar date. It then shows
 * on its solar day a year later and on its lunar day, and it comes back from storage after the app
 * is quit and reopened.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class CaNhanTest
 {
@Test
public void anniversaryShowsOnItsSolarAndLunarDaysAndIsSaved() throws Exception {
	Chonngaycanvas lich = Dienthoai.mo();
	Dienthoai.ghiNgaySinh(1990, 6, 15);
	Dienthoai.denNgay(Dienthoai.ngay(2023, 4, 20));
	Dienthoai.phim(Canvas.KEY_NUM2);
	Form man = (Form) Dienthoai.hientai(CaNhan.class);
	assertEquals("Ngày sinh: 15/6/1990\n", ((StringItem) man.get(0)).getText());
	TextField ten = null;
	ChoiceGroup hang = null;
	for (int i = 0; i < man.size(); i++)
	{
		if (man.get(i) instanceof TextField) ten = (TextField) man.get(i);
		if (man.get(i) instanceof ChoiceGroup) hang = (ChoiceGroup) man.get(i);
	}
	hang.setSelectedIndex(3, true);
	// A single space trims to empty, so slot 3 must stay unchanged.
	ten.setString(" ");
	Dienthoai.lenh(man, "Ghi lại", Command.OK);
	assertEquals("", CaNhan.kyniemnoidung[3][0]);
	ten.setString("Cưới");
	Dienthoai.lenh(man, "Ghi lại", Command.OK);
	assertArrayEquals(new String[] {"Cưới", "20", "4", "2023", "1", "Ba (T)", "Quý Mão"}, CaNhan.kyniemnoidung[3]);
	Dienthoai.lenh(man, "Trở về", Command.BACK);
	Dienthoai.hientai(Chonngaycanvas.class);

	Dienthoai.denNgay(Dienthoai.ngay(2024, 4, 20));
	assertEquals("Cưới (DL), Ngày 20 Tháng 4 Năm 2023.", Dienthoai.doc("kyniemdl"));
	assertEquals("", Dienthoai.doc("kyniemal"));
	Dienthoai.denNgay(Dienthoai.ngay(2024, 4, 9));
	assertEquals("Cưới (ÂL), Ngày 1 Tháng Ba (T) Năm Quý Mão.", Dienthoai.doc("kyniemal"));

	Dienthoai.lenh(lich, "Thoát", Command.OK);
	// Clearing the title in memory means the final check passes only if the reopened app reloads
	// it from storage.
	CaNhan.kyniemnoidung[3][0] = "";
	Dienthoai.moLai();
	assertEquals("Cưới", CaNhan.kyniemnoidung[3][0]);
}
}
