/*
 * Checks launch handling: on a first run nothing is stored until a birth date is saved. The second
 * run, with the static profile cleared, must reload that date from the record store and show the
 * registration prompt.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class KhoiDongTest
 {
@Test
public void firstLaunchSavesBirthDateAndSecondShowsRegistration() throws Exception {
	Chonngaycanvas lich = Dienthoai.mo();
	assertFalse(ChonNgay.truycap);
	assertNull(memory.loadGame());
	assertEquals(Boolean.FALSE, Dienthoai.doc("canhan"));
	int nam = Chonngaycanvas.NamDuong;
	// On first launch LEFT moves the year, so the saved year is three below the shown one.
	Dienthoai.huong(Canvas.LEFT, 3);
	Dienthoai.lenh(lich, "Ghi lại", Command.BACK);
	assertTrue(ChonNgay.truycap);
	assertEquals(nam - 3, CaNhan.namduong);
	assertNotNull(memory.loadGame());
	Dienthoai.phim(Canvas.KEY_NUM0, Canvas.KEY_NUM0);
	Dienthoai.lenh(lich, "Thoát", Command.OK);

	// Clearing these statics makes the second launch show that the data came from storage.
	CaNhan.namduong = 0;
	CaNhan.NamAm = "";
	ChonNgay.truycap = false;
	lich = Dienthoai.moLai();
	assertTrue(ChonNgay.truycap);
	assertEquals(nam - 3, CaNhan.namduong);
	assertEquals(Boolean.TRUE, Dienthoai.doc("canhan"));
	assertEquals(2, memory.solanchoi);
	assertEquals(2, memory.mauchon);
	assertEquals(Boolean.TRUE, Dienthoai.doc("dangnhap"));
	// Five digits and a repaint must leave no registration and one counted attempt.
	Dienthoai.phim(Canvas.KEY_NUM1, Canvas.KEY_NUM2, Canvas.KEY_NUM3, Canvas.KEY_NUM4, Canvas.KEY_NUM5);
	lich.paint(Image.createImage(lich.getWidth(), lich.getHeight()).getGraphics());
	assertEquals(0, Dienthoai.doc("sodangky"));
	assertEquals(1, Dienthoai.doc("solannhap"));
	assertEquals(Boolean.TRUE, Dienthoai.doc("dangnhap"));
}
}
