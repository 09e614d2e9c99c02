/**
 * Good and bad house directions by the owner's cung phi (Bát trạch). The text is shown on the
 * screen of Chonvo, whose tieude and noidung this class shares.
 */
public class BatTrach extends Chonvo
 {
private static String[] Cung = {"", "Khảm", "Khôn", "Chấn", "Tốn", "", "Càn", "Đoài", "Cấn", "Ly"};
private static String[] TenHuong = {"Sinh Khí", "Thiên Y", "Diên Niên", "Phục Vị", "Họa Hại", "Ngũ Quỷ", "Lục Sát", "Tuyệt Mệnh"};
private static String[] Huong = {"Bắc", "Đông Bắc", "Đông", "Đông Nam", "Nam", "Tây Nam", "Tây", "Tây Bắc"};
/** For each cung, the directions (index of Huong) in the order of TenHuong. */
private static String[] BangHuong = {"", "32406175", "16752340", "40325716", "04237561", "", "61573204", "75160432",
		"57614023", "23041657"};

/**
 * id is the place of the owner's lunar birth year in the sixty-year cycle; the year is the one at
 * or just before CaNhan.namduong with that place (a birth in January before Tết belongs to the
 * year before).
 */
public static String chonhuongnha(int id, int gioitinh) {
	// This subtraction gives the year with sixty-year place id, counting 1984 as place 0. The
	// double modulo keeps the offset in 0..59 even when the difference is negative. Example:
	// CaNhan.namduong 1985 and id 0 give 1981 % 60 = 1, so nam = 1984.
	int nam = CaNhan.namduong - ((CaNhan.namduong - 4 - id) % 60 + 60) % 60;
	// k runs 0..8 from the year's remainder by 9: 1984 gives (11 - 4) % 9 = 7, Đoài. The fixes
	// below turn 0 into 9 and 5 into 2, so the empty entries of Cung are never read.
	int k = (11 - nam % 9) % 9;
	if (k == 0) k = 9;
	if (k == 5) k = 2;
	String kq = "Năm sinh âm lịch " + nam + ", cung " + Cung[k] + ", "
			+ (((k == 1) || (k == 3) || (k == 4) || (k == 9)) ? "Đông" : "Tây") + " tứ mệnh. Hướng tốt:";
	for (int i = 0; i < 8; i++)
	{
		if (i == 4) kq += ". Hướng xấu:";
		// The digit at position i picks the direction for TenHuong[i]. The first entry of each
		// group of four gets a space and the others a comma.
		kq += ((i % 4 == 0) ? " " : ", ") + TenHuong[i] + " " + Huong[BangHuong[k].charAt(i) - '0'];
	}
	return kq + ". ";
}
}
