/*
 * Checks the direction text in two ways: through the calendar, where key 4 opens BatTrach once a
 * birth date is stored, and by calling chonhuongnha directly.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class BatTrachTest
 {
/** Born 15 January 1985, before Tết: the lunar year is 1984. */
@Test
public void keyFourGivesDirectionsOfTheLunarBirthYear() throws Exception {
	Dienthoai.mo();
	Dienthoai.ghiNgaySinh(1985, 1, 15);
	Dienthoai.phim(Canvas.KEY_NUM4);
	Dienthoai.hientai(BatTrach.class);
	assertEquals("Hướng tốt cho Giáp Tý:", BatTrach.tieude);
	assertEquals("Năm sinh âm lịch 1984, cung Đoài, Tây tứ mệnh. Hướng tốt: Sinh Khí Tây Bắc, Thiên Y Tây Nam, "
			+ "Diên Niên Đông Bắc, Phục Vị Tây. Hướng xấu: Họa Hại Bắc, Ngũ Quỷ Nam, Lục Sát Đông Nam, Tuyệt Mệnh Đông. ",
			BatTrach.noidung);
}

@Test
public void cungFiveIsKhonAndZeroIsLy() {
	// 1986 at place 2 gives k = 5, which becomes Khôn; 2000 at place 16 gives k = 0, which becomes
	// Ly.
	CaNhan.namduong = 1986;
	assertTrue(BatTrach.chonhuongnha(2, 0).startsWith("Năm sinh âm lịch 1986, cung Khôn, Tây tứ mệnh. Hướng tốt: Sinh Khí Đông Bắc,"));
	CaNhan.namduong = 2000;
	assertTrue(BatTrach.chonhuongnha(16, 0).startsWith("Năm sinh âm lịch 2000, cung Ly, Đông tứ mệnh. Hướng tốt: Sinh Khí Đông,"));
}
}
