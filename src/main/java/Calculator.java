/**
 * Calendar arithmetic. TinhNgay(n) turns a day number (1 January of year 1 is day 1) into the solar
 * and lunar date, can chi, spirit, star and solar term that the screens show. The lunar calendar is
 * Vietnam's: new moons and the sun's longitude for UTC+7, computed with CLDC 1.1's Math.
 */
public class Calculator
 {
public static String[] CanAd = {"Nhâm", "Quý", "Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân"};
public static String[] ChiAd = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
public static String[] Chi = {"Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi", "Tý", "Sửu"};
public static String[] Thu = {"Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy", "Chủ nhật"};
public static String[] ThanHoang = {"Thanh Long", "Minh Đường", "Thiên Hình", "Chu Tước", "Kim Quỹ", "Kim Đường",
		"Bạch Hổ", "Ngọc Đường", "Thiên Lao", "Huyền Vũ", "Tư Mệnh", "Câu Trần"};
public static String[] HoangHac = {"Tốt", "Tốt", "Xấu", "Xấu", "Tốt", "Tốt", "Xấu", "Tốt", "Xấu", "Xấu", "Tốt", "Xấu"};
/** The branch that each spirit falls on, filled by HoangDao. */
public static String[] ThanGio = new String[12];
/** Nạp âm, one for each pair of the sixty-year cycle from Giáp Tý. */
public static String[] NapAm = {"Hải Trung Kim", "Lư Trung Hỏa", "Đại Lâm Mộc", "Lộ Bàng Thổ", "Kiếm Phong Kim",
		"Sơn Đầu Hỏa", "Giản Hạ Thủy", "Thành Đầu Thổ", "Bạch Lạp Kim", "Dương Liễu Mộc", "Tuyền Trung Thủy",
		"Ốc Thượng Thổ", "Tích Lịch Hỏa", "Tùng Bách Mộc", "Trường Lưu Thủy", "Sa Trung Kim", "Sơn Hạ Hỏa",
		"Bình Địa Mộc", "Bích Thượng Thổ", "Kim Bạch Kim", "Phú Đăng Hỏa", "Thiên Hà Thủy", "Đại Trạch Thổ",
		"Thoa Xuyến Kim", "Tang Đố Mộc", "Đại Khê Thủy", "Sa Trung Thổ", "Thiên Thượng Hỏa", "Thạch Lựu Mộc",
		"Đại Hải Thủy"};
private static String[] Sao = {"Giác Mộc Giao", "Cang Kim Long", "Đê Thổ Lạc", "Phòng Nhật Thố", "Tâm Nguyệt Hồ",
		"Vĩ Hỏa Hổ", "Cơ Thủy Báo", "Đẩu Mộc Giải", "Ngưu Kim Ngưu", "Nữ Thổ Bức", "Hư Nhật Thử", "Nguy Nguyệt Yến",
		"Thất Hỏa Trư", "Bích Thủy Du", "Khuê Mộc Lang", "Lâu Kim Cẩu", "Vị Thổ Trĩ", "Mão Nhật Kê", "Tất Nguyệt Ô",
		"Chủy Hỏa Hầu", "Sâm Thủy Viên", "Tỉnh Mộc Hãn", "Quỷ Kim Dương", "Liễu Thổ Chướng", "Tinh Nhật Mã",
		"Trương Nguyệt Lộc", "Dực Hỏa Xà", "Chẩn Thủy Dẫn"};
/** T for a good star, X for a bad one, in the order of Sao. */
private static String SaoTot = "TXXTXTTTXXXXTTXTTXTXTTXXXTXT";
private static String[] TenThang = {"Giêng", "Hai", "Ba", "Tư", "Năm", "Sáu", "Bảy", "Tám", "Chín", "Mười", "Một", "Chạp"};
/** The solar terms, 15 degrees of the sun's longitude each, from 270 degrees. */
private static String[] Tiet = {"Đông chí", "Tiểu hàn", "Đại hàn", "Lập xuân", "Vũ thủy", "Kinh trập", "Xuân phân",
		"Thanh minh", "Cốc vũ", "Lập hạ", "Tiểu mãn", "Mang chủng", "Hạ chí", "Tiểu thử", "Đại thử", "Lập thu",
		"Xử thử", "Bạch lộ", "Thu phân", "Hàn lộ", "Sương giáng", "Lập đông", "Tiểu tuyết", "Đại tuyết"};
private static String[] TenMua = {"Xuân", "Hạ", "Thu", "Đông"};

/** False where the lunar month is not known (solar years outside 1900 to 2100). */
public static boolean Dulieu = false;
public static int NamDuong, ThangDuong, NgayDuong;
public static int canngay, chingay, ngam, sothang, sothangchon, socannam, sochinam, sosaongay;
/** thangtim[sothang] is the length of the lunar month shown. */
public static int[] thangtim = new int[12];
public static String NgayAm = "", ThgAm = "", ThangNhuan = "", ThAm = "", cannam = "", chinam = "", NamAm = "",
		NienMenh = "", Mua = "", TietKhi = "", saongay = "", menhsao = "";
public static int COLOR_SaoNgay, COLOR_HoangHacNgay, COLOR_HoangHacGio;
public static int socan, sochi, mngam;
public static String mNgay = "", thangam = "", saothang = "", strGio = "";

public static void TinhNgay(int n)
{
	// Day 1 is JDN 1721426. The steps below turn the JDN into a Gregorian date by the integer
	// method that counts months from March.
	int jd = n + 1721425;     //so ngay Julius
	int a = jd + 32044, b = (4 * a + 3) / 146097, c = a - b * 146097 / 4;
	int d = (4 * c + 3) / 1461, e = c - 1461 * d / 4, m = (5 * e + 2) / 153;
	NgayDuong = e - (153 * m + 2) / 5 + 1;
	// m runs from 0 for March to 11 for February, and m / 10 is 1 only for January and February,
	// which also move into the next year.
	ThangDuong = m + 3 - 12 * (m / 10);
	NamDuong = b * 100 + d - 4800 + m / 10;
	canngay = (n + 6) % 10;
	chingay = n % 12;
	NgayAm = CanAd[canngay] + " " + Chi[chingay];

	//Am lich
	int namam = NamDuong;
	Dulieu = (NamDuong >= 1900) && (NamDuong <= 2100);
	ngam = 0;
	sothang = 0;
	sothangchon = 0;
	ThgAm = "";
	ThAm = "";
	ThangNhuan = "";
	if (Dulieu)
	{
		// This estimates the new moon before jd, counted the way ngaySoc counts. If that new
		// moon's day falls after jd, one step back gives the month that holds jd, and dau is the
		// first day of that month.
		int k = (int) Math.floor((jd - 2415021.076998695) / 29.530588853) + 1;
		int dau = ngaySoc(k);
		if (dau > jd) dau = ngaySoc(--k);
		// ka, kb: the months 11 around this month; from ka the months go 11, 12, 1, ...
		int ka = thang11(NamDuong), kb;
		// If this year's month 11 starts at or after this month, the month follows last year's
		// month 11. Otherwise it follows this year's month 11, and namam is raised here and
		// corrected by the check below.
		if (ka >= k) { kb = ka; ka = thang11(NamDuong - 1); }
		else { namam++; kb = thang11(NamDuong + 1); }
		int diff = k - ka;
		// Thirteen months between two months 11 mean the year has a leap month, and nhuan gives
		// its offset from ka.
		int nhuan = (kb - ka > 12) ? nhuan(ka) : 0;
		int thang = diff + 11;
		// The month number is diff + 11, wrapped into 1..12, and one less from the leap month on,
		// so the leap month repeats the number before it. Example: diff 2 gives 13, which wraps to
		// 1 (Giêng).
		if ((nhuan > 0) && (diff >= nhuan)) thang = diff + 10;
		if (thang > 12) thang -= 12;
		// Months 11 and 12 near the start of the run belong to the previous lunar year. A January
		// date before Tết therefore keeps that year: 15 January 1985 counts as 1984.
		if ((thang >= 11) && (diff < 4)) namam--;
		int dai = ngaySoc(k + 1) - dau;
		ngam = jd - dau + 1;
		sothang = thang - 1;
		sothangchon = thang;
		thangtim[sothang] = dai;
		ThgAm = tenThang(sothang, (nhuan > 0) && (diff == nhuan), dai);
		ThAm = CanAd[(2 * namam + thang + 5) % 10] + " " + Chi[sothang];
		ThangNhuan = thangNhuan(namam);
	}
	// Outside 1900..2100, namam stays the solar year. Example: 1984 gives 1992 % 10 = 2, Giáp, and
	// 1990 % 12 = 10, Tý.
	socannam = (namam + 8) % 10;
	sochinam = (namam + 6) % 12;
	cannam = CanAd[socannam];
	chinam = Chi[sochinam];
	NamAm = cannam + " " + chinam;
	// Each nạp âm covers two neighbouring places of the cycle, hence the halving: Giáp Tý (0) and
	// Ất Sửu (1) share Hải Trung Kim.
	NienMenh = NapAm[idhoagiap(socannam, sochinam) / 2];

	//Sao ngay
	sosaongay = (n + 24) % 28;
	int cach = Sao[sosaongay].indexOf(' ');
	boolean tot = SaoTot.charAt(sosaongay) == 'T';
	saongay = "Sao " + Sao[sosaongay].substring(0, cach);
	menhsao = Sao[sosaongay].substring(cach + 1) + (tot ? ", Tốt" : ", Xấu");
	COLOR_SaoNgay = tot ? 0xFF09FF : 0xffffff;

	//Tiet khi: kinh do mat troi cuoi ngay
	int tiet = ((int) Math.floor(kinhDo(jd + 0.5 - 7 / 24.0) * 12 / Math.PI) + 6) % 24;
	TietKhi = Tiet[tiet];
	// Adding 21 moves Lập xuân (3) to 0, so each season runs six terms from its Lập term. Example:
	// Lập hạ (9) gives 30 % 24 / 6 = 1, Hạ.
	Mua = TenMua[(tiet + 21) % 24 / 6];

	HoangDao(sothang, Chi[chingay], true);
	socan = canngay;
	sochi = chingay;
	mngam = ngam;
	mNgay = NgayAm;
	thangam = ThgAm;
	// n - ngam + 1 is the first day of the lunar month, so this is the star of that day.
	saothang = Dulieu ? Sao[(n - ngam + 25) % 28] : "";
	strGio = "";
	for (int i = 0; i < 12; i++) if (HoangHac[i].equals("Tốt")) strGio += ChiAd[(i + 2 * (chingay % 6)) % 12] + " ";
	COLOR_HoangHacGio = 0xffffff;
}

/**
 * Place 0..59 in the sixty-year cycle (Giáp Tý 0) of the stem can (index of CanAd) and the branch
 * chi (index of Chi).
 */
public static int idhoagiap(int can, int chi)
{
	// Both indexes are first moved so that Giáp is 0 and Tý is 0. Then 6s + 55b leaves s by 10 and
	// b by 12 whenever s and b share parity, as every real pair does. Example: Quý Hợi gives 54 +
	// 605 = 659, place 59.
	return ((can + 8) % 10 * 6 + (chi + 2) % 12 * 55) % 60;
}

/**
 * The day's spirit by lunar month: Thanh Long falls on Tý in months 1 and 7, and two branches on
 * for each month after. chi is the day's branch.
 */
public static String HoangDao(int thang, String chi, boolean dayhour)
{
	String b = "";
	for (int i = 0; i <= 11; i++)
		ThanGio[i] = ChiAd[(i + 2 * (thang % 6)) % 12];
	for (int i = 0; i <= 11; i++)
		if (ThanGio[i].equals(chi))
		{
			boolean tot = HoangHac[i].equals("Tốt");
			b = ThanHoang[i] + (tot ? ", Hoàng đạo" : ", Hắc đạo");
			if (dayhour) COLOR_HoangHacNgay = tot ? 0xFF09FF : 0xffffff;
		}
	// Nhâm Tý and Quý Hợi days replace the spirit for the day only; hour lookups pass dayhour
	// false.
	if (dayhour && (NgayAm.startsWith("Nhâm Tý") || NgayAm.startsWith("Quý Hợi")))
	{
		b = "(Không vong - Triệt lộ)";
		COLOR_HoangHacNgay = 0xffffff;
	}
	return b;
}

private static String tenThang(int sothang, boolean nhuan, int dai)
{
	return TenThang[sothang] + " (" + (nhuan ? "N" : "") + (dai == 30 ? "Đ" : "T") + ")";
}

/**
 * The leap month of lunar year nam, as ThgAm writes it, or "". Months 1 to 10 of nam lie between
 * the months 11 of the solar years nam - 1 and nam; its months 11 and 12 after that.
 */
private static String thangNhuan(int nam)
{
	// A leap month found in a window counts only if it falls in nam's share of that window: months
	// 1 to 10 in the first window, months 11 and 12 in the second.
	for (int p = nam; p <= nam + 1; p++)
	{
		int ka = thang11(p - 1);
		if (thang11(p) - ka > 12)
		{
			int d = nhuan(ka);
			int thang = (d + 9) % 12;
			if ((p == nam) == (thang < 10))
				return tenThang(thang, true, ngaySoc(ka + d + 1) - ngaySoc(ka + d));
		}
	}
	return "";
}

/**
 * After month 11 (new moon ka) in a year of 13 months: how many months on is the first month
 * without a major solar term, the leap month.
 */
private static int nhuan(int ka)
{
	int i = 1;
	// If the sun is in the same 30-degree step at the start of months i - 1 and i, month i - 1
	// crosses no step. The loop stops at i = 14 if no such month is found.
	int cung = khiTiet(ngaySoc(ka + 1)), truoc;
	do
	{
		truoc = cung;
		i++;
		cung = khiTiet(ngaySoc(ka + i));
	} while ((cung != truoc) && (i < 14));
	return i - 1;
}

/** The new moon of month 11 (the one holding the winter solstice) of solar year yy. */
private static int thang11(int yy)
{
	int y = yy + 4800;
	// The year is shifted by 4800 so that the divisions work on positive numbers.
	int jd = 365 * y + y / 4 - y / 100 + y / 400 - 31739;     //31 thang 12 nam yy
	int k = (int) Math.floor((jd - 2415021) / 29.530588853);
	// If the sun is already at 270 degrees or more on this new moon's day, the new moon came after
	// the solstice, so month 11 is the one before it.
	if (khiTiet(ngaySoc(k)) >= 9) k--;
	return k;
}

/** The sun's longitude at the start of the day jd (UTC+7) in 30 degree steps, 0..11. */
private static int khiTiet(int jd)
{
	// jd - 0.5 is midnight UT at the start of day jd, and 7 hours less is midnight in UTC+7.
	return (int) Math.floor(kinhDo(jd - 0.5 - 7 / 24.0) / Math.PI * 6);
}

/** Julian day number of the day (UTC+7) of new moon k, counted from the new moon of January 1900. */
private static int ngaySoc(int k)
{
	// Adding 0.5 turns a Julian date into the number of its day, and 7 / 24 moves the day boundary
	// to UTC+7.
	return (int) Math.floor(soc(k) + 0.5 + 7 / 24.0);
}

/** The moment of new moon k (Julian date, UT). */
private static double soc(int k)
{
	double dr = Math.PI / 180;
	// T is roughly in Julian centuries, at 1236.85 lunations a century. C1 corrects the mean new
	// moon for the sun's anomaly M, the moon's anomaly Mpr and the argument F.
	double T = k / 1236.85, T2 = T * T, T3 = T2 * T;
	double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3
			+ 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr);
	double M = (359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3) * dr;   //mat troi
	double Mpr = (306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3) * dr; //mat trang
	double F = (21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3) * dr;
	double C1 = (0.1734 - 0.000393 * T) * Math.sin(M) + 0.0021 * Math.sin(2 * M)
			- 0.4068 * Math.sin(Mpr) + 0.0161 * Math.sin(2 * Mpr) - 0.0004 * Math.sin(3 * Mpr)
			+ 0.0104 * Math.sin(2 * F) - 0.0051 * Math.sin(M + Mpr) - 0.0074 * Math.sin(M - Mpr)
			+ 0.0004 * Math.sin(2 * F + M) - 0.0004 * Math.sin(2 * F - M) - 0.0006 * Math.sin(2 * F + Mpr)
			+ 0.0010 * Math.sin(2 * F - Mpr) + 0.0005 * Math.sin(M + 2 * Mpr);
	double deltat;
	if (T < -11)
		deltat = 0.001 + 0.000839 * T + 0.0002261 * T2 - 0.00000845 * T3 - 0.000000081 * T * T3;
	else
		deltat = -0.000278 + 0.000265 * T + 0.000262 * T2;
	return jd1 + C1 - deltat;
}

/** The sun's longitude in radians, 0..2 PI, at Julian date jd. */
private static double kinhDo(double jd)
{
	double dr = Math.PI / 180;
	double T = (jd - 2451545.0) / 36525, T2 = T * T;
	double M = (357.52910 + 35999.05030 * T - 0.0001559 * T2 - 0.00000048 * T * T2) * dr;
	double L0 = 280.46645 + 36000.76983 * T + 0.0003032 * T2;
	double DL = (1.914600 - 0.004817 * T - 0.000014 * T2) * Math.sin(M)
			+ (0.019993 - 0.000101 * T) * Math.sin(2 * M) + 0.000290 * Math.sin(3 * M);
	double L = (L0 + DL) * dr;
	return L - Math.PI * 2 * Math.floor(L / (Math.PI * 2));
}
}
