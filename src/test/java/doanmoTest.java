/*
 * Checks the divination screen. Key # casts from the calendar's lunar date and hour, and the hour
 * can be moved forward through key 7. gieoque and xem are also checked on fixed inputs.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;

public class doanmoTest
 {
/**
 * que is private, so it is read by reflection once the doanmo screen is shown.
 */
private static int[] que() throws Exception {
	Field f = doanmo.class.getDeclaredField("que");
	f.setAccessible(true);
	return (int[]) f.get(Dienthoai.hientai(doanmo.class));
}

/** The cast that # shows is the rule's for the calendar's lunar date and hour, at two hours. */
@Test
public void poundCastsForTheShownDateAndHour() throws Exception {
	Chonngaycanvas lich = Dienthoai.mo();
	Dienthoai.ghiNgaySinh(1990, 6, 15);
	for (int lan = 0; lan < 2; lan++)
	{
		Dienthoai.phim(Canvas.KEY_POUND);
		// Recomputes the chosen day so that the expected cast uses the same year Chi, lunar month,
		// day and hour as the screen.
		Calculator.TinhNgay(ChonNgay.ngaynguyen);
		assertArrayEquals(doanmo.gieoque((Calculator.sochinam + 2) % 12 + 1, Calculator.sothangchon, Calculator.ngam,
				ChonNgay.giochon + 1), que());
		Dienthoai.lenh(Dienthoai.hientai(doanmo.class), "Trở về", Command.BACK);
		Dienthoai.hientai(Chonngaycanvas.class);
		int gio = ChonNgay.giochon;
		Dienthoai.phim(Canvas.KEY_NUM7);
		Dienthoai.huong(Canvas.RIGHT, 2);
		Dienthoai.lenh(lich, "Trở về", Command.BACK);
		// The hour index wraps from 11 to 0, and the two loop turns check the cast at two
		// different hours.
		assertEquals((gio + 1) % 12, ChonNgay.giochon);
	}
}

@Test
public void movingLineChoosesDungAndTurnsIntoBien() {
	assertArrayEquals(new int[] {5, 2, 4, 5}, doanmo.gieoque(7, 11, 8, 3));
	assertArrayEquals(new int[] {8, 1, 2, 3}, doanmo.gieoque(3, 3, 2, 1));
	assertArrayEquals(new int[] {6, 5, 6, 6}, doanmo.gieoque(1, 2, 2, 1));
}

@Test
public void readingOfDungAgainstThe() {
	// xem compares the Thể element with the other one and names the relation with its verdict.
	assertEquals("Dụng sinh Thể: rất tốt. ", doanmo.xem("Dụng", 1, 8));
	assertEquals("Thể khắc Biến: tốt. ", doanmo.xem("Biến", 1, 4));
	assertEquals("Thể và Dụng cùng hành: tốt. ", doanmo.xem("Dụng", 1, 2));
	assertEquals("Thể sinh Dụng: hao tổn. ", doanmo.xem("Dụng", 1, 6));
	assertEquals("Dụng khắc Thể: xấu. ", doanmo.xem("Dụng", 1, 3));
}
}
