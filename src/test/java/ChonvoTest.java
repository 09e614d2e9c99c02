/*
 * Checks the wife-year advice: key 3 lists matches for the saved birth year, and chontuoivo gives
 * the reasons for each matching year, or a fallback sentence when none fits.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ChonvoTest
 {
@Test
public void keyThreeListsTheWivesForTheSavedBirthYear() throws Exception {
	Dienthoai.mo();
	Dienthoai.ghiNgaySinh(1990, 6, 15);
	Dienthoai.phim(Canvas.KEY_NUM3);
	Dienthoai.hientai(Chonvo.class);
	assertEquals("Vợ tốt cho Canh Ngọ:", Chonvo.tieude);
	assertEquals("1995 Ất Hợi, Sơn Đầu Hỏa: mệnh tương sinh, can hợp. ", Chonvo.noidung);
}

@Test
public void threeTestsWeighEachYear() {
	assertEquals("1999 Kỷ Mão, Thành Đầu Thổ: mệnh tương sinh, can hợp, lục hợp. "
			+ "2002 Nhâm Ngọ, Dương Liễu Mộc: mệnh tương sinh, tam hợp. ", Chonvo.chontuoivo(10, 1994, 0));
	assertEquals("Không có tuổi nào đủ hợp. ", Chonvo.chontuoivo(0, 1984, 0));
}
}
