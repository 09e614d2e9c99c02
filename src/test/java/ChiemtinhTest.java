/*
 * Checks the zodiac screen opened with key 8. Typed birth dates give the sign, the age and the
 * year Can-Chi, and an impossible date gives a single refusal line. Chiemtinh.cung is checked on
 * its own for the sign boundaries and for null on invalid dates.
 */
import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ChiemtinhTest
 {
@Test
public void keyedBirthDateShowsSignAndAge() throws Exception {
	Chonngaycanvas lich = Dienthoai.mo();
	Dienthoai.ghiNgaySinh(1990, 6, 15);
	Dienthoai.phim(Canvas.KEY_NUM8);
	Chiemtinh man = (Chiemtinh) Dienthoai.hientai(Chiemtinh.class);
	int xuong = man.getKeyCode(Canvas.DOWN), len = man.getKeyCode(Canvas.UP), trai = man.getKeyCode(Canvas.LEFT);
	// Digits for 1990, DOWN, month 3, DOWN, then day 21: 21 March 1990.
	int[] phim = {Canvas.KEY_NUM1, Canvas.KEY_NUM9, Canvas.KEY_NUM9, Canvas.KEY_NUM0, xuong, Canvas.KEY_NUM3, xuong,
			Canvas.KEY_NUM2, Canvas.KEY_NUM1};
	for (int i = 0; i < phim.length; i++) man.keyPressed(phim[i]);
	// Age counts the birth year as one, so someone born in 1990 is 2 in 1991.
	int tuoi = Calendar.getInstance().get(Calendar.YEAR) - 1990 + 1;
	assertArrayEquals(new String[] {"Cung Bạch Dương (Lửa)", "Tuổi năm nay: " + tuoi, "Năm Canh Ngọ"}, man.ketqua());
	// LEFT and 0 overwrite a day digit, giving a date under Song Ngư.
	man.keyPressed(trai);
	man.keyPressed(Canvas.KEY_NUM0);
	assertEquals("Cung Song Ngư (Nước)", man.ketqua()[0]);
	int[] sai = {len, trai, Canvas.KEY_NUM4, xuong, trai, trai, Canvas.KEY_NUM3, Canvas.KEY_NUM1};
	for (int i = 0; i < sai.length; i++) man.keyPressed(sai[i]);
	assertArrayEquals(new String[] {"Không có ngày này!"}, man.ketqua());
}

@Test
public void signsWrapAtNewYearAndImpossibleDatesAreRefused() {
	assertEquals("Ma Kết (Đất)", Chiemtinh.cung(2000, 1, 19));
	assertEquals("Bảo Bình (Khí)", Chiemtinh.cung(2000, 1, 20));
	assertEquals("Nhân Mã (Lửa)", Chiemtinh.cung(2000, 12, 21));
	assertEquals("Ma Kết (Đất)", Chiemtinh.cung(2000, 12, 22));
	assertEquals("Song Ngư (Nước)", Chiemtinh.cung(2024, 2, 29));
	assertNull(Chiemtinh.cung(2023, 2, 29));
	// 1900 has no 29 February, being a century year not divisible by 400.
	assertNull(Chiemtinh.cung(1900, 2, 29));
	assertNull(Chiemtinh.cung(1990, 13, 1));
	assertNull(Chiemtinh.cung(1990, 4, 0));
}
}
