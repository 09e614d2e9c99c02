/*
 * Drives the calendar screen through the Dienthoai key helpers and calls Calculator directly on
 * day numbers. Calculator keeps its results in static fields, so each assertion reads the state
 * left by the latest TinhNgay or HoangDao call. The checks cover lunar day and month with leap
 * marks, and the Can-Chi of year, month, day and hour. They also cover Hoàng đạo spirits with
 * their colour, the day star, the season and solar term, and the 1900 to 2100 range of the lunar
 * table.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class CalculatorTest
 {
/** The calendar reached with the arrows shows the lunar date and the hour, moves by lunar month and by 100 years. */
@Test
public void calendarShowsLunarDateAndMovesByMonthAndCentury() throws Exception {
	Chonngaycanvas lich = Dienthoai.mo();
	Dienthoai.ghiNgaySinh(1990, 6, 15);
	// denNgay counts LEFT or RIGHT presses from the shown day number, so it relies on the day row
	// still being chosen after the birth date is saved.
	Dienthoai.denNgay(Dienthoai.ngay(2023, 3, 22));
	assertEquals(22, Chonngaycanvas.NgayDuong);
	assertEquals(1, Chonngaycanvas.ngam);
	assertEquals("Hai (NT)", Chonngaycanvas.ThgAm);
	assertEquals("Quý Mão", Chonngaycanvas.NamAm);
	assertEquals("Kỷ Mão", Chonngaycanvas.NgayAm);
	assertEquals("Minh Đường, Hoàng đạo", Calculator.HoangDao(Chonngaycanvas.sothang, Calculator.Chi[Chonngaycanvas.chingay], true));
	// UP and one RIGHT step move by one lunar month, from the leap Hai month to Ba, still on day
	// 1.
	Dienthoai.huong(Canvas.UP, 1);
	Dienthoai.huong(Canvas.RIGHT, 1);
	assertEquals(1, Chonngaycanvas.ngam);
	assertEquals("Ba (T)", Chonngaycanvas.ThgAm);
	Dienthoai.huong(Canvas.UP, 1);
	Dienthoai.phim(Canvas.KEY_STAR, Canvas.KEY_STAR, Canvas.KEY_STAR);
	Dienthoai.huong(Canvas.LEFT, 2);
	// The star keys and two LEFT presses take the date below 1900, outside the lunar table, so
	// Dulieu turns false and the lunar day reads 0.
	assertTrue(Chonngaycanvas.NamDuong < 1900);
	assertFalse(Calculator.Dulieu);
	assertEquals(0, Chonngaycanvas.ngam);
	// Without lunar data the day Can-Chi still comes from the day number alone: Can index (n + 6)
	// mod 10, Chi index n mod 12.
	int n = Chonngaycanvas.ngaynguyen;
	assertEquals(Calculator.CanAd[(n + 6) % 10] + " " + Calculator.Chi[n % 12], Chonngaycanvas.NgayAm);

	// The hour row: a Nhâm Tý hour is void, the next is not, and the line moves on with the clock.
	Dienthoai.huong(Canvas.DOWN, 3);
	// The loop stops after at most 60 presses, one full cycle of hour Can-Chi, so it ends even if
	// the text never shows; the next assertion then fails.
	for (int i = 0; (i < 60) && !((String) Dienthoai.doc("Giota")).startsWith("Nhâm Tý"); i++) Dienthoai.huong(Canvas.RIGHT, 1);
	assertEquals("Nhâm Tý, (Không vong - Triệt lộ)", Dienthoai.doc("Giota"));
	Dienthoai.huong(Canvas.RIGHT, 1);
	assertTrue(((String) Dienthoai.doc("Giota")).startsWith("Quý Sửu, "));
	assertFalse(((String) Dienthoai.doc("Giota")).endsWith("Triệt lộ)"));
	Field giay = Chonngaycanvas.class.getDeclaredField("TanggiamGiay");
	giay.setAccessible(true);
	// Raises the private clock offset so the seconds count modulo 7200, the two hours of one Chi
	// hour, becomes 7197, which is 3 seconds before the next hour. For example, at 1000 the offset
	// grows by 6197.
	giay.setInt(lich, giay.getInt(lich) + 7197 - Chonngaycanvas.sogiay % 7200);
	Dienthoai.huong(Canvas.RIGHT, 1);
	int gio = Chonngaycanvas.chigio;
	// Six seconds covers the 3 left to the boundary plus a margin; the shown Chi hour and
	// ChonNgay.giochon must both step by one.
	Thread.sleep(6000);
	assertEquals(gio + 1, Chonngaycanvas.chigio);
	assertEquals(gio + 1, ChonNgay.giochon);
	assertTrue(((String) Dienthoai.doc("Giota")).indexOf(" " + Calculator.ChiAd[gio + 1] + ", ") > 0);
}

@Test
public void leapMonthsAndNewYearFollowVietnamTime() {
	// In 2025, 25 July is day 1 of the leap Sáu month of 29 days, and 25 June is day 1 of the
	// ordinary Sáu month of 30.
	Calculator.TinhNgay(Dienthoai.ngay(2025, 7, 25));
	assertEquals("1 Sáu (NT)", Calculator.ngam + " " + Calculator.ThgAm);
	assertEquals("Sáu (NT)", Calculator.ThangNhuan);
	assertEquals(29, Calculator.thangtim[Calculator.sothang]);
	Calculator.TinhNgay(Dienthoai.ngay(2025, 6, 25));
	assertEquals("1 Sáu (Đ)", Calculator.ngam + " " + Calculator.ThgAm);
	assertEquals(30, Calculator.thangtim[Calculator.sothang]);
	// Under Vietnam time, Giêng of Ất Sửu starts on 21 January 1985.
	Calculator.TinhNgay(Dienthoai.ngay(1985, 1, 21));
	assertEquals("1 Giêng Ất Sửu", Calculator.ngam + " " + Calculator.ThgAm.substring(0, 5) + " " + Calculator.NamAm);
	// 9 February 2024 is 30 Chạp of Quý Mão, whose leap month was Hai; on the next day the new
	// year has no leap month and ThangNhuan is empty.
	Calculator.TinhNgay(Dienthoai.ngay(2024, 2, 9));
	assertEquals("30 Chạp (Đ) Quý Mão", Calculator.ngam + " " + Calculator.ThgAm + " " + Calculator.NamAm);
	assertEquals("Hai (NT)", Calculator.ThangNhuan);
	Calculator.TinhNgay(Dienthoai.ngay(2024, 2, 10));
	assertEquals("", Calculator.ThangNhuan);
}

@Test
public void canChiOfYearMonthDayAndCycle() {
	Calculator.TinhNgay(730120);
	assertEquals("25 Kỷ Mão, Bính Tý, Mậu Ngọ", Calculator.ngam + " " + Calculator.NamAm + ", " + Calculator.ThAm + ", " + Calculator.NgayAm);
	// The weekday index is (n - 1) mod 7: 730119 mod 7 = 5, which Thu must name Thứ bảy.
	assertEquals("Thứ bảy", Calculator.Thu[(730120 - 1) % 7]);
	Calculator.TinhNgay(738926);
	assertEquals("Giáp Thìn, Bính Dần, Giáp Thìn", Calculator.NamAm + ", " + Calculator.ThAm + ", " + Calculator.NgayAm);
	assertEquals("Phú Đăng Hỏa", Calculator.NienMenh);
	assertEquals(40, Calculator.idhoagiap(Calculator.socannam, Calculator.sochinam));
	assertEquals(59, Calculator.idhoagiap(1, 9));
}

@Test
public void daySpiritByLunarMonthAndEmptyDays() {
	Calculator.TinhNgay(738926);
	// HoangDao also sets COLOR_HoangHacNgay, so the colour follows the latest call: 0xFF09FF after
	// a Hoàng đạo result, 0xffffff after a Hắc đạo or void one.
	assertEquals("Kim Quỹ, Hoàng đạo", Calculator.HoangDao(Calculator.sothang, Calculator.Chi[Calculator.chingay], true));
	assertEquals(0xFF09FF, Calculator.COLOR_HoangHacNgay);
	Calculator.TinhNgay(739966);
	assertEquals("Kim Quỹ, Hoàng đạo", Calculator.HoangDao(Calculator.sothang, Calculator.Chi[Calculator.chingay], true));
	assertEquals("Bạch Hổ, Hắc đạo", Calculator.HoangDao(Calculator.sothang, "Dần", true));
	assertEquals(0xffffff, Calculator.COLOR_HoangHacNgay);
	int n = 739966;
	while (!Calculator.NgayAm.equals("Nhâm Tý")) Calculator.TinhNgay(++n);
	assertEquals("(Không vong - Triệt lộ)", Calculator.HoangDao(Calculator.sothang, Calculator.Chi[Calculator.chingay], true));
	assertEquals(0xffffff, Calculator.COLOR_HoangHacNgay);
}

@Test
public void dayStarSolarTermAndSeason() {
	Calculator.TinhNgay(739966);
	assertEquals("Sao Cơ / Thủy Báo, Tốt / Đông, Đại tuyết", Calculator.saongay + " / " + Calculator.menhsao + " / " + Calculator.Mua + ", " + Calculator.TietKhi);
	assertEquals(0xFF09FF, Calculator.COLOR_SaoNgay);
	Calculator.TinhNgay(738926);
	assertEquals("Sao Đê / Thổ Lạc, Xấu / Xuân, Lập xuân", Calculator.saongay + " / " + Calculator.menhsao + " / " + Calculator.Mua + ", " + Calculator.TietKhi);
	assertEquals(0xffffff, Calculator.COLOR_SaoNgay);
	// 3 February 2024 (day 738919) is still Đông and Đại hàn, while day 738926, a week later, is
	// Xuân and Lập xuân.
	Calculator.TinhNgay(Dienthoai.ngay(2024, 2, 3));
	assertEquals("Đông, Đại hàn", Calculator.Mua + ", " + Calculator.TietKhi);
}

@Test
public void noLunarDataOutside1900To2100() {
	// The lunar table covers 1900 through 2100. Outside it ngam is 0, yet the year Can-Chi is
	// still given.
	Calculator.TinhNgay(Dienthoai.ngay(1899, 12, 31));
	assertFalse(Calculator.Dulieu);
	assertEquals(0, Calculator.ngam);
	assertEquals("Kỷ Hợi", Calculator.NamAm);
	Calculator.TinhNgay(Dienthoai.ngay(2101, 1, 1));
	assertFalse(Calculator.Dulieu);
	Calculator.TinhNgay(Dienthoai.ngay(2100, 12, 31));
	assertTrue(Calculator.Dulieu);
}
}
